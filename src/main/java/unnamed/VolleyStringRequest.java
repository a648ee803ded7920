/*
 * Volley request that adds headers configured on a shared BsvRequestSender and records each
 * response's headers back onto it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.Map;
import java.util.Set;

public final class VolleyStringRequest extends BsvConnection {
        public final BsvRequestSender config;

        public VolleyStringRequest(BsvRequestSender config, ResponseListenerType p_listener, String p_url, Response.Listener httpResponseListener, RequestErrorListener errorListener ) {
            super( p_listener, p_url, httpResponseListener, errorListener);
            this.config = config;
        }

        @Nullable
        @Override
        public final Map getHeaders() throws AuthFailureError {
            Map map = super.getHeaders();
            // Configured headers take priority, since a base header is copied in only when its key
            // is absent. The merge writes into config.requestHeaders itself, so base headers
            // persist for later requests using the same config; with no configured headers the
            // base map is returned unchanged.
            if ((config.requestHeaders !=null) && !config.requestHeaders.isEmpty()) {
                if (map!=null) {
                    for (String key : (Set<String>) map.keySet()) {
                        if (!config.requestHeaders.containsKey(key))
                            config.requestHeaders.put(key, (String) map.get(key));
                    }
                }
                map = config.requestHeaders;
            }
            return map;
        }

        @Override
        public final Response parseNetworkResponse(NetworkResponse response) {
            // Stored before parsing; a null response sets responseHeaders to null.
            config.responseHeaders = (response == null) ? null : response.allHeaders;
            return super.parseNetworkResponse( response);
        }
    }
