/*
 * Handles the wake-up broadcast. It logs the service's static screen flag and, when a context is
 * given and the screen is marked on, runs AppMonitor.checkServices. Any throwable is logged.
 */
package com.Galrarel.Map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger4;

public class WakeUpReceiver extends BroadcastReceiver {


    public void onReceive(Context context, Intent intent) {
    	try {
        	Logger4.log("Received com.Galrarel.Map.WakeUp mScreenOn = " + GalrarelWeatherUpdateService.screenOn);	
			if (context != null)
			if (GalrarelWeatherUpdateService.screenOn) {
				Intent serviceIntent = new Intent(context, GalrarelWeatherUpdateService.class);
				serviceIntent.setAction("com.Galrarel.Map.WakeUp");

				AppMonitor.checkServices();
			}
		} catch(Throwable e) {
			Logger4.logError("Exception on com.Galrarel.Map.WakeUp: ", e);
		}

    }
}
