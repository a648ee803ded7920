/*
 * Takes the pending payment request out of a RequestStore and returns its URL when the request is
 * a UrlRequest, otherwise null. The extra, URL and payment references are always cleared, so a
 * second call returns null until a new request is stored.
 */
package unnamed;

import ru.rustore.sdk.pay.model.Url;

public final class UrlExtractor {
    public final RequestStore store;

    public UrlExtractor(RequestStore requestStore) {
        super();

        // Fails at construction with NullPointerException if the store is null.
        requestStore.getClass();
        store = requestStore;
    }

    public final Url getUrl() {
        RequestStore requestStore = store;
        PaymentRequest request = (PaymentRequest)requestStore.paymentRef.value.get();

        UrlRequest urlRequest = null;
        if (request instanceof UrlRequest) {
            urlRequest = (UrlRequest)request;
        }

        // Cleared regardless of the request type, after the request has been read.
        requestStore.extraRef.value.set(null);
        requestStore.urlRef.value.set(null);
        requestStore.paymentRef.value.set(null);

        return urlRequest != null ? urlRequest.url : null;
    }
}
