/*
 * Lets the user bind a newly placed home-screen widget to one of the saved cities. onCreate reads
 * the widget id from the launching intent and quits if there is none. It then lists the cities'
 * labels in settings order, so a row's position is the city's index. A tap stores the widget's
 * type and mode under keys named by its id, binds that city, reports success and asks for a
 * redraw.
 */
package com.Galrarel.Map;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.CityWeatherForecast;
import unnamed.MapWidgetSettings;

/** Configure screen of a new home-screen widget: the user picks the city the widget shows. */
public abstract class BaseActivityWidgetConfigure extends Activity implements AdapterView.OnItemClickListener {
	public boolean isClock = false;
	public int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	public MapWidgetSettings settings;

	public abstract int getWidgetType();

	public int getWidgetMode() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set first so that backing out or finishing early reports a cancel, and the host
		// drops the widget.
		setResult(RESULT_CANCELED);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
			return;
		}
		settings = MapWidgetSettings.getInstance(this);
		ArrayList<String> names = new ArrayList<>();
		for (int i = 0; i < settings.cities.size(); i++) {
			names.add(((CityWeatherForecast) settings.cities.get(i)).getLocationLabel());
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: widget id 42 gives the keys WidgetType_42 and TextMode_42.
		settings.options.putInt(getWidgetType(), "WidgetType_" + widgetId);
		settings.options.putInt(getWidgetMode(), "TextMode_" + widgetId);
		settings.setWidgetCity(position, this, widgetId);
		setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
		AppUtils.updateWidgets();
		finish();
	}
}
