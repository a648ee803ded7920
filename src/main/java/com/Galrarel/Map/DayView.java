package com.Galrarel.Map;

import android.content.Context;

import unnamed.IconDrawer;
import unnamed.MapWidgetSettings;

public class DayView extends GalrarelView {

	public DayView(Context context, MapWidgetSettings settings, IconDrawer iconDrawer) {
		super(context, settings, iconDrawer);
	}


} // DayView
