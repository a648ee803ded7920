package com.Galrarel.Map;

import android.content.Context;
import android.content.Intent;

import unnamed.AppContext;
import unnamed.Logger4;
import unnamed.WeatherState;

/** Keeps the update service running while its update thread runs. */
public final class AppMonitor {
	public static void checkServices() {
		Context context = AppContext.get(null);
		Intent intent = new Intent(context, GalrarelWeatherUpdateService.class);
		if (WeatherState.isStarted()) {
			context.startService(intent.setAction("com.Galrarel.Map.WakeUp"));
		} else {
			context.stopService(intent);
		}
	}

	public static void reportError(String msg) {
		Logger4.log(msg);
	}
}
