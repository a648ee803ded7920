/*
 * Overrides the base configure activity's getters to give fixed widget type 2 and widget mode 2.
 */
package com.Galrarel.Map;

public class GalrarelWeatherTomorrowActivityWidgetConfigure extends BaseActivityWidgetConfigure {

	@Override
	public final int getWidgetType() {
		return 2;
	}

	@Override
	public final int getWidgetMode() {
		return 2;
	}
}
