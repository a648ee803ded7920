// Stand-in for Volley StringRequest (Volley not served here): a request whose answer is read as text in the charset the server names.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.Charset;

public class StringRequest extends Request<String> {
    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null)
            listener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String charset = "ISO-8859-1";
        String contentType = response.headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset"))
                    charset = pair[1].trim();
            }
        }
        String parsed;
        try {
            parsed = new String(response.data, Charset.forName(charset));
        } catch (IllegalArgumentException e) {
            parsed = new String(response.data);
        }
        // No cache entry is parsed here; Volley's StringRequest passes
        // HttpHeaderParser.parseCacheHeaders(response).
        return Response.success(parsed, null);
    }
}
