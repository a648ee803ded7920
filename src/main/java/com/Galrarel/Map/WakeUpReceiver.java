package com.Galrarel.Map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger4;

public class WakeUpReceiver extends BroadcastReceiver {


    public void onReceive(Context paramContext, Intent paramIntent) {
    	try {
        	Logger4.log("Received com.Galrarel.Map.WakeUp mScreenOn = " + GalrarelWeatherUpdateService.screenOn);	
			if (paramContext != null)
			if (GalrarelWeatherUpdateService.screenOn) {
				Intent localIntent = new Intent(paramContext, GalrarelWeatherUpdateService.class);
				localIntent.setAction("com.Galrarel.Map.WakeUp");

				AppMonitor.checkServices();
			}
		} catch(Throwable e) {
			Logger4.logError("Exception on com.Galrarel.Map.WakeUp: ", e);
		}

    }
}
