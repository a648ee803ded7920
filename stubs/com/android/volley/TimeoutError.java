// Stand-in for Volley TimeoutError (Volley not served here): the server did not answer in time.
package com.android.volley;

public class TimeoutError extends VolleyError {
}
