/*
 * Creates and looks up the channel for offline notifications, both keyed by the same fixed channel
 * id.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class OfflineNotificationChannels {

    public static void initializeChannels() {}

    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created yet.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }
}
