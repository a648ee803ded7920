package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.Galrarel.Map.R;

// The earthquakes near the current city (dialogs 20 and 29), at least the map's minimum magnitude; tapping the list picks it.
// With map (dialog 20 on the map): the map's own quakes (the feed it draws), the tapped one (selectedViewId) first.
public class CityListDialog extends OptionsBase {
    public Activity activity;

    public CityListDialog(Activity activity) {
        super(activity);
        attach(activity);
        initDialog(R.layout.map_text, 20, getStringRes(R.string.id_EarthQuake));
        findViewById(R.id.IDText).setOnClickListener(new ClickDispatcher(this, 6));
        update(activity);
    }

    public static String quakeText(MapWidgetSettings settings, boolean map) {
        StringBuilder sb = new StringBuilder();
        CityWeatherForecast city = map ? settings.currentCity : settings.getCurrentCity();
        if (city != null) {
            java.util.ArrayList quakes = new java.util.ArrayList(city.getQuakes());
            if (map && settings.selectedViewId >= 0 && settings.selectedViewId < quakes.size()) quakes.add(0, quakes.remove(settings.selectedViewId));
            for (Object item : quakes) {
                MapMarker quake = (MapMarker) item;
                if (quake.magnitude * 10 < settings.getEarthQuakeMagnitudeMin(0)) continue; // the minimum is in tenths
                sb.append("M").append(quake.magnitude).append(" ").append(quake.region).append(", ")
                        .append(quake.distance).append(" km, ").append(quake.time).append("\n");
            }
        }
        return sb.toString();
    }

    public final void attach(Activity activity) {
        if (this.activity == null) this.activity = activity; // the activity it was opened on (its quakes: the map's or the place's), not the map a later pick passes
    }

    public final void update(Context context) {
        ((TextView) findViewById(R.id.IDText)).setText(quakeText(settings, activity instanceof GalrarelActivity));
    }

    public final void refresh() {
        update(getContext());
    }
}
