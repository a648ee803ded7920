/*
 * Defines a WorkManager job that logs its station key, comment and update flag when it starts,
 * ends or is stopped, and that builds the shared foreground notification. createForegroundInfo is
 * static and also serves BsvGeoPointUpdateWorker, so both jobs post under the same channel id and
 * notification id. The constructor fills the public fields from the input Data before WorkManager
 * calls doWork.
 */
package com.galrarel.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Galrarel.Map.R;
import com.google.common.util.concurrent.ListenableFuture;

import unnamed.Logger4;
import unnamed.PreferencesStorage;

public class BsvWidgetProviderWorker extends Worker {

    public String stationKey;
    public String comment;
    public boolean needUpdate = false;

    /**
     * If reading the input throws, the error is logged and the fields stay null and false.
     */
    public BsvWidgetProviderWorker(Context context, WorkerParameters params) {
        super(context, params);
        try {
            Data data = params.getInputData();
            stationKey = data.getString("StationKey");
            comment = data.getString("Comment");
            needUpdate = data.getBoolean("NeedUpdate", false);
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this,"BsvWidgetProviderWorker"),"BsvWidgetProviderWorker", e);
        }
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            // The final locals give the start and end log lines the same snapshot of the input.
            final String stationKey = this.stationKey;
            final String comment = this.comment;
            final boolean needUpdate = this.needUpdate;
            Logger4.debug(Logger4.tag(this,"BsvWidgetProviderWorker"),
                    "doWork start"
                            + " StationKey=" + Logger4.limit(15000, stationKey)
                            + " NeedLoadFromInternet=" + needUpdate
                            + " Comment=" + Logger4.limit(15000, comment));

            Logger4.debug("MapApplication", "updateWidgetsSync not implemented");

            Logger4.debug(Logger4.tag(this,"BsvWidgetProviderWorker"),
                    "doWork end"
                            + " StationKey=" + Logger4.limit(15000, stationKey)
                            + " NeedLoadFromInternet=" + needUpdate
                            + " Comment=" + Logger4.limit(15000, comment));

            return Result.success();
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this,"BsvWidgetProviderWorker"),"doWork", e);
            // Reporting success after an error means WorkManager does not retry the job.
            return Result.success();
        }
    }

    @NonNull
    @Override
    public final ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        // The future is completed synchronously, because building the notification needs no
        // background work.
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(createForegroundInfo(getApplicationContext())));
    }

    @Override
    public final void onStopped() {
        Logger4.debug(Logger4.tag(this,"BsvWidgetProviderWorker"),
                "onStopped"
                        + " StationKey=" + Logger4.limit(15000, stationKey)
                        + " NeedLoadFromInternet=" + needUpdate
                        + " Comment=" + Logger4.limit(15000, comment));
        super.onStopped();
    }

    public static ForegroundInfo createForegroundInfo(Context context) {
        // Notification channels exist only from API 26; creating a channel whose id already exists
        // only updates its name and description, so calling this on every run is allowed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.loading_short);
            // Low importance, no sound, no badge and, from API 29, no bubbles keep the progress
            // notification quiet.
            NotificationChannel channel = new NotificationChannel("updateWidget", channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(channelName);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(false);
            }
            channel.setSound(null, null);
            channel.setShowBadge(false);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        String loadingText = context.getString(R.string.loading);
        // Below API 26 the builder takes no channel id, since channels are not supported there.
        Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                ? new Notification.Builder(context, "updateWidget")
                : new Notification.Builder(context);
        builder.setContentTitle(loadingText);
        builder.setTicker(loadingText);
        builder.setSmallIcon(R.drawable.core_download);
        // An ongoing notification cannot be swiped away while the work runs.
        builder.setOngoing(true);
        PreferencesStorage.getInstance(context);
        // The last argument is the foreground service type, here 0.
        return new ForegroundInfo(220022, builder.build(), 0);
    }

}
