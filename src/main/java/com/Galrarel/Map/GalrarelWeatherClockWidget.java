package com.Galrarel.Map;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public class GalrarelWeatherClockWidget extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] watchWidgetIds) {
		if (watchWidgetIds.length > 0)
			try
			{
				AppUtils.updateWidgets();
			}
			catch (Exception ex) {
				
			}
	}
}
