/*
 * Graph widget settings screen: when a new widget is set up, it stores tide type 1 for that
 * widget's mAppWidgetId, which the type adapter in TideActivityConfig then shows.
 */
package com.galrarel.tide;

import unnamed.Logger4;
import unnamed.PreferencesStorage;

public class TideActivityConfigWidgetGraph extends TideActivityConfigWidget {
    @Override
    public final void onNewWidget() {
        super.onNewWidget();

        PreferencesStorage.getInstance(getContext()).putInt(PreferencesStorage.suffixWithId(mAppWidgetId, "TideType"), 1);
        Logger4.debug(getBsvTag(), "onNewWidget setWidgetTideType to " + " WIDGET_TYPE_GRAPH");
    }
    @Override
    public final String getBsvTag() {
        return "TideActivityConfigWidgetGraph";
    }

}
