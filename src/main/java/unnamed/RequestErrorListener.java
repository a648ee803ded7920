/*
 * Handles a failed Volley request for a BsvRequestSender, either resending it once or logging the
 * error text and passing it to the caller's error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// A failed request: tried once more on the alternate host, else its error goes to the error listener
public final class RequestErrorListener implements Response.ErrorListener {
    public final BsvRequestSender request;
    public final Context context;
    public final int iteration;
    public final ResponseListenerType successListener;
    public final String postData;
    public final ErrorListenerType errorListener;

    public RequestErrorListener(BsvRequestSender request, Context context, int iteration, ResponseListenerType successListener, String postData, ErrorListenerType errorListener) {
        this.request = request;
        this.context = context;
        this.iteration = iteration;
        this.successListener = successListener;
        this.postData = postData;
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        request.requestState = 4;
        // Only iteration 0 retries, asking sendRequest for iteration 1. A true return means the
        // retry went out, so this failure is neither logged nor reported.
        if (iteration == 0 && request.sendRequest(successListener, context, postData, errorListener, 1)) return;
        String message = request.getErrorMessage(context, error);
        request.logErrorResponse(message);
        // Without an error listener the failure is only logged; false tells the listener the
        // request failed.
        if (errorListener != null) errorListener.onChanged(message, false);
    }
}
