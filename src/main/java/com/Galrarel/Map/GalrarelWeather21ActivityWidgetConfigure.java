/*
 * Returns widget type 21 and mode 0 to BaseActivityWidgetConfigure; everything else is inherited.
 */
package com.Galrarel.Map;

public class GalrarelWeather21ActivityWidgetConfigure extends BaseActivityWidgetConfigure {
	
	@Override
	public final int getWidgetType() {
		return 21;
	}
	
	@Override
	public final int getWidgetMode() {
		return 0;
	}
}
