/*
 * Returns widget type 3 and mode 0 to BaseActivityWidgetConfigure; everything else is inherited
 * unchanged from the base class.
 */
package com.Galrarel.Map;

public class GalrarelWeatherBarometerActivityWidgetConfigure extends BaseActivityWidgetConfigure {

    @Override
    public final int getWidgetType() {
        return 3;
    }

    @Override
    public final int getWidgetMode() {
        return 0;
    }
}
