package unnamed;

import android.app.Activity;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.Locale;

// The city list dialog's search: one page of the country names that hold the filter.
public final class CityFilter {
    public static final int PAGE_SIZE = 50;
    public final MapWidgetSettings settings;
    public Object result;

    public CityFilter(MapWidgetSettings settings) {
        this.settings = settings;
    }

    // result: the names found, or on failure a one-item array with the error text
    public final boolean apply(String filter, String country, int page, Activity activity) {
        ArrayList names = new ArrayList();
        for (String code : Locale.getISOCountries()) {
            String name = new Locale("", code).getDisplayCountry();
            if (name.toLowerCase().contains(filter.toLowerCase()))
                names.add(name);
        }
        int from = page * PAGE_SIZE;
        if (from >= names.size()) {
            result = new String[]{MapWidgetSettings.getResourceString(R.string.id_Error)};
            return false;
        }
        result = names.subList(from, Math.min(from + PAGE_SIZE, names.size())).toArray(new String[0]);
        return true;
    }
}
