/*
 * Static helper that sets the large icon of a big-picture notification style from an Icon.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class NotificationStyleCompat {
    public static void setBigLargeIcon(Notification.BigPictureStyle mStyleBigPicture, Icon notificationIcon) {
        mStyleBigPicture.bigLargeIcon(notificationIcon);
    }
}
