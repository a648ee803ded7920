/*
 * Collects notification settings in mutable fields and turns them into a platform Notification.
 * build hands this builder to NotificationBuilderContext, lets the attached style contribute, and
 * builds the notification. On releases before API 26 it then applies group alert behavior by hand.
 * setStyle links a style and this builder in both directions.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.Galrarel.Map.R;

import java.util.ArrayList;

public final class NotificationCompatBuilder {
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String channelId;
    public int color;
    public NotificationStyle style;
    public CharSequence contentTitle;
    public final Context context;
    public final Notification notification;
    public final ArrayList actions = new ArrayList();
    public final ArrayList people = new ArrayList();
    public final ArrayList invisibleActions = new ArrayList();
    public IconCompat largeIcon;
    public Bundle extras;
    public boolean showWhen;
    public final ArrayList history;
    public final boolean localOnly = true;
    public boolean groupSummary = false;
    public int priority = 0;
    public final boolean silent;

    public NotificationCompatBuilder(Context context, String str) {
        this.notification = new Notification();
        this.context = context;
        this.channelId = str;
        // The timestamp defaults to construction time, and audioStreamType -1 is
        // Notification.STREAM_DEFAULT.
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.color = 0;
        this.history = new ArrayList();
        this.silent = true;
    }

    /**
     * Caps text at 5120 chars. Null and shorter values pass through unchanged; longer ones are
     * cut, so 6000 chars become the first 5120.
     */
    public static CharSequence limitCharSequence(CharSequence charSequence) {
        if (charSequence == null || charSequence.length() <= 5120) {
            return charSequence;
        }
        return charSequence.subSequence(0, 5120);
    }

    public final Notification build() {
        NotificationBuilderContext builderContext = new NotificationBuilderContext(this);
        NotificationCompatBuilder notificationCompatBuilder = (NotificationCompatBuilder) builderContext.builder;
        NotificationStyle style = notificationCompatBuilder.style;
        if (style != null) {
            style.apply(builderContext);
        }
        int groupAlertBehavior = builderContext.groupAlertBehavior;
        Notification.Builder notificationBuilder = (Notification.Builder) builderContext.notificationBuilder;
        Notification notification;
        // From API 26 the built notification is returned as is; below that, groupAlertBehavior is
        // enforced here by silencing one side of a group.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = notificationBuilder.build();
        } else {
            notification = notificationBuilder.build();
            if (groupAlertBehavior != 0) {
                // 0x200 is FLAG_GROUP_SUMMARY; silence whichever side of the group should not alert
                if (notification.getGroup() != null && (notification.flags & 0x200) != 0 && groupAlertBehavior == 2) {
                    notification.sound = null;
                    notification.vibrate = null;
                    // Clearing bits 1 and 2 drops DEFAULT_SOUND and DEFAULT_VIBRATE, so the
                    // defaults cannot bring back the sound and vibration nulled just above.
                    notification.defaults &= ~3;
                }
                // Behavior 1 silences the non-summary members and behavior 2 (above) silences the
                // summary; ungrouped notifications are never changed.
                if (notification.getGroup() != null && (notification.flags & 0x200) == 0 && groupAlertBehavior == 1) {
                    notification.sound = null;
                    notification.vibrate = null;
                    notification.defaults &= ~3;
                }
            }
        }
        if (style != null) {
            notificationCompatBuilder.style.getClass();
        }
        if (style != null) {
            // Stores the style name in extras under the compat template key whenever a style was
            // set.
            Bundle extras = notification.extras;
            if (extras != null) {
                extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", style.getStyleName());
            }
        }
        return notification;
    }

    public final void setFlags(int flags) {
        Notification notification = this.notification;
        // ORs the flags in; flags that are already set are never cleared here.
        notification.flags = flags | notification.flags;
    }

    public final void setLargeIcon(Bitmap bitmap) {
        // Before API 27 an oversized bitmap is scaled down to fit the maximum width and height,
        // keeping its aspect ratio. Example: 400x200 against 128x128 gives a scale of min(0.32,
        // 0.64) = 0.32, so 128x64. Math.ceil rounds up, and Math.max(1, …) avoids dividing by
        // zero.
        if (!(Build.VERSION.SDK_INT >= 27)) {
            Resources resources = this.context.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                double min = Math.min(((double) maxWidth) / Math.max(1, bitmap.getWidth()), ((double) maxHeight) / Math.max(1, bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(((double) bitmap.getWidth()) * min), (int) Math.ceil(((double) bitmap.getHeight()) * min), true);
            }
        }
        PorterDuff.Mode defaultTintMode = IconCompat.k;
        // A null bitmap ends in a NullPointerException, either from getWidth before API 27 or from
        // throw null here.
        if (bitmap != null) {
            IconCompat icon = new IconCompat(1);
            icon.b = bitmap;
            this.largeIcon = icon;
            return;
        }
        throw null;
    }

    public final void setStyle(NotificationStyle style) {
        // Setting the same style again does nothing. Otherwise the style is stored and pointed
        // back at this builder; the recursive call then finds this.style already equal and
        // returns, so it goes at most one level deeper.
        if (this.style != style) {
            this.style = style;
            if (((NotificationCompatBuilder) style.builder) != this) {
                style.builder = this;
                setStyle(style);
            }
        }
    }
}
