/*
 * Encodes a log request batch by handing the batch's logRequests and the single "logRequest"
 * descriptor to the encoder context; the shared INSTANCE holds no state.
 */
package unnamed;

import java.io.IOException;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

    public static final FieldDescriptor LOG_REQUEST_DESCRIPTOR =
            FieldDescriptor.a("logRequest");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        LogRequestBatch logRequest = (LogRequestBatch) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        // The list is read from LogRequestBatchImpl, so any other batch implementation fails with
        // ClassCastException.
        context.a(LOG_REQUEST_DESCRIPTOR, ((LogRequestBatchImpl) logRequest).logRequests);
    }
}
