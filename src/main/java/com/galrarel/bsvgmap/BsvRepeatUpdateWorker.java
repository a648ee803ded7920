/*
 * Runs as a WorkManager job that starts the geo-point update and then saves a status message to
 * preferences. Any failure is logged and swallowed. When WorkManager asks for foreground
 * information, the worker returns a future that is completed with the info built by the widget
 * provider worker.
 */
package com.galrarel.bsvgmap;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galrarel.core.BsvWidgetProviderWorker;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Date;

import unnamed.Logger4;
import unnamed.PreferencesStorage;

public class BsvRepeatUpdateWorker extends Worker {

    private static final String TAG = "BsvRepeatUpdateWorker";

    public BsvRepeatUpdateWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * If building the foreground info throws, the error is logged and the future is failed with
     * it, so a caller waiting on the future gets an exception rather than a future that is never
     * completed.
     */
    private Object completeForegroundInfo(CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        try {
            boolean result = completer.set(BsvWidgetProviderWorker.createForegroundInfo(getApplicationContext()));
            Logger4.log(TAG, "getForegroundInfoAsync result=" + result);
            return result;
        } catch (Throwable e) {
            Logger4.logError(TAG, "getForegroundInfoAsync", e);
            return completer.setException(e);
        }
    }

    protected String getLogTag() {
        return Logger4.tag(this, TAG);
    }

    /**
     * Every throwable is caught, so the run always reports success and WorkManager never retries
     * it.
     */
    @Override
    public Result doWork() {
        try {
            long start = System.currentTimeMillis();
            Logger4.log(getLogTag(), "doWork started");
            BsvGeoPointUpdateWorker.startWork("BsvRepeatUpdateWorker");
            String message = "doWork " + new Date() + Logger4.formatTime(start);
            // The key is fixed, so each run overwrites the previous run's message.
            PreferencesStorage.getInstance(getApplicationContext()).putString("BsvRepeatUpdateWorkerStat", message);
        } catch (Throwable e) {
            Logger4.logError(getLogTag(), "doWork", e);
        }
        return Result.success();
    }

    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        // The resolver runs synchronously inside getFuture, so the returned future is already set
        // or failed.
        return CallbackToFutureAdapter.getFuture(completer -> completeForegroundInfo(completer));
    }
}
