/*
 * Implements many small callback interfaces in one class, and kind selects behaviour where a
 * method needs it. For example, create returns an EmptyState for kind 9 and a SHA-256 hasher for
 * any other kind. Most callbacks do nothing or return fixed values. The working parts are hit
 * testing that forwards into an element's outer coordinator, codec lookups delegated to
 * MediaCodecList, a weather request sender, a binary search over a newline-separated suffix list,
 * and a converter that extracts a GIF's raw bytes.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.Galrarel.Map.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

public class BaseInterpolator implements MediaCodecListSource, SummaryFormatter, InstanceFactory, ResourceConverter, MenuCallback, HitTestHandler, ScrollFeedbackListener, DeviceEventListener, ReleaseCallback, PriorityProvider  {

    public final int kind;

    public static BaseInterpolator instance;

    /**
     * Building from a ModuleConfig ignores the argument and fixes kind at 20.
     */
    public BaseInterpolator(ModuleConfig element) {
        kind = 20;
    }

    public BaseInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public void release() {
    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
    }

    @Override
    public void onScrollLimit(final int inputDeviceId, int source, int axis, boolean isStart) {
    }

    public float getScale(float value) {
        return 1;
    }

    public static void fetchWeather(Context context)
    {
        // This instance, built with kind 29, is handed to the XML parser that receives the
        // response.
        BaseInterpolator responseHandler = new BaseInterpolator(29);
        BsvRequestSender reader = new BsvRequestSender();
        // The app id from the shared PreferencesStorage is sent as a request header; getInstance
        // is called here with a null context.
        reader.addHeader("UA-A", PreferencesStorage.getInstance(null).getAppId());

        MarketAllowXmlParser retriever = new MarketAllowXmlParser(responseHandler);
        String url = "weatherapp:///wsi/wsiservices.aspx?url=" +
                "http://xoap.weather.com/weather/local/" +
                "11111" +
                "?cc=*&dayf=10&prod=xoap&par=" +
                "YOUR_PARTNER_ID" +
                "&key=" +
                "YOUR_API_KEY" +
                "&unit=" +
                "m" +
                "&tideDays=" + 0 +
                "&tideMode=s&archive365=" + 0 +
                "&Noaa=0&EarthQuake=" + 0;

        // The parser built above receives the response, and failures go to an ErrorThrower built
        // with kind 9.
        reader.sendRequest(retriever, context, url, new ErrorThrower(9), 0);
    }

    @Override
    public void onMenuClosed(MenuModel menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean canHitTestChildren(LayoutElement view) {
        ItemSourceSettings settings = view.getSettings();
        // Children are hit-tested unless the element has settings with clearsChildren set; an
        // element with no settings allows it.
        return !(settings != null && settings.clearsChildren);
    }

    @Override
    public void hitTestChild(LayoutElement view, long position, HitResultList hitResults, int type, boolean isTouch) {
        ElementChain delegate = view.chain;
        ElementCoordinator outer = (ElementCoordinator) delegate.outerCoordinator;
        // The incoming position is converted into the outer coordinator's local space before hit
        // testing continues there with HIT_SOURCE.
        long localPosition = outer.toLocalPosition(position);
        ((ElementCoordinator) delegate.outerCoordinator).hitTest(ElementCoordinator.HIT_SOURCE, localPosition, hitResults, 1, isTouch);
    }

    @Override
    public boolean isFeatureSupported(String codecName, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Reports only the secure-playback feature, and only for AVC video; the capabilities
        // argument is never consulted.
        return "secure-playback".equals(codecName) && "video/avc".equals(mimeType);
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    /**
     * Binary-searches a sorted byte list of rules, each ending in a newline, for a rule equal to
     * the domain made by joining domainLabels from labelIndex onward with dots. It returns that
     * rule or null. Each probe backs up from the midpoint to the start of a rule, finds the rule's
     * end, compares bytes as unsigned values, and then moves lo or hi past the probed rule.
     */
    public static final String lookupDomain(byte[] publicSuffixList, byte[][] domainLabels,
                                            int labelIndex) {
        final byte[] wildcardLabel = PublicSuffixDatabase.e;

        int lo = 0;
        int hi = publicSuffixList.length;

        while (lo < hi) {

            int mid = (lo + hi) / 2;
            // Search for a '\n' that marks the start of a value. Don't go back past the start of the
            // array.
            while (mid > -1 && publicSuffixList[mid] != '\n') {
                mid--;
            }
            // mid now points at the rule's first byte. When the backward scan ran off the front of
            // the array, mid reaches -1 and this makes it 0, the first rule.
            mid++;

            // Now look for the ending '\n'.
            int start;
            for (start = mid + 1; true; start++) {
                if (publicSuffixList[start] == '\n') {
                    break;
                }
            }


            // Rule length without its trailing newline; for example, a rule starting at 10 whose
            // newline is at 13 has length 3.
            int publicSuffixLength = start - mid;

            // Compare the bytes. Note that the file stores UTF-8 encoded bytes, so we must compare the
            // unsigned bytes.
            int compareResult;
            int publicSuffixIndex = 0;
            int labelIndex2 = labelIndex;
            boolean foundFirstWildcardLabel = false;
            int labelByteIndex = 0;
            while (true) {
                int byte0;
                if (!foundFirstWildcardLabel) {
                    // Compare the current label's byte with the current byte from the public suffix
                    // list rule.
                    byte0 = domainLabels[labelIndex2][labelByteIndex] & 0xff;
                } else {
                    // End of a label: compare the '.' that separates it from the next one.
                    byte0 = '.';
                    foundFirstWildcardLabel = false;
                }

                int byte1 = publicSuffixList[mid + publicSuffixIndex] & 0xff;
                // A positive result means the domain sorts after the rule, and a negative result
                // means it sorts before.
                compareResult = byte0 - byte1;
                if (compareResult != 0)
                    break; // Mismatch.

                // Move to the next byte in the current domain label.
                publicSuffixIndex++;
                labelByteIndex++;
                if (publicSuffixIndex == publicSuffixLength)
                    break;

                if (domainLabels[labelIndex2].length == labelByteIndex) {
                    // We've exhausted our current domain label.
                    if (labelIndex2 == domainLabels.length - 1)
                        break; // No more domain labels.
                    labelIndex2++;
                    // Set to -1 so that the increment after the '.' comparison brings it to 0, the
                    // first byte of the next label.
                    labelByteIndex = -1;
                    foundFirstWildcardLabel = true;
                }
            }

            if (compareResult < 0) {
                hi = mid - 1;
            } else if (compareResult > 0) {
                lo = start + 1;
            } else {
                // Found a match. We've already matched some bytes. Adjust our byte counts to if we've
                // exhausted the rule (we have a match) or the domain name (we don't).
                int publicSuffixBytesLeft = publicSuffixLength - publicSuffixIndex;
                // Counts the domain bytes still unmatched across the current label and all later
                // ones; the separating dots are not included.
                int labelBytesLeft = domainLabels[labelIndex2].length - labelByteIndex;
                for (int i = labelIndex2 + 1, labelCount = domainLabels.length; i < labelCount; ++i) {
                    labelBytesLeft += domainLabels[i].length;
                }

                // Equal remaining counts mean the rule and the domain ended together, which is an
                // exact match; otherwise the side with fewer bytes left sorts first.
                if (labelBytesLeft < publicSuffixBytesLeft) {
                    hi = mid - 1;
                } else if (labelBytesLeft > publicSuffixBytesLeft) {
                    lo = start + 1;
                } else {
                    // The rule is decoded as UTF-8 from its own bytes, without the trailing
                    // newline.
                    return new String(publicSuffixList, mid, publicSuffixLength, StandardCharsets.UTF_8);
                }
            }
        }
        // null means no rule equals the domain.
        return null;
    }

    @Override
    public boolean isFeatureRequired(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public int getPriority() {
        return 8;
    }

    @Override
    public void onUpdate(UpdateEvent event) {
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    @Override
    public void onDeviceEvent(int deviceType, Object bluetoothDevice) {

    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        CharSequence entry = listPreference.getEntry();
        if (!TextUtils.isEmpty(entry))
            return entry;

        return listPreference.b.getString(R.string.not_set);
    }

    @Override
    public Object create() {
        switch (kind)
        {
            // Kind 9 yields an EmptyState; every other kind falls through to build a hasher.
            case 9: return new EmptyState();
        }
        DigestHasher hashFun = null;
        try {
            MessageDigest tmp = MessageDigest.getInstance("SHA-256");
            hashFun = new DigestHasher(tmp);
        } catch (NoSuchAlgorithmException e) {
            // If SHA-256 is unavailable, the exception goes to Assertions.failWrapped, and null is
            // returned if that call returns normally.
            Assertions.failWrapped(e);
        }

        return hashFun;
    }

    @Override
    public ResourceHandle convert(ResourceHandle resource, DecodeOptions options) {
        // The raw data is reached through the drawable's state and decoder, and a read-only view
        // is taken so the source buffer's own position is not moved.
        ByteBuffer byteBuffer = ((StandardFrameDecoder) ((GifFrameDrawable) resource.get()).state.decoder).frameSource.rawData.asReadOnlyBuffer();
        AtomicReference tempBuffer = ByteBufferHelper.tempBufferRef;
        ArraySlice slice;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            slice = new ArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        } else {
            slice = null;
        }
        byte[] bytes;
        // A buffer's array is handed out without copying only when the buffer is writable,
        // array-backed and covers its whole array; every other buffer is copied.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            bytes = byteBuffer.array();
        } else {
            ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new ByteArrayHolder(bytes);
    }

}
