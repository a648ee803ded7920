/*
 * Keeps one shared list of tide stations on top of PinnableGeoPointList, with the key prefix and
 * file name set in the constructor. getInstance(Context) loads the file when it creates the
 * instance. selectStation adds a station, stores its key as the last one chosen and can also save
 * it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

// The tide stations known to the app (map markers, the list file) and the station last chosen
public final class StationManager extends PinnableGeoPointList {
    public static StationManager instance;

    public StationManager() {
        lastKeyPrefix = "TideStationLast";
        fileName = "TideStations.txt";
    }

    public static StationManager getInstance() {
        if (instance == null) instance = new StationManager();
        return instance;
    }

    public static StationManager getInstance(Context context) {
        if (instance == null) {
            instance = new StationManager();
            // The file is read only when this call creates the instance; if the context-free
            // getInstance ran first, no load happens here.
            if (context != null) instance.loadFromFile(context);
        }
        return instance;
    }

    public static StationFinder getStations() {
        return getInstance(AppContext.instance);
    }

    @Override
    public final String getLogTag() {
        return "TideStations";
    }

    @Override
    public final String resolveFileName(String name) {
        // Names are used exactly as given, with no path or extension added.
        return name;
    }

    @Override
    public final String getSearchUrl(String filter) {
        // The filter is URL-encoded, so spaces or an & in it cannot break the query.
        return "app://tide.example/tideservices.aspx?mode=search&filter=" + Uri.encode(filter);
    }

    @Override
    public final GeoPoint createStation(String key) {
        return new TideStation(key);
    }

    public final String getLastStationKey(Context context) {
        return PreferencesStorage.getInstance(context).getString(lastKeyPrefix, null);
    }

    // keeps the station and makes it the last one chosen
    public final void selectStation(Context context, GeoPoint station, boolean save) {
        // Stations without a key are ignored, because the key is what gets stored as the last
        // choice.
        if (station == null || TextUtils.isEmpty(station.key)) return;
        addStation(station, false, null);
        PreferencesStorage.getInstance(context).putString(lastKeyPrefix, station.key);
        // With save true, addAndSave runs as well, after addStation and after the key is stored.
        if (save) addAndSave(context, station, true);
    }
}
