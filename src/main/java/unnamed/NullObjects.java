/*
 * Gives do-nothing implementations of many listener, filter and transform interfaces in a single
 * class, exposed as many separately named shared instances, plus some static helpers. onEvent and
 * removeObserver2 ignore their input, accepts rejects every event, transform returns its input,
 * and addObserver starts the listener at once. Beside these it maps audio coding type codes to
 * bitrates and turns text into a BinaryPart.
 */
package unnamed;

import java.util.Objects;

public final class NullObjects implements EventSink, ContextKey, ValueTransformer, EventSource, ValidationError, ResultHandler, Lifecycle, Subscriber, Filter, WidgetObserver {
    @Override
    public void onEvent(Event event, boolean flag) {
        // Nothing to do.
    }

    @Override
    public boolean accepts(Event event) {
        return false; // Does not accept any events.
    }

    /**
     * Every named instance behaves the same way; they differ only by identity, so comparing with
     * == is what tells them apart.
     */
    public static final NullObjects nullSink = new NullObjects();

    public static final AndroidContentDataType androidContentType = new AndroidContentDataType();

    @Override
    public void addObserver(WidgetListener listener) {
        // Calls onStart at once instead of registering, so the listener is never stored and
        // removeObserver2 has nothing to undo.
        listener.onStart();
    }

    @Override
    public void removeObserver2(WidgetListener listener) {
        // Do nothing
    }

    @Override
    public Resource transform(Resource from, DecodeOptions options) {
        // Returns the same Resource and ignores the options, so no copy or decoding takes place.
        return from;
    }

    public final static NullObjects noopCallback = new NullObjects();

    public final static NullObjects emptyListener = new NullObjects();

    public final static NullObjects passthroughFilter = new NullObjects();

    public final static NullObjects noopLifecycle = new NullObjects();

    public final static NullObjects unitProcessor = new NullObjects();

    public final static NullObjects nullSubscriber  = new NullObjects();

    public static final NullObjects idleEmitter = new NullObjects();

    public static final NullObjects silentHandler = new NullObjects();

    public static final NullObjects voidCompletion = new NullObjects();

    public static final NullObjects emptyTransform = new NullObjects();

    public static final NullObjects noopLogger = new NullObjects();

    public static final NullObjects blankObserver = new NullObjects();
    
    public final static Priority priorityOne = new Priority(1);

    public final static Priority priorityZero = new Priority(0);

    // Codes without an entry go to the failure handler.
    public static int bitrateFor(int audioCodingType) {
        // Each listed code maps to one fixed bitrate; codes 6 and 18 share 768000 and codes 8 and
        // 30 share 2250000, so two codes can share a bitrate.
        switch (audioCodingType) {
            case 5:
                return 80_000;
            case 6:
                return 768_000;
            case 7:
                return 192_000;
            case 8:
                return 2_250_000;
            case 9:
                return 40_000;
            case 10:
                return 100_000;
            case 11:
                return 16_000;
            case 12:
                return 7_000;
            case 14:
                return 3_062_500;
            case 15:
                return 8_000;
            case 16:
                return 256_000;
            case 17:
                return 336_000;
            case 18:
                return 768_000;
            case 20:
                return 63_750;
            case 30:
                return 2_250_000;
            default:
                Checks.fail();
                // Only reached if Checks.fail returns, and the caller then gets 0.
                return 0;
        }
    }

    // Function to create BinaryPart objects
    public static BinaryPart createPayload(String fieldName, String text) {
        // Convert the text to bytes using the specified charset
        byte[] bytes = text.getBytes(CharsetHolder.charset);

        // requireNonNull returns the same array it is given, throwing only if getBytes produced
        // null.
        byte[] nonNullBytes = Objects.requireNonNull(bytes);

        return new BinaryPart(fieldName, nonNullBytes);
    }

    public static final NullObjects inactiveSource = new NullObjects();

    public static final NullObjects inactiveSink = new NullObjects();

    public static final NullObjects inactiveFilter = new NullObjects();

    public static final NullObjects inactiveHandler = new NullObjects();

    public static final NullObjects inactiveObserver = new NullObjects();

    public static final ByteSequence byteSequence = new ByteSequence();

    public static final NullObjects zeroSource = new NullObjects();

    public static final NullObjects zeroSink = new NullObjects();
}
