package com.Galrarel.Map;

import android.content.Context;
import android.content.Intent;

import unnamed.AppContext;
import unnamed.WeatherUpdateThread;

/** What the widget providers and the boot receiver ask of the app. */
public final class AppUtils {
	// redraw every widget: the widget thread re-reads the widget list; the update service (re)starts the threads
	public static void updateWidgets() {
		WeatherUpdateThread.forceUpdate = true;
		startUpdateService();
	}

	public static void onBootCompleted() {
		startUpdateService();
	}

	private static void startUpdateService() {
		Context context = AppContext.get(null);
		context.startService(new Intent(context, GalrarelWeatherUpdateService.class));
	}
}
