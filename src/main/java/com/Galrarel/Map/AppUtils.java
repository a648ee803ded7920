package com.Galrarel.Map;

import unnamed.WeatherUpdateThread;

/** What the widget providers and the boot receiver ask of the app. */
public final class AppUtils {
	// redraw every widget: the widget thread re-reads the widget list; the update service keeps the threads running
	public static void updateWidgets() {
		WeatherUpdateThread.forceUpdate = true;
		AppMonitor.checkServices();
	}

	public static void onBootCompleted() {
		AppMonitor.checkServices();
	}
}
