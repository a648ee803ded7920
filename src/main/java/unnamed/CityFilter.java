package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.HashMap;

// The city list dialog's search, asked of the server: one page of the country names that hold the filter or, once a
// country is chosen, of that country's places whose name holds it.
public final class CityFilter {
    public static final int PAGE_SIZE = 50;
    public final MapWidgetSettings settings;
    public Object result;
    public final HashMap places = new HashMap(); // a row shown: the server's line of that place

    public CityFilter(MapWidgetSettings settings) {
        this.settings = settings;
    }

    // result: the rows found, or on failure a one-item array with the error text
    public final boolean apply(String filter, String country, int page, Activity activity) {
        String xml = CityWeatherForecast.loadXmlWithRetry(settings, ServerUtil.getServerUrl(0, 0) + "cities.aspx?filter=" + Uri.encode(filter)
                + (country == null ? "" : "&country=" + Uri.encode(country)) + "&page=" + page + "&count=" + PAGE_SIZE, new int[1], new int[1], new String[1], null, null, false);
        ArrayList names = new ArrayList();
        for (String line : xml.split("\n")) {
            String name = SharedUtils.getAttributeValue(line, country == null ? "country" : "name");
            String state = SharedUtils.getAttributeValue(line, "state");
            if (name.length() == 0) continue;
            names.add(state.length() > 0 ? name + ", " + state : name);
            places.put(names.get(names.size() - 1), line);
        }
        if (names.isEmpty()) {
            result = new String[]{MapWidgetSettings.getResourceString(R.string.id_Error)};
            return false;
        }
        result = names.toArray(new String[0]);
        return true;
    }
}
