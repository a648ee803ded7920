/*
 * Returns widget type 6 and mode 0 to BaseActivityWidgetConfigure; everything else is inherited.
 */
package com.Galrarel.Map;

public class GalrarelWeatherActivityWidgetConfigure extends BaseActivityWidgetConfigure {
	
	@Override
	public final int getWidgetType() {
		return 6;
	}
	
	@Override
	public final int getWidgetMode() {
		return 0;
	}
}
