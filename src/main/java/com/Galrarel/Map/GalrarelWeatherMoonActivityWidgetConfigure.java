/*
 * Overrides the base configure activity's getters to give fixed widget type 5 and widget mode 1.
 */
package com.Galrarel.Map;

public class GalrarelWeatherMoonActivityWidgetConfigure extends BaseActivityWidgetConfigure {
	@Override
	public final int getWidgetType() {
		return 5;
	}

	@Override
	public final int getWidgetMode() {
		return 1;
	}
}
