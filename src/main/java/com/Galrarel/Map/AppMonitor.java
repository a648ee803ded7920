/*
 * Starts the weather update service with the WakeUp action through the app context, and passes
 * error text to the logger.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.content.Intent;

import unnamed.AppContext;
import unnamed.Logger4;

/** Keeps the update service running. */
public final class AppMonitor {
	public static void checkServices() {
		Context context = AppContext.get(null);
		Intent intent = new Intent(context, GalrarelWeatherUpdateService.class);
		intent.setAction("com.Galrarel.Map.WakeUp");
		context.startService(intent);
	}

	public static void reportError(String msg) {
		Logger4.log(msg);
	}
}
