/*
 * Overrides the base configure activity's getters to give fixed widget type 12 and widget mode 1.
 */
package com.Galrarel.Map;

public class GalrarelWeatherEarthQuakeActivityWidgetConfigure extends BaseActivityWidgetConfigure {
	@Override
	public final int getWidgetType() {
		return 12;
	}

	@Override
	public final int getWidgetMode() {
		return 1;
	}
}
