// Stand-in for Volley NoConnectionError (Volley not served here): no connection could be made.
package com.android.volley;

public class NoConnectionError extends NetworkError {
    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
