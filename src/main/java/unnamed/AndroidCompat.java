/*
 * Static helpers that wrap Android calls needing newer platform arguments: receiver registration
 * with export flags or a broadcast permission, audio focus builders, and a fallback notification
 * channel created and looked up under one fixed id. Each method forwards its arguments in a single
 * call and keeps no state.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;

public abstract class AndroidCompat {

    public static void registerInstantAppsReceiver(Context context, yads.ExportedReceiver receiver, IntentFilter filter) {
      // Flag 2 is Context.RECEIVER_EXPORTED, so other apps may send to this receiver.
      context.registerReceiver(receiver, filter, 2);
   }

   public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so only this app's broadcasts reach the receiver;
      // registerPrivateReceiver, registerNotExportedReceiver and registerStickyReceiver pass the
      // same flag.
      context.registerReceiver(receiver, filter, 4);
   }

   public static void registerReceiverWithFlags(Context context, BillingBroadcastReceiver receiver , IntentFilter filter, int flags) {
      context.registerReceiver(receiver , filter, flags);
   }

   public static void registerPrivateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      context.registerReceiver(receiver, filter, 4);
   }
   public static void registerBillingReceiver(Context context, BillingBroadcastReceiver receiver, IntentFilter filter, int flags) {
      // Only senders holding the named permission can deliver here, and the null handler makes
      // onReceive run on the main thread.
      context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
   }

   public static void registerNotExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      context.registerReceiver(receiver, filter, 4);
   }

   public static AudioFocusRequest.Builder withoutPauseWhenDucked(AudioFocusRequest.Builder builder) {
      return builder.setWillPauseWhenDucked(false);
   }

   public static AudioFocusRequest.Builder createAudioFocusBuilder() {
      // Focus gain type 1 is AudioManager.AUDIOFOCUS_GAIN.
      return new AudioFocusRequest.Builder(1);
   }

   public static Intent registerStickyReceiver(Context context, IntentFilter filter) {
      // A null receiver only returns the current sticky Intent matching the filter, or null if
      // there is none.
      return context.registerReceiver((BroadcastReceiver)null, filter, 4);
   }

   public static NotificationChannel createFallbackChannel(String channelName) {
      // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; getFallbackChannel reads the
      // channel back under the same id.
      return new NotificationChannel("fcm_fallback_notification_channel", channelName, 3);
   }

   public static android.app.NotificationChannel getFallbackChannel(NotificationManager manager) {
      return manager.getNotificationChannel("fcm_fallback_notification_channel");
   }


}
