package com.galrarel.bsvgmap;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galrarel.core.BsvWidgetProviderWorker;
import com.galrarel.core.StatStorage;
import com.galrarel.core.LogUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Date;

public class BsvRepeatUpdateWorker extends Worker {

    private static final String TAG = "BsvRepeatUpdateWorker";

    public BsvRepeatUpdateWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    private Object completeForegroundInfo(CallbackToFutureAdapter.Completer<ForegroundInfo> completer) {
        try {
            boolean result = completer.set(BsvWidgetProviderWorker.createForegroundInfo(getApplicationContext(), 0));
            LogUtils.log(TAG, "getForegroundInfoAsync result=" + result);
            return result;
        } catch (Throwable e) {
            LogUtils.logError(TAG, "getForegroundInfoAsync", e);
            return completer.setException(e);
        }
    }

    protected String getLogTag() {
        return LogUtils.buildTag(TAG, this);
    }

    @Override
    public Result doWork() {
        try {
            long start = System.currentTimeMillis();
            LogUtils.log(getLogTag(), "doWork started");
            BsvGeoPointUpdateWorker.startWork("BsvRepeatUpdateWorker");
            String message = "doWork " + LogUtils.formatDate(new Date()) + LogUtils.formatDuration(start);
            StatStorage.getInstance(getApplicationContext()).putString("BsvRepeatUpdateWorkerStat", message);
        } catch (Throwable e) {
            LogUtils.logError(getLogTag(), "doWork", e);
        }
        return Result.c();
    }

    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        return CallbackToFutureAdapter.getFuture(completer -> completeForegroundInfo(completer));
    }
}
