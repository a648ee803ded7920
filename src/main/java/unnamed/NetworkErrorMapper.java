/*
 * Turns an HttpResponse into a payment network exception. Negative codes become NETWORK_ERROR,
 * codes of 400 and above are read from the JSON body, and codes from 0 to 399 get a generic
 * Internal error.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONObject;

import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class NetworkErrorMapper {
    public static RuStorePaymentException.RuStorePaymentNetworkException toNetworkException(HttpResponse networkErrorCode) {
        // Throws NullPointerException on a null response.
        networkErrorCode.getClass();
        int statusCode = networkErrorCode.code;
        if (statusCode < 0) {
            String message = StringUtils.join(statusCode, "Network error, response code: ");
            return new RuStorePaymentException.RuStorePaymentNetworkException("NETWORK_ERROR", "", message, null, 8, null);
        }
        Object aru;
        // For example, code 404 with body {"errorCode":"E1"} yields code E1, message Internal
        // error and an empty errorId, from the optString defaults.
        if (statusCode >= 400) {
            try {
                JSONObject json = new JSONObject(networkErrorCode.body);
                String code2 = json.optString("errorCode", "Internal error");
                String message2 = json.optString("message", "Internal error");
                String errorId = json.optString("errorId", "");
                aru = new RuStorePaymentException.RuStorePaymentNetworkException(code2, Objects.requireNonNull(errorId), Objects.requireNonNull(message2), null, 8, null);
            } catch (Throwable error) {
                // A body that fails to parse is wrapped here; when errorOf then yields a
                // throwable, the wrapper is replaced by the generic exception.
                aru = new ErrorWrapper(error);
            }
            Throwable a = NotificationUtils.errorOf(aru);
            if (a != null) {
                aru = new RuStorePaymentException.RuStorePaymentNetworkException("Internal error", "", "Internal error", null, 8, null);
            }
        } else {
            // No body parsing happens for codes 0 to 399.
            aru = new RuStorePaymentException.RuStorePaymentNetworkException("Internal error", "", "Internal error", null, 8, null);
        }
        return (RuStorePaymentException.RuStorePaymentNetworkException) aru;
    }
}
