/*
 * Overrides the base configure activity's getters to give fixed widget type 8 and widget mode 0.
 */
package com.Galrarel.Map;

public class GalrarelWeatherTimeActivityWidgetConfigure extends BaseActivityWidgetConfigure {
	@Override
	public final int getWidgetType() {
		return 8;
	}

	@Override
	public final int getWidgetMode() {
		return 0;
	}
}
