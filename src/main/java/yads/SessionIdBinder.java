/*
 * Copies a session's log session identifier as a string into the holder's bundle under the key
 * "log-session-id".
 */
package yads;

import android.media.metrics.LogSessionId;
import unnamed.ApiCompat;

public abstract class SessionIdBinder {
    public static void putLogSessionId(BundleHolder holder, SessionWrapper session) {
        SessionInfo sessionInfo = session.sessionInfo;
        LogSessionId logSessionId = sessionInfo.logSessionId;
        LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        // When the compat check treats the identifier as the none value, the bundle is left
        // untouched.
        if (!ApiCompat.isNoneLogSessionId(logSessionId))
            holder.bundle.setString("log-session-id", logSessionId.getStringId());
    }
}
