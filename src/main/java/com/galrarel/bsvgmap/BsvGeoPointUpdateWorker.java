/*
 * Defines a WorkManager job that logs its input and, when no station key is given, saves a status
 * line in preferences. startWork queues a run that carries only a comment. WorkManager builds the
 * worker with its input Data, and the constructor copies that Data into the public fields. doWork
 * then reads those fields once and logs the start and the end of the run. When the run must go to
 * the foreground, it takes its notification from BsvWidgetProviderWorker.createForegroundInfo.
 */
package com.galrarel.bsvgmap;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galrarel.core.BsvWidgetProviderWorker;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Date;

import unnamed.AppContext;
import unnamed.Logger4;
import unnamed.PreferencesStorage;

public class BsvGeoPointUpdateWorker extends Worker {

    public String stationKey;
    public String comment;
    public boolean saveToFile = false;
    public boolean always = false;

    // queues a run of this worker
    public static void startWork(String comment) {
        // Only the Comment key is set, so the queued run has no StationKey and takes the empty-key
        // path in doWork, which includes the preferences write.
        Data data = new Data.Builder().putString("Comment", comment).build();
        // The BSV_WORK tag lets the request be found or cancelled by tag; each call adds a
        // separate one-time request.
        WorkManager.getInstance(AppContext.instance).enqueue(new OneTimeWorkRequest.Builder(BsvGeoPointUpdateWorker.class).addTag("BSV_WORK").setInputData(data).build());
    }

    /**
     * If reading the input throws, the error is logged and the fields keep their defaults: null
     * strings and false flags.
     */
    public BsvGeoPointUpdateWorker(Context context, WorkerParameters params) {
        super(context, params);
        try {
            Data data = params.getInputData();
            stationKey = data.getString("StationKey");
            comment = data.getString("Comment");
            saveToFile = data.getBoolean("SaveToFile", false);
            always = data.getBoolean("Always", false);
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this,"BsvGeoPointUpdateWorker"),"BsvStationUpdateWorker", e);
        }
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            long startTime = System.currentTimeMillis();

            // Copying the fields into final locals fixes the values that both the start and end
            // log lines report.
            final String stationKey = this.stationKey;
            final String comment = this.comment;
            final boolean saveToFile = this.saveToFile;
            final boolean always = this.always;

            Logger4.debug(Logger4.tag(this,"BsvGeoPointUpdateWorker"),
                    "doWork update from internet started."
                            + " StationKey=" + Logger4.limit(15000, stationKey)
                            + " Always=" + always
                            + " SaveToFile=" + saveToFile
                            + " comment=" + Logger4.limit(15000, comment));

            if (TextUtils.isEmpty(stationKey)) {
                Logger4.debug("MapApplication", "refreshStationsFromInternetSync not implemented");
            } else {
                Logger4.debug("MapApplication", "refreshStationFromInternetSync not implemented");
            }

            Logger4.debug("MapApplication", "updateWidgetsSync not implemented");

            // The status line is saved only for a run without a station key, such as one queued by
            // startWork; a run for one station leaves the stored value as it was.
            if (TextUtils.isEmpty(stationKey)) {
                PreferencesStorage preferences = PreferencesStorage.getInstance(getApplicationContext());
                // The saved text holds the current date, the elapsed time from startTime, zero
                // request counts and a date built from 0 ms, which is the Unix epoch.
                preferences.putString("BsvGeoPointUpdateWorkerStat", "doWork " + new Date()
                        + Logger4.formatTime(startTime) + " "
                        + "BsvRequestBinary RequestsOK=0 RequestsFailed=0 mRequestsDate=" + new Date(0L)
                        + " error=null");
            }


            Logger4.debug(Logger4.tag(this,"BsvGeoPointUpdateWorker"),
                    "doWork update from internet ended."
                            + " StationKey=" + Logger4.limit(15000, stationKey)
                            + " Always=" + always
                            + " SaveToFile=" + saveToFile
                            + Logger4.formatTime(startTime)
                            + " comment=" + Logger4.limit(15000, comment));

            return Result.success();
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this,"BsvGeoPointUpdateWorker"),"doWork", e);
            // A failure also reports success, so WorkManager neither retries nor marks the work as
            // failed; the only trace is the error log.
            return Result.success();
        }
    }

    @NonNull
    @Override
    public final ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        // The future is completed at once with the notification shared with
        // BsvWidgetProviderWorker, so both workers use the same channel and notification id.
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(BsvWidgetProviderWorker.createForegroundInfo(getApplicationContext())));
    }
}
