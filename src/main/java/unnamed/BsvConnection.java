/*
 * Fetches a URL with GET as a Volley request, decodes the reply body to a string, stores it on the
 * request and passes it to the response listener.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.Charset;

// A GET request whose text reply is kept for its reader, then reported to the response listener
public class BsvConnection extends Request<String> {
    public final ResponseListenerType listener;
    public final Response.Listener responseListener;
    public String charset;
    public String response;

    public BsvConnection(ResponseListenerType listener, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.responseListener = responseListener;
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse networkResponse) {
        // Uses charset when set and UTF-8 otherwise; the null cache entry keeps the reply out of
        // Volley's cache.
        return Response.success(new String(networkResponse.data, Charset.forName(charset == null ? "UTF-8" : charset)), null);
    }

    @Override
    protected void deliverResponse(String text) {
        response = text;
        responseListener.onResponse(text);
    }
}
