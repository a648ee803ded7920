/*
 * Returns widget type 11 and mode 0 to BaseActivityWidgetConfigure; everything else is inherited.
 */
package com.Galrarel.Map;

public class GalrarelWeather42ActivityWidgetConfigure extends BaseActivityWidgetConfigure {
	
	@Override
	public final int getWidgetType() {
		return 11;
	}
	
	@Override
	public final int getWidgetMode() {
		return 0;
	}
}
