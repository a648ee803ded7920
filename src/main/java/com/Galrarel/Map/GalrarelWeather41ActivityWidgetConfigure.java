/*
 * Returns widget type 9 and mode 0 to BaseActivityWidgetConfigure; everything else is inherited.
 */
package com.Galrarel.Map;

public class GalrarelWeather41ActivityWidgetConfigure extends BaseActivityWidgetConfigure {
	
	@Override
	public final int getWidgetType() {
		return 9;
	}
	
	@Override
	public final int getWidgetMode() {
		return 0;
	}
}
