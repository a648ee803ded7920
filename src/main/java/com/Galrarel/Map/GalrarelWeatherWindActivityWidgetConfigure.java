/*
 * Overrides the base configure activity's getters to give fixed widget type 7 and widget mode 0.
 */
package com.Galrarel.Map;

public class GalrarelWeatherWindActivityWidgetConfigure extends BaseActivityWidgetConfigure {
	@Override
	public final int getWidgetType() {
		return 7;
	}

	@Override
	public final int getWidgetMode() {
		return 0;
	}
}
