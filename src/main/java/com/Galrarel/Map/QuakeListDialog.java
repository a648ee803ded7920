package com.Galrarel.Map;

import android.app.AlertDialog;

import unnamed.CityWeatherForecast;
import unnamed.MapMarker;

// The earthquakes near the current city, from its forecast, as text.
public class QuakeListDialog extends AlertDialog {
    private String title = "";
    private String text = "";

    public QuakeListDialog(BaseActivity activity) {
        super(activity);
        load(activity);
        setTitle(title);
        setMessage(text);
        setButton(BUTTON_POSITIVE, activity.getResourceText(R.string.id_Ok_0_0_108), (OnClickListener) null);
    }

    public final void load(BaseActivity activity) {
        CityWeatherForecast city = activity.getSettings().getCurrentCity();
        title = activity.getResourceText(R.string.id_EarthQuake) + (city == null ? "" : ": " + city.getLocationLabel());
        StringBuilder sb = new StringBuilder();
        if (city != null) {
            for (Object item : city.getQuakes()) {
                MapMarker quake = (MapMarker) item;
                sb.append("M").append(quake.magnitude).append(" ").append(quake.region).append(", ")
                        .append(quake.distance).append(" km, ").append(quake.time).append("\r\n");
            }
        }
        text = sb.toString();
    }

    public final String getTitle() {
        return title;
    }

    public final String getText() {
        return text;
    }
}
