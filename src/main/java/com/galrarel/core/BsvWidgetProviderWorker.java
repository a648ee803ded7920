package com.galrarel.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Galrarel.Map.R;

import unnamed.Api29Helper;
import unnamed.BsvItemCallback;
import unnamed.ChannelHelper;
import unnamed.ForegroundFuture;
import unnamed.ForegroundInfo;
import unnamed.Logger4;
import unnamed.NotificationBuilder;
import unnamed.PreferencesStorage;
import unnamed.SuccessResult;
import unnamed.WorkData;
import unnamed.WorkResult;
import unnamed.WorkerForegroundCallback;

public class BsvWidgetProviderWorker extends Worker {

    public String stationKey;
    public String comment;
    public boolean needUpdate = false;

    public BsvWidgetProviderWorker(Context context, WorkerParameters params) {
        super(context, params);
        try {
            WorkData data = params.b;
            stationKey = data.getString("StationKey");
            comment = data.getString("Comment");
            needUpdate = data.getBoolean("NeedUpdate");
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this,"BsvWidgetProviderWorker"),"BsvWidgetProviderWorker", e);
        }
    }

    @NonNull
    @Override
    public final WorkResult doWork() {
        try {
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

            return new SuccessResult();
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this,"BsvWidgetProviderWorker"),"doWork", e);
            return new SuccessResult();
        }
    }

    @NonNull
    @Override
    public final ForegroundFuture getForegroundInfoAsync() {
        return BsvItemCallback.startFuture(new WorkerForegroundCallback(this, 6));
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
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.loading_short);
            NotificationChannel channel = ChannelHelper.createChannel(channelName);
            channel.setDescription(channelName);
            ChannelHelper.configure(channel);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Api29Helper.applySettings(channel);
            }
            ChannelHelper.configureSound(channel);
            ChannelHelper.configureBadge(channel);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        String loadingText = context.getString(R.string.loading);
        NotificationBuilder nf = new NotificationBuilder(context, "updateWidget");
        nf.contentTitle = NotificationBuilder.toStyledText(loadingText);
        nf.notification.tickerText = NotificationBuilder.toStyledText(loadingText);
        nf.silent = true;
        nf.notification.icon = R.drawable.core_download;
        nf.addFlags(Notification.FLAG_ONGOING_EVENT);
        PreferencesStorage.getInstance(context);
        Notification notif = nf.build();
        return new ForegroundInfo(220022, notif, 0);
    }

}
