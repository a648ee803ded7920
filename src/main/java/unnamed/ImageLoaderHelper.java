/*
 * One class implements many unrelated interfaces, and the int kind chosen at construction picks
 * the result only in getDataClass and toString. The other members are small helpers that do not
 * read kind: bitmap creation and recycling, opening and closing file streams, writing a ByteBuffer
 * to a file, a cipher-suite name cache that treats TLS_ and SSL_ prefixes as aliases, hop-by-hop
 * header filtering, base64 image data-URL decoding, stripping a request body, and deleting
 * DeletableSpan ranges around a collapsed cursor. Several interface methods do nothing, return
 * null, or throw UnsupportedOperationException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.Galrarel.Map.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ImageLoaderHelper implements BitmapPool, ModelLoader, ContextKey, ResourceDecoder, ResourceEncoder, ImageHeaderParser, ImageTranscoder, DataRewinder, ResourceEvictor, SurfaceHost, Registry, DataFetcher, Interceptor {

    public static ImageLoaderHelper sharedInstance;
    /**
     * Chooses the branch in getDataClass and toString; values not listed there fall to the default
     * case.
     */
    public final int kind;

    public ImageLoaderHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Creates a CipherSuite for name and stores it in the shared CipherSuite.cache, replacing any
     * earlier entry stored under exactly that name.
     */
    public static final CipherSuite register(ImageLoaderHelper helper, String name) {
        CipherSuite cipherSuite = new CipherSuite(name);
        CipherSuite.cache.put(name, cipherSuite);
        return cipherSuite;
    }

    @Override
    public Class getDataClass() {
        // Only kind 3 reports ByteBuffer; every other kind, including unlisted values, reports
        // InputStream.
        switch (kind) {
            case 0:
                return InputStream.class;
            case 1:
                return InputStream.class;
            case 2:
                return InputStream.class;
            case 3:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // No pooling happens here: every request allocates a new bitmap, and put recycles the
        // bitmap it receives instead of keeping it for reuse.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        // Recycling releases the bitmap's pixel memory, so the caller must not draw or read the
        // bitmap after handing it back.
        bitmap.recycle();
    }

    /**
     * Returns false for the eight hop-by-hop header names, compared without regard to case, so
     * "keep-alive" and "te" are rejected while "Content-Type" passes. A null name matches none of
     * them and therefore returns true.
     */
    public static boolean isNotHopByHopHeader(String str) {
        return !"Connection".equalsIgnoreCase(str) && !"Keep-Alive".equalsIgnoreCase(str) && !"Proxy-Authenticate".equalsIgnoreCase(str) && !"Proxy-Authorization".equalsIgnoreCase(str) && !"TE".equalsIgnoreCase(str) && !"Trailers".equalsIgnoreCase(str) && !"Transfer-Encoding".equalsIgnoreCase(str) && !"Upgrade".equalsIgnoreCase(str);
    }

    @Override
    public DataSource createDataSource() {
        return new ByteBufferSource(false);
    }

    @Override
    public Object create() {
        // Each call returns a new, empty list.
        return new ArrayList();
    }

    @Override
    public void store(ResourceKey resourceKey, CryptoWrapper cryptoWrapper) {
    }

    @Override
    public File fetch(ResourceKey resourceKey) {
        return null;
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        // Opens a new stream on every call and throws FileNotFoundException if the file cannot be
        // opened; the caller owns the stream and releases it through close(Object), which casts it
        // back to InputStream.
        return new FileInputStream(file);
    }

    @Override
    public void clear() {
    }

    @Override
    public void release(BitmapPool pool, Bitmap bitmap) {
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // Behaves the same as get: it always returns a newly created bitmap rather than a reused
        // one.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void seekMap(SeekPointSource seekPointSource) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public boolean encode(Object obj, File file, DecodeOptions decodeOptions) {
        // The object must be a ByteBuffer; any other type throws ClassCastException instead of
        // producing false.
        ByteBuffer bb = (ByteBuffer) obj;
        try {
            ByteBuffers.writeToFile(bb, file);
            return true;
        } catch (IOException e) {
            // A write failure is logged at debug level only when the "ByteBufferEncoder" tag is
            // loggable, and is reported to the caller as false.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference preference2 = (EditTextPreference) preference;
        String str = null;
        if (TextUtils.isEmpty(str)) {
            // Returns the not_set string resource, looked up through the preference's b field.
            return preference2.b.getString(R.string.not_set);
        }
        return null;
    }

    @Override
    public String toString() {
        // Only kind 10 has its own label, "CompositionErrorContext"; every other kind uses
        // Object's default text.
        switch (kind) {
            case 0:
                return super.toString();
            case 1:
                return super.toString();
            case 2:
                return super.toString();
            case 3:
                return super.toString();
            case 4:
                return super.toString();
            case 5:
                return super.toString();
            case 6:
                return super.toString();
            case 7:
                return super.toString();
            case 8:
                return super.toString();
            case 9:
                return super.toString();
            case 10:
                return "CompositionErrorContext";
            case 11:
                return super.toString();
            case 12:
                return super.toString();
            case 13:
                return super.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Synchronized on this instance. On a cache hit it returns the stored suite. On a miss it
     * looks up the name again with the prefix swapped, so "SSL_RSA_X" tries "TLS_RSA_X", and
     * reuses that suite if one is found or creates a new one otherwise.
     */
    public synchronized CipherSuite cipherSuiteForName(String str) {
        LinkedHashMap cache = CipherSuite.cache;
        CipherSuite cipherSuite = (CipherSuite) cache.get(str);
        if (cipherSuite == null) {
            // Look the name up again with the TLS_/SSL_ prefix swapped
            String alias;
            if (BodyReader.startsWith(str, "TLS_", false)) {
                // substring(4) removes the four-character prefix before the other prefix is added.
                alias = "SSL_".concat(str.substring(4));
            } else if (BodyReader.startsWith(str, "SSL_", false)) {
                alias = "TLS_".concat(str.substring(4));
            } else {
                // A name with neither prefix is looked up again unchanged; that lookup misses too,
                // and a new CipherSuite is created.
                alias = str;
            }
            cipherSuite = (CipherSuite) cache.get(alias);
            if (cipherSuite == null) {
                cipherSuite = new CipherSuite(str);
            }
            // The result is stored under the requested name, not the alias, so both spellings end
            // up mapped to the same object and later lookups hit directly.
            cache.put(str, cipherSuite);
        }
        return cipherSuite;
    }

    public int mapVersion(int version) {
        // Maps 7 to 6 and every other value to 3.
        return version == 7 ? 6 : 3;
    }

    @Override
    public TrackOutput2 track(int id, int type) {
        throw new UnsupportedOperationException();
    }


    /**
     * Accepts only strings that start with "data:image" and whose text before the first comma ends
     * in ";base64". Everything after that comma is base64-decoded with default flags, so
     * "data:image/png;base64,<payload>" yields a stream over the decoded <payload>.
     */
    public static ByteArrayInputStream decodeDataUrl(String s) {
        // 44 is the character code of the comma that separates the header from the payload.
        int i = 44;
        if (s.startsWith("data:image")) {
            int i3 = s.indexOf(i);
            if (i3 != -1) {
                String substring = s.substring(0, i3);
                if (substring.endsWith(";base64")) {
                    String substring2 = s.substring(i3 + 1);
                    // Base64.decode throws IllegalArgumentException on malformed input instead of
                    // returning null.
                    byte[] bArr = Base64.decode(substring2, 0);
                    return new ByteArrayInputStream(bArr);
                } else {
                    // Each rejecting branch reports through Assertions.failWithMessage and then
                    // returns null.
                    Assertions.failWithMessage("Not a base64 image data URL.");
                    return null;
                }
            } else {
                Assertions.failWithMessage("Missing comma in data URL.");
                return null;
            }
        } else {
            Assertions.failWithMessage("Not a valid image data URL.");
            return null;
        }
    }

    /**
     * A request that has a body is rebuilt through its builder with the body cleared; a null
     * request, or one without a body, is returned as it is.
     */
    public static final Request withoutBody(Request request) {
        if ((request != null ? request.body : null) != null) {
            RequestBuilder b = request.newBuilder();
            b.body = null;
            return b.build();
        }
        return request;
    }

    /**
     * Works only when the cursor is collapsed. It takes a range of before units behind the cursor
     * and after units ahead of it, widens that range to cover every DeletableSpan it touches, and
     * deletes the result in one batch edit. It returns false and leaves the text unchanged if
     * editable is null, either count is negative, there is no selection or the selection is not
     * empty, a surrogate pair is split at an edge, or no span is found.
     */
    public static boolean deleteSpansAround(BatchEditor editor, Editable editable, int before, int after, boolean deleteByCodePoint) {
        int start;
        int end;

        if (editable == null || before < 0 || after < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        // In code-point mode a surrogate pair counts as one unit, so with before = 1 and a
        // two-char emoji just before the cursor, start moves back by two chars.
        if (deleteByCodePoint) {
            // Step back over whole code points; -1 marks a broken surrogate pair
            start = selectionStart;
            int max = Math.max(before, 0);
            int length = editable.length();
            findStart:
            {
                // Fails straight to -1 if the cursor lies outside the text.
                if (start >= 0 && length >= start && max >= 0) {
                    boolean pendingLowSurrogate = false;
                    while (true) {
                        if (max == 0) {
                            break findStart;
                        }
                        start--;
                        if (start < 0) {
                            // Walking past the start of the text is clamped to 0, unless a low
                            // surrogate has just been seen without its high partner.
                            if (pendingLowSurrogate) {
                                break;
                            }
                            start = 0;
                            break findStart;
                        }
                        char ch = editable.charAt(start);
                        if (pendingLowSurrogate) {
                            if (!Character.isHighSurrogate(ch)) {
                                break;
                            }
                            max--;
                            pendingLowSurrogate = false;
                        } else if (!Character.isSurrogate(ch)) {
                            max--;
                        } else if (Character.isHighSurrogate(ch)) {
                            // Meeting a high surrogate first while walking backward means the
                            // cursor sits inside a pair, which counts as a broken pair.
                            break;
                        } else {
                            pendingLowSurrogate = true;
                        }
                    }
                }
                // Reached only by breaking out of the walk or by failing the range check; -1 then
                // makes the method return false.
                start = -1;
            }
            // Step forward over whole code points; -1 marks a broken surrogate pair
            end = selectionEnd;
            int max1 = Math.max(after, 0);
            int textLength = editable.length();
            findEnd:
            {
                if (end >= 0 && textLength >= end && max1 >= 0) {
                    boolean pendingHighSurrogate = false;
                    while (true) {
                        if (max1 == 0) {
                            break findEnd;
                        }
                        // Walking past the end is clamped to the text length, unless a high
                        // surrogate is still waiting for its low partner.
                        if (end >= textLength) {
                            if (pendingHighSurrogate) {
                                break;
                            }
                            end = textLength;
                            break findEnd;
                        }
                        char ch = editable.charAt(end);
                        if (pendingHighSurrogate) {
                            if (!Character.isLowSurrogate(ch)) {
                                break;
                            }
                            max1--;
                            end++;
                            pendingHighSurrogate = false;
                        } else if (!Character.isSurrogate(ch)) {
                            max1--;
                            end++;
                        } else if (Character.isLowSurrogate(ch)) {
                            // A low surrogate seen without a preceding high surrogate in this walk
                            // means the cursor split a pair.
                            break;
                        } else {
                            end++;
                            pendingHighSurrogate = true;
                        }
                    }
                }
                end = -1;
            }
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // Char mode only clamps, so cursor 5, before 10 and after 3 in a 6-char text give
            // start 0 and end 6.
            start = Math.max(selectionStart - before, 0);
            end = Math.min(selectionEnd + after, editable.length());
        }
        // The loop below widens the range to the full extent of every span found, so spans that
        // are only partly covered are deleted whole.
        DeletableSpan[] deletableSpanArr = editable.getSpans(start, end, DeletableSpan.class);
        if (deletableSpanArr == null || deletableSpanArr.length <= 0) {
            return false;
        }
        for (DeletableSpan deletableSpan : deletableSpanArr) {
            int spanStart = editable.getSpanStart(deletableSpan);
            int spanEnd = editable.getSpanEnd(deletableSpan);
            start = Math.min(spanStart, start);
            end = Math.max(spanEnd, end);
        }
        // Clamping keeps the deletion within the current bounds of the text.
        int max2 = Math.max(start, 0);
        int min3 = Math.min(end, editable.length());
        // The delete is wrapped between beginBatchEdit and endBatchEdit so the editor handles it
        // as a single edit.
        editor.beginBatchEdit();
        editable.delete(max2, min3);
        editor.endBatchEdit();
        return true;
    }
}
