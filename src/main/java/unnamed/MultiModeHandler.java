/*
 * One object that implements many callback and validator interfaces, where the mode fixed at
 * construction picks each method's branch. A caller needs an instance whose mode suits the
 * interface it uses, since any mode a switch does not name falls to the default branch. Each
 * static helper appends values to a message prefix and throws the resulting exception, so calls to
 * them never return normally.
 */
package unnamed;

import com.google.android.gms.common.server.response.FastParser;
import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import io.appmetrica.analytics.impl.G0;
import io.appmetrica.analytics.impl.Id;
import io.appmetrica.analytics.impl.Rd;
import io.appmetrica.analytics.impl.Zk;

import java.io.IOException;
import java.util.List;

public final class MultiModeHandler implements ValueValidator, ListValidator, Decoder, ActionCallback, ErrorListener, Ticker, HistogramFilter, Rd, FiveIntPredicate {
    public final int mode;

    public MultiModeHandler(int i) {
        this.mode = i;
    }

    /**
     * The first argument is ignored, and only the mode is kept.
     */
    public MultiModeHandler(Object obj, int i) {
        this.mode = i;
    }

    public static void throwIllegalStateInt(int value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void throwIllegalState(Object value, String message, Object value2) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(value);
        sb.append(value2);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The int is appended as a char, so 65 adds 'A' after the message.
     */
    public static void throwIllegalArgumentChar(int character, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append((char) character).toString());
    }

    public static void throwIllegalArgumentWithCause(String message, Object value, Throwable cause) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString(), cause);
    }

    public static void throwIllegalArgument(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwParseException(int character, String message) throws FastParser.ParseException {
        throw new FastParser.ParseException(new StringBuilder(message).append((char) character).toString());
    }

    public static void throwIoException(Object value, String message) throws IOException {
        String str = new StringBuilder(message).append(value).toString();
        throw new IOException(str);
    }

    public static void throwRepeatedExtensionTag(int tag, int nonPackedVariant, int packedVariant) {
        // Covers a tag that matches neither the non-packed nor the packed form of a repeated
        // extension.
        String message = "Unexpected repeated extension tag " + tag + ", unequal to both non-packed variant " + nonPackedVariant + " and packed variant " + packedVariant;
        throw new IllegalArgumentException(message);
    }

    @Override
    public Zk a(G0 input) {
        switch (this.mode) {
            // Mode 26 uses Id.b, and every other mode uses Id.a.
            case 26:
                return Id.b(input);
            default:
                return Id.a(input);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 11:
                // Mode 11 wraps the Clock in a Transformer. Other modes return the input cast to
                // Result, which throws ClassCastException for any other type.
                return new Transformer((Clock) obj);
            default:
                Result result = (Result) obj;
                return result;
        }
    }

    @Override
    public boolean isValid(List value) {
        boolean z = false;

        switch (this.mode) {
            case 1:
                // Both branches accept only lists with at least one element, so the mode does not
                // change the outcome.
                return value.size() >= 1;
            default:
                if (value.size() >= 1) {
                    z = true;
                }
                return z;
        }
    }

    @Override
    public boolean isValid(Object obj) {
        boolean z = false;
        int i = this.mode;

        // The value must be a Long, and a null value fails unboxing with a NullPointerException.
        Long number = (Long) obj;
        // Modes 3 and 4 reject zero, while modes 0, 5, 6 and any unnamed mode accept zero and
        // above.
        switch (i) {
            case 0:
                return number >= 0L;
            case 3:
                return number > 0L;
            case 4:
                return number > 0L;
            case 5:
                return number >= 0L;
            case 6:
                return number >= 0L;
            case 7:
                long longValue = number;
                // Mode 7 accepts 1 through 100: 0 and 101 fail, and 100 passes.
                if (longValue > 0 && longValue <= 100) {
                    z = true;
                }
                return z;
            default:
                return number >= 0L;
        }
    }

    @Override
    public boolean report(String eventName) {
        switch (this.mode) {
            // Mode 24 filters through Companion.a, and other modes through Companion.b.
            case 24:
                return HistogramFilter.Companion.a(eventName);
            default:
                return HistogramFilter.Companion.b(eventName);
        }
    }

    @Override
    public void handleEvent(Object obj, TrackOutput trackOutput) {
        ((ClickableView) obj).getClass();
    }

    @Override
    public Extractor[] createExtractors() {
        switch (this.mode) {
            case 19:
                // Mode 19 yields an MP3 extractor and other modes an ADTS one. Each call returns a
                // new array and a new extractor.
                return new Extractor[]{new Mp3Extractor()};
            default:
                return new Extractor[]{new AdtsExtractor()};
        }
    }

    @Override
    public void invoke(Object ui) {
        int i = this.mode;
        ClickableView view = (ClickableView) ui;

        switch (i) {
            case 12:
                // Mode 12 reports a release timeout as a player error. Other modes signal that the
                // first frame was rendered.
                PlayerException exception = new PlayerException("Player release timed out.");
                view.onPlayerError(new PlaybackError(2, exception, 1003));
                return;
            default:
                view.onRenderedFirstFrame();
                return;
        }
    }

    @Override
    public boolean test(int i, int i2, int i3, int i4, int i5) {
        // Rejects every input, whatever the mode.
        return false;
    }
}
