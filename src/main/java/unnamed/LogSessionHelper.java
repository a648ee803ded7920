/*
 * Copies the player's log session id into the codec's MediaFormat under the key log-session-id,
 * and skips it when the id is the none value.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public abstract class LogSessionHelper {
    public static void addLogSessionId(CodecConfiguration configuration, PlayerIdentity mediaItem) {
        LogSessionIdHolder sessionHolder = mediaItem.logSessionHolder;
        LogSessionId logSessionId = sessionHolder.logSessionId;
        LogSessionId logSessionId2 = LogSessionId.LOG_SESSION_ID_NONE;
        if (!LogSessionIds.isNone(logSessionId)) {
            configuration.mediaFormat.setString("log-session-id", logSessionId.getStringId());
        }
    }
}
