/*
 * Overrides the base configure activity's getters to give fixed widget type 1 and widget mode 1.
 */
package com.Galrarel.Map;

public class GalrarelWeatherTodayActivityWidgetConfigure extends BaseActivityWidgetConfigure {
	@Override
	public final int getWidgetType() {
		return 1;
	}

	@Override
	public final int getWidgetMode() {
		return 1;
	}
}
