/*
 * A map region for tide markers; the constructor sets NaN bounds, zero zoom limits, a request
 * sender and marker size resources. replaceWithOffline rebuilds a station set, swapping each point
 * for a TideStation with the same key from the StationManager tied to the app context, or else
 * from the default instance. parseFromXml reads a new StationManager from XML, stores it in
 * stations and logs the count and timing.
 */
package unnamed;

import android.text.TextUtils;

import com.Galrarel.Map.R;

import java.util.Collection;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class TideMarkerStyle extends MapRegion {

    public TideMarkerStyle() {
        this.bounds = new RegionBounds();
        // With NaN edges, every numeric comparison against them is false until real values are
        // set.
        bounds.north = Double.NaN;
        bounds.south = Double.NaN;
        bounds.west = Double.NaN;
        bounds.east = Double.NaN;
        bounds.minZoom = 0;
        bounds.maxZoom = 0;
        this.leftEast = true;
        request = new BsvRequestSender();
        heightResId = R.dimen.markerH;
        widthResId = R.dimen.markerW;
    }

    @Override
    public final StationFinder replaceWithOffline(StationFinder stations) {
        StationFinder result = stations;
        // A null or empty input is returned as is, without building a new manager.
        if (stations == null) {

            return result;
        }
        final Map list = stations.stations;
        if (list.size() <= 0) {
            return result;
        }

        result = new StationManager();

        for (GeoPoint point : (Collection<GeoPoint>) list.values()) {

            if (point != null) {
                try {
                    final String key = point.key;
                    if (!TextUtils.isEmpty(key)) {

                        GeoPoint tideStation = (GeoPoint) StationManager.getInstance(AppContext.instance).stations.get(key);
                        if (tideStation != null) {
                            // The cast expects the lookup to hold TideStation objects; anything
                            // else throws, is caught below, and leaves the original point in
                            // place.
                            point = (TideStation) tideStation;
                        } else {

                            tideStation = (GeoPoint) StationManager.getInstance().stations.get(key);
                            if (tideStation != null)
                                point = (TideStation) tideStation;
                        }
                    }
                } catch (Throwable ex) {
                    // A failure for one point is only logged, and that point is still added
                    // unchanged.
                    Logger4.logError("TideStations", "replaceWithOffline", ex);
                }
            }

            result.addStation(point, false, null);
        }
        return result;
    }

    /**
     * Parses the stations from the given parser.
     *
     * @return false when the header is empty, the parser is missing or parsing throws
     */
    @Override
    public final boolean parseFromXml(final XmlPullParser xpp, String header) {
        if (TextUtils.isEmpty(header) || xpp == null) return false;
        try {
            long s = System.currentTimeMillis();

            StationManager parsed = new StationManager();
            // The inner result is only logged; the method returns true whenever parsing ends
            // without throwing, even if the inner parse reports false.
            boolean result = parsed.parseFromXml(xpp, header);
            stations = parsed;

            Logger4.logInfo("TideRegion", "parse count=" + parsed.stations.size() + Logger4.formatElapsed(s) + " mLeftEast=" + leftEast + " tideStations.parseXML=" + result);
            return true;
        } catch (Throwable ex) {
            Logger4.logError("TideRegion", "parse", ex);
            return false;
        }
    }
}
