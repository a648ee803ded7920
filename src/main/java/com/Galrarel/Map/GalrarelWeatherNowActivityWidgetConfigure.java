/*
 * Overrides the base configure activity's getters to give fixed widget type 4 and widget mode 0.
 */
package com.Galrarel.Map;

public class GalrarelWeatherNowActivityWidgetConfigure extends BaseActivityWidgetConfigure {

	@Override
	public final int getWidgetType() {
		return 4;
	}

	@Override
	public final int getWidgetMode() {
		return 0;
	}

}
