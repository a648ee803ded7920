package com.galrarel.bsvgmap;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Date;

import unnamed.BsvItemCallback;
import unnamed.ForegroundFuture;
import unnamed.Logger4;
import unnamed.PreferencesStorage;
import unnamed.SuccessResult;
import unnamed.WorkData;
import unnamed.WorkResult;
import unnamed.WorkerForegroundCallback;

public class BsvGeoPointUpdateWorker extends Worker {

    public String stationKey;
    public String comment;
    public boolean saveToFile = false;
    public boolean always = false;

    public BsvGeoPointUpdateWorker(Context context, WorkerParameters params) {
        super(context, params);
        try {
            WorkData data = params.b;
            stationKey = data.getString("StationKey");
            comment = data.getString("Comment");
            saveToFile = data.getBoolean("SaveToFile");
            always = data.getBoolean("Always");
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this,"BsvGeoPointUpdateWorker"),"BsvStationUpdateWorker", e);
        }
    }

    @NonNull
    @Override
    public final WorkResult doWork() {
        try {
            long startTime = System.currentTimeMillis();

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

            if (TextUtils.isEmpty(stationKey)) {
                PreferencesStorage lastStatistick = PreferencesStorage.getInstance(getApplicationContext());
                lastStatistick.putString("BsvGeoPointUpdateWorkerStat", "doWork " + new Date()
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

            return new SuccessResult();
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this,"BsvGeoPointUpdateWorker"),"doWork", e);
            return new SuccessResult();
        }
    }

    @NonNull
    @Override
    public final ForegroundFuture getForegroundInfoAsync() {
        return BsvItemCallback.startFuture(new WorkerForegroundCallback(this, 3));
    }
}
