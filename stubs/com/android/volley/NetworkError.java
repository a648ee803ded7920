// Stand-in for Volley NetworkError (Volley not served here): the connection failed.
package com.android.volley;

public class NetworkError extends VolleyError {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
