/*
 * Groups unrelated helpers behind one class that implements many interfaces. Static methods build
 * byte data from base64, hex, UTF-8 text or a raw array, pack an insets list into marshalled
 * parcel bytes, and merge sorted lists of counted entries under a size cap. Instance methods
 * choose a subtitle decoder and a cue replacement behaviour from a format's MIME type, open
 * read-only file descriptors and close them, and add window insets to view padding. The type field
 * changes only what createLoader returns and what toString prints; every other method behaves the
 * same for every type.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class SubtitleHelper implements ResourceProvider, ResourceOpener, ResourceFetcher, ContextKey, StreamCloser, DecoderFactory, ResourceFactory, ViewHandler, EventHandler {
    /**
     * Fixed at construction; read only by createLoader (4, 5 or other) and toString (10 or other).
     */
    public final int type;

    public SubtitleHelper(int i) {
        this.type = i;
    }

    public static SubtitleHelper createCalendarItemStyle(int i, Context context) {
        xs5.j("Cannot create a CalendarItemStyle with a styleResId of 0", i != 0);
        // Each attribute lookup below falls back to 0 when the style does not set it.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, CalendarStyleables.ATTRS);
        // The attribute indices are not in rect order: left is 0, right is 1, top is 2 and bottom
        // is 3.
        int left = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int top = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int right = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int bottom = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(left, top, right, bottom);
        xs5.z(context, obtainStyledAttributes, 4);
        xs5.z(context, obtainStyledAttributes, 9);
        xs5.z(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        StyleResources.builder(obtainStyledAttributes.getResourceId(5, 0), context, obtainStyledAttributes.getResourceId(6, 0)).build();
        // Recycled only after every read above, because a TypedArray must not be read once it is
        // recycled.
        obtainStyledAttributes.recycle();
        // The returned instance has type 8, so createLoader gives the default loader and toString
        // the default text.
        SubtitleHelper style = new SubtitleHelper(8);
        xs5.k(rect.left);
        xs5.k(rect.top);
        xs5.k(rect.right);
        xs5.k(rect.bottom);
        return style;
    }

    /**
     * Decodes base64 text that may use either '+' and '/' or '-' and '_' for the last two values,
     * and returns null for malformed input.
     */
    public static ByteData decodeBase64(String str) {
        byte[] alphabet = InvoiceResponseMapper.ALPHABET;
        int length = str.length();
        // Trailing '=' padding and whitespace are trimmed first so they never count as data; an
        // '=' anywhere else falls into the invalid branch below.
        while (length > 0) {
            char last = str.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // Capacity is 6 bits per remaining char, rounded down, and the long product keeps length *
        // 6 from overflowing int. Example: "TQ==" trims to "TQ", giving 2 * 6 / 8 = 1 byte.
        byte[] out = new byte[(int) (((long) length) * 6 / 8)];
        int pos = 0;
        int outIndex = 0;
        int count = 0;
        int word = 0;
        while (true) {
            if (pos < length) {
                int code = str.charAt(pos);
                // Maps A-Z to 0-25, a-z to 26-51 (97 - 71 = 26), digits to 52-61 (48 + 4 = 52),
                // '+' or '-' to 62, and '/' or '_' to 63.
                if (65 <= code && code < 91) {
                    code -= 65;
                } else {
                    if (97 <= code && code < 123) {
                        code -= 71;
                    } else {
                        if (48 <= code && code < 58) {
                            code += 4;
                        } else {
                            if (code == 43 || code == 45) {
                                code = 62;
                            } else if (code == 47 || code == 95) {
                                code = 63;
                            } else {
                                // whitespace is skipped, any other character makes the input invalid
                                if (!(code == 10 || code == 13 || code == 32 || code == 9)) {
                                    return null;
                                }
                                pos++;
                                continue;
                            }
                        }
                    }
                }
                // Each char adds 6 bits, and after every fourth char the low 24 bits hold three
                // whole bytes; older bits shifted above bit 23 are dropped by the byte casts.
                word = (word << 6) | code;
                count++;
                if (count % 4 == 0) {
                    out[outIndex++] = (byte) (word >> 16);
                    out[outIndex++] = (byte) (word >> 8);
                    out[outIndex++] = (byte) word;
                }
                pos++;
            } else {
                // One leftover char holds only 6 bits, less than a byte, so that case makes the
                // result null.
                int remainder = count % 4;
                if (remainder != 1) {
                    if (remainder == 2) {
                        // Two leftover chars hold 12 bits, and shifting left 12 then right 16
                        // keeps the top 8. For "TQ": T = 19, Q = 16, word = 19 * 64 + 16 = 1232,
                        // and 1232 >> 4 = 77, a single byte.
                        out[outIndex++] = (byte) ((word << 12) >> 16);
                    } else if (remainder == 3) {
                        // Three leftover chars hold 18 bits; shifting by 6 lines them up as if a
                        // fourth zero char followed, then the top two bytes are written.
                        int shifted = word << 6;
                        out[outIndex++] = (byte) (shifted >> 16);
                        out[outIndex++] = (byte) (shifted >> 8);
                    }
                    // Whitespace inside the text makes the estimate larger than the bytes written,
                    // so the array is cut to outIndex.
                    if (outIndex != out.length) {
                        out = Arrays.copyOf(out, outIndex);
                    }
                } else {
                    out = null;
                }
                if (out != null) {
                    return new ByteData(out);
                }
                return null;
            }
        }
    }

    /**
     * Odd lengths go to ValueMapper.fail; otherwise each pair of chars makes one byte, so a 4-char
     * string yields 2 bytes.
     */
    public static ByteData fromHex(String str) {
        if (str.length() % 2 == 0) {
            byte[] bytes = new byte[(str.length() / 2)];
            for (int i = 0; i < bytes.length; i++) {
                int pos = i * 2;
                // The first char's digit value fills the high four bits and the second char's
                // value is added to it.
                int high = AgreementUtils.digitValue(str.charAt(pos)) << 4;
                bytes[i] = (byte) (AgreementUtils.digitValue(str.charAt(pos + 1)) + high);
            }
            return new ByteData(bytes);
        }
        ValueMapper.fail("Unexpected hex string: ".concat(str));
        // Reached only when fail returns, in which case the caller gets null.
        return null;
    }

    /**
     * Turns each list item into a Bundle with a ValueMapper of kind 21, stores the bundles under
     * key "c" and value under key "d", and returns the marshalled parcel bytes.
     */
    public static byte[] toBundleBytes(InsetsList insetsList, long value) {
        ValueMapper mapper = new ValueMapper(21);
        ArrayList<Bundle> arrayList = new ArrayList<>(insetsList.size());
        int size = insetsList.size();
        int i = 0;
        while (i < size) {
            Object item = insetsList.get(i);
            i++;
            arrayList.add((Bundle) mapper.apply(item));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        bundle.putLong("d", value);
        // The parcel comes from a pool, and marshall returns its contents as a new array, so
        // recycling afterwards keeps the returned bytes intact; recycle must stay after marshall.
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    /**
     * Encodes as UTF-8 and also stores the source string in the result's string field.
     */
    public static ByteData fromText(String str) {
        ByteData byteData = new ByteData(Objects.requireNonNull(str.getBytes(CharsetHolder.UTF_8)));
        byteData.string = str;
        return byteData;
    }

    /**
     * Merges counted entries from collection into list, which must already be sorted by category
     * then name because insertEntry binary-searches it.
     */
    public static List mergeCues(Collection collection, List list) {
        // With an empty list the collection is only sorted by ComparatorHolder.ORDER; with an
        // empty collection the list object itself is returned.
        if (list.isEmpty()) {
            return ListUtils.sortedWith(ComparatorHolder.ORDER, collection);
        }
        if (collection.isEmpty()) {
            return list;
        }
        // Entries are merged into a list from CornerShape.newList() after it receives all of
        // list's entries; list is only read here.
        CouponList newList = CornerShape.newList();
        newList.addAll((Collection) list);
        for (Entry entry : (Collection<Entry>) collection) {
            insertEntry(newList, entry);
        }
        // above 15 entries, random ones are dropped and their counts collected in one overflow entry
        if (newList.getSize() > 15) {
            DefaultRandomSource defaultSource = RandomSource.DEFAULT;
            Random seededRandom = new SeededRandom();
            int droppedCount = 0;
            // Random positions are removed until 14 remain, with their counts summed, so the
            // overflow entry brings the size back to 15. Example: 18 entries lose 4, then the
            // overflow entry makes 15. If a survivor already has that category and name, the
            // counts merge instead and 14 remain.
            while (newList.getSize() > 14) {
                droppedCount += ((Entry) newList.removeAt(seededRandom.nextInt(newList.getSize()))).count;
            }
            insertEntry(newList, new Entry("unknown", "max_size_exceeded", droppedCount));
        }
        return CornerShape.toList(newList);
    }

    /**
     * Keeps couponList sorted by category then name. On a match, the stored entry is replaced by
     * one with the same category and name and the two counts added; otherwise the entry goes in at
     * its sorted position.
     */
    public static void insertEntry(CouponList couponList, Entry entry) {
        int size = couponList.getSize();
        CornerShape.checkRange(couponList.getSize(), size);
        // binary search by category, then by name
        int high = size - 1;
        int low = 0;
        int index;
        while (true) {
            // When nothing matches, low is the insertion point and index becomes -(low + 1).
            // Example: an empty list gives high = -1 and low = 0, so index = -1.
            if (low > high) {
                low++;
                index = -low;
                break;
            }
            // The unsigned shift halves low + high even when the sum exceeds int range.
            index = (low + high) >>> 1;
            Entry middle = (Entry) couponList.get(index);
            int compareTo = middle.category.compareTo(entry.category);
            if (compareTo == 0) {
                compareTo = middle.name.compareTo(entry.name);
            }
            if (compareTo < 0) {
                low = index + 1;
                continue;
            }
            // compareTo is zero here, so the loop stops with index at the match.
            if (compareTo <= 0) {
                break;
            }
            high = index - 1;
        }
        if (index >= 0) {
            Entry entry2 = (Entry) couponList.get(index);
            int i = entry.count;
            Entry entry3 = new Entry(entry2.category, entry2.name, i + entry2.count);
            couponList.set(index, entry3);
            return;
        }
        // -index - 1 recovers the insertion point, which is 0 for index -1.
        couponList.add(-index - 1, entry);
    }

    /**
     * Copies the whole array, so later writes to bytes do not change the returned data.
     */
    public static ByteData fromBytes(byte[] bytes) {
        ByteData data = ByteData.EMPTY;
        int length = bytes.length;
        SharedUtils.checkBufferBounds(bytes.length, 0L, length);
        OutputCodec.checkBounds(length, bytes.length);
        byte[] copyOfRange = Arrays.copyOfRange(bytes, 0, length);
        return new ByteData(Objects.requireNonNull(copyOfRange));
    }

    private void ignore(Object obj) {
    }

    /**
     * Matches openFile and closeResource, which produce and close ParcelFileDescriptor objects.
     */
    @Override
    public Class getResourceClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public Object parse(Uri uri, DataStream dataStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(dataStream));
        String readLine = bufferedReader.readLine();
        return DeviceInfo.parseLine(readLine);
    }

    @Override
    public long toTimestamp(long time) {
        return time;
    }

    @Override
    public boolean supportsFormat(ErrorDetails format) {
        // Lists the same eight MIME types that createDecoder and getCueReplacementBehavior handle,
        // so a type added here must be added there too. A null mimeType matches none of them,
        // because Objects.equals accepts null.
        String str = format.mimeType;
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    @Override
    public n25 createDecoder(ErrorDetails format) {
        // Maps the MIME string to an index, then the index to a decoder. These indices only link
        // the two switches and do not match the ones in getCueReplacementBehavior.
        char c;
        String str = format.mimeType;
        List list = format.initData;
        if (str != null) {
            switch (str) {
                case "text/x-ssa":
                    c = 0;
                    break;
                case "application/x-quicktime-tx3g":
                    c = 1;
                    break;
                case "application/x-mp4-vtt":
                    c = 2;
                    break;
                case "application/dvbsubs":
                    c = 3;
                    break;
                case "application/ttml+xml":
                    c = 4;
                    break;
                case "application/pgs":
                    c = 5;
                    break;
                case "text/vtt":
                    c = 6;
                    break;
                case "application/x-subrip":
                    c = 7;
                    break;
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                case 0:
                    return new dy4(list);
                case 1:
                    return new sd5(list);
                case 2:
                    return new TextVttParser(1);
                case 3:
                    // The first initData entry is read as two unsigned shorts, which become the
                    // page composition.
                    DvbDecoderState parser = new DvbDecoderState();
                    ByteReader byteReader = new ByteReader((byte[]) list.get(0));
                    int readUnsignedShort = byteReader.readUnsignedShort();
                    int readUnsignedShort2 = byteReader.readUnsignedShort();
                    // The stroke paint uses SRC, replacing the pixels under it; the fill paint
                    // uses DST_OVER, drawing only behind what is already there.
                    Paint paint = new Paint();
                    parser.strokePaint = paint;
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    paint.setPathEffect(null);
                    Paint paint2 = new Paint();
                    parser.fillPaint = paint2;
                    paint2.setStyle(Paint.Style.FILL);
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    paint2.setPathEffect(null);
                    parser.canvas = new Canvas();
                    // Starts with a default display spanning 0..719 by 0..575 and a default colour
                    // table.
                    parser.displayDefinition = new DisplayDefinition(719, 575, 0, 719, 0, 575);
                    parser.clutDefinition = new ClutDefinition(0, new int[]{0, -1, -16777216, -8421505}, DvbDecoderState.createDefaultClut(), DvbDecoderState.createDefaultAlphas());
                    parser.pageComposition = new MenuButton(readUnsignedShort, readUnsignedShort2);
                    return parser;
                case 4:
                    return new pd5();
                case 5:
                    return new AirQualityList(14);
                case 6:
                    return new zl3(26);
                case 7:
                    return new c25();
            }
        }
        // Reached for a null type or any type outside the eight cases, after which the method
        // returns null.
        hx5.d(MathUtils.concat("Unsupported MIME type: ", str));
        return null;
    }

    @Override
    public int getCueReplacementBehavior(ErrorDetails format) {
        char c;
        String str = format.mimeType;
        if (str != null) {
            switch (str) {
                case "text/x-ssa":
                    c = 0;
                    break;
                case "application/x-quicktime-tx3g":
                    c = 1;
                    break;
                case "application/x-mp4-vtt":
                    c = 2;
                    break;
                case "application/dvbsubs":
                    c = 3;
                    break;
                case "application/pgs":
                    c = 4;
                    break;
                case "text/vtt":
                    c = 5;
                    break;
                case "application/x-subrip":
                    c = 6;
                    break;
                case "application/ttml+xml":
                    c = 7;
                    break;
                default:
                    c = 65535;
                    break;
            }
            if (c == 0) {
                return 1;
            }
            if (c == 1 || c == 2 || c == 3 || c == 4) {
                return 2;
            }
            if (c == 5) {
                return 1;
            }
            if (c == 6 || c == 7) {
                return 1;
            }
        }
        hx5.d(MathUtils.concat("Unsupported MIME type: ", str));
        return 0;
    }

    @Override
    public Object openFile(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public ModelLoader createLoader(AirQualityList source) {
        switch (type) {
            case 4:
                return new ProxyLoader(new ConstantFactory(3), 0);
            case 5:
                return new ProxyLoader(new ConstantFactory(4), 0);
            default:
                return new ByteBufferLoaderFactory(1);
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 10:
                return "Empty";
            default:
                return super.toString();
        }
    }

    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, which makes the signatures array filled in; an
        // unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    @Override
    public void closeResource(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public InsetsResult onApplyWindowInsets(View view, InsetsResult insets, PaddingState padding) {
        padding.bottom = insets.getBottom() + padding.bottom;
        boolean isRtl = view.getLayoutDirection() == 1;
        int start = insets.getStart();
        int end = insets.getEnd();
        padding.start += isRtl ? end : start;
        int currentEnd = padding.end;
        if (isRtl) {
            end = start;
        }
        padding.end = currentEnd + end;
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }

    public SubtitleHelper(Object obj, int i) {
        this.type = i;
    }
}
