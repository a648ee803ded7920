/*
 * Clock widget configuration: sets the shared configure base to clock use and reports widget type
 * 0 and mode 0.
 */
package com.Galrarel.Map;

public class GalrarelWeatherClockActivityWidgetConfigure extends BaseActivityWidgetConfigure {

	
	public GalrarelWeatherClockActivityWidgetConfigure() {
		this.isClock = true;
	}

	@Override
	public final int getWidgetType() {
		return 0;
	}

	@Override
	public final int getWidgetMode() {
		return 0;
	}
}
