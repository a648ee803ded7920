/*
 * Holds a key-indexed set of map stations for a Google Maps screen and keeps their markers in step
 * with the visible region. Stations enter through addStation or mergeStations, which drop invalid
 * entries and, for an unselected new station, any that would land within one pixel diagonal of an
 * existing one; removeOutdated reuses that filter by merging into a fresh finder. refreshMarkers,
 * removeExcept and removeMarkers drive each station's marker. The widget methods store per-widget
 * station keys in PreferencesStorage, and saveWidgetStation also queues a background
 * BsvGeoPointUpdateWorker job.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galrarel.bsvgmap.BsvGeoPointUpdateWorker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class StationFinder {
    /**
     * Station key to GeoPoint, wrapped by Collections.synchronizedMap so single get and put
     * calls are synchronized.
     */
    public final Map stations;
    /**
     * Preference key prefix for widget stations; an empty value falls back to "WidgetStation", and
     * non-zero widget ids get "_" plus the id appended.
     */
    public String widgetKeyPrefix = "WidgetStation";
    /**
     * Preference key holding the last station, read when a widget has no key of its own.
     */
    public String lastKeyPrefix = "LastStation";
    /**
     * Set by every successful addStation call and never cleared in this class.
     */
    public boolean hasChanged = false;
    public boolean isOffline = false;
    public boolean isLoaded = false;

    public StationFinder() {
        stations = Collections.synchronizedMap(new HashMap());
    }

    /**
     * Adds stations from another finder that this one lacks, through addStation with validity and
     * overlap checks, and merges the rest into existing entries; entries with an empty key are
     * skipped. Returns only the number newly added, and an exception stops the loop, is logged,
     * and leaves the count so far.
     */
    public final int mergeStations(StationFinder visiblestations, VisibleArea visibleArea) {
        int addedStations = 0;
        if (visiblestations != null && !visiblestations.stations.isEmpty()) {
            try {
                for (GeoPoint location : (Collection<GeoPoint>) visiblestations.stations.values()) {
                    String key = location.key;

                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    GeoPoint station = (GeoPoint) stations.get(key);

                    if (station == null) {

                        if (addStation(location, true, visibleArea)) {
                            addedStations++;
                        }

                    } else {
                        station.mergeFrom(location);
                    }
                }
            } catch (Throwable e) {
                Logger4.logError(getLogTag(), "add", e);
            }
        }
        return addedStations;
    }

    /**
     * Returns false for a null station or key, or when checkValid is set and isValid fails; a key
     * already present is merged and counts as success, while a new key may still be refused by the
     * overlap check.
     */
    public final boolean addStation(GeoPoint station, boolean checkValid, VisibleArea visibleArea) {
        if (station != null && station.key != null && ((checkValid && station.isValid()) || !checkValid)) {
            final Map spots = stations;
            GeoPoint existing = (GeoPoint) spots.get(station.key);
            final boolean addNew = existing == null;

            if (addNew) {
                // Selected or highlighted stations, and calls without a visible area, skip the
                // overlap check and are always added.
                final boolean canCheckVisible =
                        visibleArea != null
                                && !station.selected
                                && !station.highlighted;

                double averageLatitudePerPixelVariable = Double.NaN;
                double averageLongitudePerPixelVariable = Double.NaN;

                if (canCheckVisible
                        && visibleArea.widthPixels > 0
                        && !Double.isNaN(visibleArea.right)
                        && !Double.isNaN(visibleArea.left)) {
                    // Horizontal span per pixel; NaN bounds or a zero width leave it NaN, which
                    // disables the overlap check, as does the same for the vertical span below.
                    averageLatitudePerPixelVariable = Math.abs(visibleArea.right - visibleArea.left) / (double) visibleArea.widthPixels;
                }
                if (canCheckVisible
                        && visibleArea.heightPixels > 0
                        && !Double.isNaN(visibleArea.top)
                        && !Double.isNaN(visibleArea.bottom)) {
                    averageLongitudePerPixelVariable = Math.abs(visibleArea.top - visibleArea.bottom) / (double) visibleArea.heightPixels;
                }

                if (canCheckVisible && !Double.isNaN(averageLatitudePerPixelVariable) && !Double.isNaN(averageLongitudePerPixelVariable) && averageLatitudePerPixelVariable > 0.0D && averageLongitudePerPixelVariable > 0.0D) {
                    // The threshold is the diagonal of one pixel: a horizontal span of 0.5 over
                    // 1000 pixels and a vertical span of 0.3 over 600 both give 0.0005 per pixel,
                    // so the threshold is about 0.000707 and a station 0.0003 from any existing
                    // one is refused.
                    final double maxDistanceOfOverlays =
                            !Double.isNaN(averageLatitudePerPixelVariable) && !Double.isNaN(averageLongitudePerPixelVariable)
                                    ? Math.hypot(averageLatitudePerPixelVariable, averageLongitudePerPixelVariable)
                                    : Double.NaN;

                    // Every stored station is compared, whatever its validity or marker state.
                    for (GeoPoint marker : (Collection<GeoPoint>) spots.values()) {
                        if (GeoPoint.planarDistance(station.longitude, station.latitude, marker.longitude, marker.latitude) < maxDistanceOfOverlays) {
                            return false;
                        }
                    }
                }

                spots.put(station.key, station);
                hasChanged = true;
                return true;

            } else {
                existing.mergeFrom(station);
                hasChanged = true;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Hook for subclasses; the base logs and returns null, so getStation finds only stations
     * already in the map.
     */
    public GeoPoint createStation(String key) {
        Logger4.logError(getLogTag(), "createGeoPoint not implemented", null);
        return null;
    }

    public String getLogTag() {
        return "BsvGeoPoints";
    }

    public final GeoPoint getStation(Context context, String key) {
        try {
            if (TextUtils.isEmpty(key)) return null;

            // A station built by createStation is returned but not put into the map, so every miss
            // calls createStation again.
            GeoPoint location = (GeoPoint) stations.get(key);

            if (location == null) {
                location = createStation(key);
            }

            return location != null ? location : null;

        } catch (Throwable th) {
            // Exceptions from the lookup or from createStation are logged and turn into null.
            Logger4.logError(getLogTag(), "getStation", th);
        }
        return null;
    }

    /**
     * The "StationKey" extra wins when it resolves to a station; a missing intent, an empty key or
     * an unresolved key returns the station passed in.
     */
    public final GeoPoint getStationFromIntent(Intent intent, GeoPoint station, HostActivity context) {
        if (intent != null) {
            String uiKey = intent.getStringExtra("StationKey");
            if (!TextUtils.isEmpty(uiKey)) {
                GeoPoint details = getStation(context, uiKey);
                if (details != null) return details;
            }
        }
        return station;
    }

    /**
     * Picks the station with a marker whose planarDistance to the point is smallest, then replaces
     * that distance with haversineDistanceKm for the limit check; a null point returns null.
     */
    public final GeoPoint findNearest(LatLng lng, double maxDistance) {
        if (lng == null) return null;
        double nearest = Double.MAX_VALUE;
        GeoPoint closest = null;
        try {
            for (GeoPoint station : (Collection<GeoPoint>) stations.values()) {
                if (station.marker == null) continue;

                double distance =
                        GeoPoint.planarDistance(
                                lng.longitude,
                                lng.latitude,
                                station.longitude,
                                station.latitude);

                // Negative or NaN distances are ignored, and ties keep the station seen first.
                if (distance < 0 || Double.isNaN(distance) || distance >= nearest)
                    continue;

                nearest = distance;
                closest = station;
            }

            if (closest != null)
                nearest = GeoPoint.haversineDistanceKm(lng.longitude, lng.latitude, closest.longitude, closest.latitude);
        } catch (Throwable th) {
            Logger4.logError(getLogTag(), "getNearest", th);
        }
        // The limit applies only when maxDistance is a positive number: with maxDistance 5 and a
        // computed 7.2 the result is null, while NaN, zero or negative maxDistance returns the
        // closest station at any distance.
        return closest != null
                && !Double.isNaN(maxDistance)
                && maxDistance < nearest
                && maxDistance > 0.0D
                ? null
                : closest;
    }

    /**
     * Widget id 0 reads the bare prefix; id 3 with the default prefix reads "WidgetStation_3".
     */
    public final String getWidgetStationKey(int widgetId, HostActivity context) {
        PreferencesStorage storage = PreferencesStorage.getInstance(context);
        String prefix = widgetKeyPrefix;
        String stationKeyPrefix = lastKeyPrefix;
        String defaultPrefix = "WidgetStation";
        if (TextUtils.isEmpty(prefix)) {
            prefix = "WidgetStation";
        }

        String widgetKey = storage.getString(widgetId == 0 ? prefix : prefix + "_" + widgetId, null);
        // With no widget key the last station key is returned and, when present, also saved under
        // the widget's key so later calls find it directly; null comes back when neither exists.
        if (TextUtils.isEmpty(widgetKey)) {
            String lastKey = storage.getString(TextUtils.isEmpty(stationKeyPrefix) ? "LastStation" : stationKeyPrefix, null);
            if (!TextUtils.isEmpty(lastKey)) {
                if (!TextUtils.isEmpty(prefix)) {
                    defaultPrefix = prefix;
                }
                storage.putString(widgetId != 0 ? defaultPrefix + "_" + widgetId : defaultPrefix, lastKey);
            }
            return lastKey;
        }
        return widgetKey;
    }

    /**
     * Always true in this class.
     */
    public boolean acceptsMarker(MapBaseActivity context) {
        return true;
    }

    @Override
    public String toString() {
        return getLogTag() + " Offline=" + isOffline + ", Loaded=" + isLoaded + ", Global=false, map size=" + this.stations.size();
    }

    /**
     * An empty key saves nothing and queues nothing; the key is written to preferences before the
     * worker is queued, so a failure while building or enqueuing the job is only logged and the
     * saved key stays.
     */
    public final void saveWidgetStation(Context context, int widgetId, String stationKey) {
        if (TextUtils.isEmpty(stationKey)) return;

        PreferencesStorage storage = PreferencesStorage.getInstance(context);
        String prefix = widgetKeyPrefix;
        if (TextUtils.isEmpty(prefix)) {
            prefix = "WidgetStation";
        }
        storage.putString(widgetId != 0 ? prefix + "_" + widgetId : prefix, stationKey);

        try {
            Logger4.log("BsvGeoPointUpdateWorker", "refreshFromInternetASync will start " + Logger4.truncate(15000, stationKey) + " isAlways=false saveToFile=true comment=" + Logger4.truncate(15000, "putWidgetStationKey"));

            Context appContext = AppContext.instance.getApplicationContext();

            // Worker input: the station key, Always false, SaveToFile true and a comment carrying
            // the creation time; LinkedHashMap keeps this insertion order.
            Map<String, Object> data = new LinkedHashMap();
            String Comment = "putWidgetStationKey created at:" + (new Date()).toString();

            if (!TextUtils.isEmpty(stationKey)) data.put("StationKey", stationKey);
            data.put("Always", false);
            data.put("SaveToFile", true);
            data.put("Comment", Comment);

            Data inputData = new Data(data);

            // Tags BSV_WORK and StationInternetLoad are attached to the request.
            OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(BsvGeoPointUpdateWorker.class).addTag("BSV_WORK").addTag("StationInternetLoad").setInputData(inputData).build();

            WorkManager.getInstance(appContext).enqueue(task);

            Logger4.log("BsvGeoPointUpdateWorker", "refreshFromInternetASync start BsvGeoPointUpdateWorker. . ");
        } catch (Throwable e) {
            Logger4.logError("BsvGeoPointUpdateWorker", "run refreshFromInternetASync", e);
        }
    }

    /**
     * Does nothing without resources or a map; the station shown in the current dialog is skipped
     * in the loop and updated last, with iconDirty set first when any other station changed.
     */
    public final void refreshMarkers(Resources resources, GoogleMap map, MapBaseActivity context) {
        final Map spots = stations;
        if (resources != null && map != null) {
            try {

                LatLngBounds visibleRegion = map.getProjection().getVisibleRegion().latLngBounds;

                if (visibleRegion != null) {
                    DialogDetails dialog = DialogDetails.currentDialog;
                    GeoPoint dialogStation = dialog == null ? null : dialog.station;
                    int changedCount = 0;
                    int removedCount = 0;
                    int moved = 0;

                    for (GeoPoint station : (Collection<GeoPoint>) spots.values()) {
                        if (station.isSameKey(dialogStation)) continue;

                        int result = station.updateMarker(visibleRegion, resources, map, context);

                        // updateMarker results above zero count as changed and below zero as
                        // removed; zero counts as neither.
                        if (result > 0)
                            changedCount++;
                        if (result < 0)
                            removedCount++;
                    }

                    if (dialogStation != null) {
                        if (changedCount > 0) {
                            dialogStation.iconDirty = true;
                        }
                        moved = dialogStation.updateMarker(visibleRegion, resources, map, context);
                    }

                    String dialogStationString = dialogStation == null ? "null" : dialogStation.key;
                    // Logs only when some marker changed, was removed, or the dialog station's
                    // update returned non-zero.
                    if (changedCount != 0 || removedCount != 0 || moved != 0) {
                        Logger4.log(getLogTag(), "refreshMarkers added=" + changedCount + " deleted=" + removedCount + " vSelected=" + moved + " sSelectedKey=" + dialogStationString + " count=" + spots.size());
                    }
                }
            } catch (Throwable e) {
                Logger4.logError(getLogTag(), "refreshMarkers", e);
            }
        }
    }

    /**
     * Keeps invalid stations and valid ones inside visibleArea, drops valid stations outside it
     * and removes their markers. Returns the number dropped, -1 for an empty map and -3 when
     * anything throws, including a null visibleArea.
     */
    public final int removeExcept(VisibleArea visibleArea) {
        final Map locations = stations;
        try {
            if (locations.isEmpty()) {
                return -1;
            } else {
                Map<String, GeoPoint> valid = new HashMap();
                Map<String, GeoPoint> except = new HashMap();
                for (GeoPoint location : (Collection<GeoPoint>) locations.values()) {
                    if (location.isValid() && !visibleArea.contains(location.longitude, location.latitude))
                        except.put(location.key, location);
                    else
                        valid.put(location.key, location);
                }
                // The map is cleared and refilled after the loop instead of being edited while its
                // values are iterated.
                locations.clear();
                if (valid.size() > 0) locations.putAll(valid);
                for (GeoPoint location : (Collection<GeoPoint>) except.values())
                    location.removeMarker();

                return except.size();
            }
        } catch (Throwable e) {
            Logger4.logError(getLogTag(), "removeExept", e);
            return -3;
        }
    }

    /**
     * Removes every marker but leaves the stations in the map; an exception is logged and ends the
     * loop.
     */
    public final void removeMarkers() {
        try {
            for (GeoPoint station : (Collection<GeoPoint>) stations.values()) {
                station.removeMarker();
            }
        } catch (Throwable e) {
            Logger4.logError(getLogTag(), "removeMarkers", e);
        }
    }

    /**
     * Returns -3 for an empty map or a null area; otherwise the number of dropped stations whose
     * removeMarker returned true.
     */
    public final int removeOutdated(VisibleArea visibleArea) {
        final Map locations = stations;
        int removed = 0;
        if (locations.size() <= 0 || visibleArea == null)
            return -3;

        // Merging into an empty finder reapplies addStation's validity and one-pixel overlap
        // filters, so the survivors are valid stations not crowded by one added earlier in the
        // map's iteration order.
        StationFinder finder = new StationFinder();
        finder.mergeStations(this, visibleArea);

        // When nothing was dropped the map is left as is and 0 is returned.
        if (locations.size() - finder.stations.size() != 0) {
            for (GeoPoint station : (Collection<GeoPoint>) locations.values()) {
                if (!finder.stations.containsKey(station.key) && station.removeMarker()) removed++;
            }

            locations.clear();
            locations.putAll(finder.stations);
        }

        return removed;
    }
}
