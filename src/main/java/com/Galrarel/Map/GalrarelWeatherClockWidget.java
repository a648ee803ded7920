/*
 * Clock app widget provider: when the update carries at least one widget id it calls
 * AppUtils.updateWidgets, logging any exception instead of letting it escape.
 */
package com.Galrarel.Map;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.util.Log;

public class GalrarelWeatherClockWidget extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] watchWidgetIds) {
		if (watchWidgetIds.length > 0)
			try
			{
				AppUtils.updateWidgets();
			}
			catch (Exception ex) {
				Log.e("GalrarelWeatherClockWidget", "Widget update failed", ex);
				
			}
	}
}
