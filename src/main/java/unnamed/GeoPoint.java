/*
 * Base for a map point keyed by a string, holding coordinates, a display name, load and save state
 * and an optional Google Maps marker. Data comes in through parseFromXml (station attributes) or
 * readAttributes (the attributes written by toXml), is cached on disk by loadFromFile and
 * saveToFile under a file name derived from the key, and is shown through updateMarker. Subclasses
 * supply getTag and parseSubclassXml and may override the bitmap, marker, label and extra-XML
 * hooks, most of which return null here. Pin flags, bitmap descriptors and the coordinate
 * formatter are static and shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.Galrarel.Map.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public abstract class GeoPoint implements ResponseListenerType
{
    /**
     * Characters replaced with an underscore when getFileName turns the key into a file name.
     */
    public static final char[] INVALID_CHARS = {'~', '|', '\\', '/', '%', '.', '\"', ',', '?', '*', '<', '\'', ':', '>'};
    /**
     * Bitmap descriptors shared by all points, keyed by getBitmapDescriptorKey; getBitmap only
     * reads it, so entries must be added elsewhere.
     */
    public static HashMap descriptorCache = new HashMap();
    /**
     * Created on first use by formatCoordinate and then reused by every instance.
     */
    public static DecimalFormat decimalFormat = null;
    /**
     * Pinned flag per key, shared across instances so points with the same key share one flag;
     * readAttributes writes it and isPinned reads it.
     */
    public static final HashMap pinnedStates = new HashMap();
    public String fileName;
    public String fullName;
    /**
     * Set to request a new marker icon; updateMarker reads it and clears it on every call.
     */
    public boolean iconDirty;
    public String key;
    public BsvRequestSender loadRequest;
    public TideDate loadedTime;
    public TideDate expiredTime;
    /**
     * NaN marks an unset coordinate, so hasValidLocation stays false until both coordinates are
     * set.
     */
    public double longitude = Double.NaN;
    public double latitude = Double.NaN;
    public boolean selected = false;
    public boolean highlighted = false;
    public int markerHeightId = R.dimen.markerH;
    public int markerWidthId = R.dimen.markerW;
    public boolean modified = false;
    /**
     * loading is true only while loadFromFile runs; loadAttempted limits each instance to one load
     * attempt and is also set by saveToFile.
     */
    public boolean loading = false;
    public boolean loadAttempted = false;
    public boolean enabled = false;
    /**
     * While this is zero, getStatusText returns null.
     */
    public long lastUpdate = 0;
    public boolean visible = false;
    public boolean flagged = false;
    public Marker marker = null;
    /**
     * Cache for getLatLng; both coordinate setters clear it when the value changes.
     */
    public LatLng latLng = null;
    /**
     * Raw XML text of the last successful parseFromXml; saveToFile writes this text, not the
     * output of toXml.
     */
    public String xml = null;
    public String errorText = null;

    public GeoPoint(String str) {
        this.key = str;
    }

    /**
     * Accepts latitudes from -90 up to but not including 90; anything else, NaN included, is
     * ignored and the old value stays.
     */
    public final void setValidLatitude(double value) {
        if (value >= -90.0d && value < 90.0d && !Double.isNaN(value)) {
            setLatitude(value);
        }
    }

    /**
     * Accepts longitudes in [-360, 360); values outside are dropped silently.
     */
    public final void setValidLongitude(double value) {
        if (value >= -360.0d && value < 360.0d && !Double.isNaN(value)) {
            setLongitude(value);
        }
    }

    public void appendExtraXml(StringBuilder sb) {
    }

    /**
     * Looks the icon up by a key built with 0 for width and height; returns null when the subclass
     * gives no key or the cache has no entry, logging an error only when resources were passed.
     */
    public BitmapDescriptor getBitmap(Resources resources) {
        String bitmapKey = getBitmapDescriptorKey(0, 0, this.selected, isLoaded(), this.highlighted);
        if (bitmapKey == null) {
            return null;
        }
        BitmapDescriptor bitmapDescriptor = (BitmapDescriptor) descriptorCache.get(bitmapKey);
        if (bitmapDescriptor != null || resources == null) {
            return bitmapDescriptor;
        }
        Logger4.error(getTag(), "getBitmap not impelmented", null);
        return null;
    }

    /**
     * The base version logs and returns null, so getBitmap finds nothing unless a subclass
     * overrides this.
     */
    public String getBitmapDescriptorKey(int width, int height, boolean isSelected, boolean isLoaded, boolean isHighlighted) {
        Logger4.error(getTag(), "getBitmapDescriptorKey not impelmented", null);
        return null;
    }

    public String getDescription(HostActivity activity) {
        return null;
    }

    /**
     * Input is in kilometres; unit preference 2 converts to nautical miles (divide by 1.852), 1 to
     * statute miles (divide by 1.609), and anything else stays in km. Negative or NaN gives null
     * and under 0.001 gives "0", both checked before conversion. Precision drops as the value
     * grows: above 20 no decimals, above 10 one, above 1 two, otherwise three. Example: 32.18 km
     * in miles is 20.0, not above 20, so the result is "20.0 mi".
     */
    public static String formatDistance(MapBaseActivity activity, double value) {
        String ext = " km";
        int distanceUnits = PreferencesStorage.getInstance(activity).getDistanceUnit(activity);
        if (value < 0.0d || Double.isNaN(value)) {
            return null;
        }
        if (value < 0.001d) {
            return "0";
        }
        if (distanceUnits == 2) {
            value /= 1.852d;
            ext = " nmi";
        } else if (distanceUnits == 1) {
            value /= 1.609d;
            ext = " mi";
        }
        if (value > 20.0d) {
            return String.format(Locale.US, "%.0f" + ext, Double.valueOf(value));
        }
        if (value > 10.0d) {
            return String.format(Locale.US, "%.1f" + ext, Double.valueOf(value));
        }
        if (value > 1.0d) {
            return String.format(Locale.US, "%.2f" + ext, Double.valueOf(value));
        }
        return String.format(Locale.US, "%.3f" + ext, Double.valueOf(value));
    }

    /**
     * Prints at most two decimals with trailing zeros dropped, e.g. 45.678 gives 45.68 and 12.0
     * gives 12; the decimal separator follows the default locale.
     */
    public static String formatCoordinate(double value) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("#.##");
        }
        return decimalFormat.format(value);
    }

    /** Straight-line distance between two points, or NaN if any coordinate is NaN. */
    public static double planarDistance(double x1, double y1, double x2, double y2) {
        if (Double.isNaN(x1) || Double.isNaN(x2) || Double.isNaN(y1) || Double.isNaN(y2)) {
            return Double.NaN;
        }
        double dx = x2 - x1;
        double dy = y2 - y1;
        // Finite inputs never reach this, but infinite coordinates of the same sign subtract to
        // NaN and are caught here.
        if (Double.isNaN(dx) || Double.isNaN(dy)) {
            return Double.NaN;
        }
        return Math.hypot(dx, dy);
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6367 km, with longitude before
     * latitude in each pair; 0.017453292519943295 is pi/180, turning degrees into radians.
     * Example: one degree of latitude at the same longitude gives about 111.1 km.
     */
    public static double haversineDistanceKm(double lon1, double lat1, double lon2, double lat2) {
        if (Double.isNaN(lon1) || Double.isNaN(lon2) || Double.isNaN(lat1) || Double.isNaN(lat2)) {
            return Double.NaN;
        }
        double deltaLat = (lat2 - lat1) * 0.017453292519943295d;
        double haversine = (Math.cos(0.017453292519943295d * lat1) * Math.cos(0.017453292519943295d * lat2) * Math.pow(Math.sin(((lon2 - lon1) * 0.017453292519943295d) / 2.0d), 2.0d)) + Math.pow(Math.sin(deltaLat / 2.0d), 2.0d);
        return Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0d - haversine)) * 2.0d * 6367.0d;
    }

    /**
     * Returns an empty string for null or out-of-range input. Zero is not positive, so a zero
     * latitude or longitude takes the S or W suffix; (51.5, -0.127) gives "51.5°N, 0.13°W".
     */
    public static String formatLatLng(LatLng latLng) {
        if (latLng == null) {
            return "";
        }
        double lon = latLng.longitude;
        double lat = latLng.latitude;
        if (lon < -180.0d || lon > 180.0d || lat < -90.0d || lat > 90.0d) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String part = "";
        if (lat >= -90.0d && lat <= 90.0d) {
            if (lat > 0.0d) {
                part = formatCoordinate(lat) + "°N";
            } else {
                part = formatCoordinate(-lat) + "°S";
            }
        }
        sb.append(part);
        sb.append(", ");
        if (lon >= -180.0d && lon <= 180.0d) {
            if (lon > 0.0d) {
                part = formatCoordinate(lon) + "°E";
            } else {
                part = formatCoordinate(-lon) + "°W";
            }
        }
        sb.append(part);
        return sb.toString();
    }

    /**
     * An empty or missing name falls back to the localized loading string, or a fixed text when
     * there is no activity; any exception while reading the name yields "? " plus its message
     * instead of propagating.
     */
    public static String getDisplayName(TideStation tideStation, HostActivity activity) {
        try {
            String safeName = tideStation == null ? null : tideStation.getName();
            if (TextUtils.isEmpty(safeName)) {
                return activity == null ? "loading.." : activity.getString(R.string.loading);
            }
            return safeName;
        } catch (Throwable e) {
            Logger4.error("BsvGeoPoint", "getNameNoNull", null);
            return "? " + e.getMessage();
        }
    }

    /**
     * Valid means a non-empty key plus coordinates that pass hasValidLocation.
     */
    public boolean isValid() {
        return (TextUtils.isEmpty(this.key) || !hasValidLocation()) ? false : true;
    }

    /**
     * Synchronized so only one thread loads at a time. A null context returns before the attempt
     * is recorded, so that case can be retried; every later path marks the attempt, and any
     * failure or exception returns false with loading reset.
     */
    public final synchronized boolean loadFromFile(Context context) {
        try {
            if (this.loadAttempted) {
                Logger4.info(getTag(), "loadFomFile skip. Already try. " + getKeyText());
                return false;
            }
            long startTime = System.currentTimeMillis();
            if (context == null) {
                Logger4.error(getTag(), "loadFomFile null context " + getKeyText(), null);
                return false;
            }
            this.loadAttempted = true;
            this.loading = true;
            String content = Preconditions2.readFile(context, getFileName(), getTag());
            if (TextUtils.isEmpty(content)) {
                this.loading = false;
                Logger4.error(getTag(), "loadFomFile empty file " + getKeyText(), null);
                return false;
            }
            boolean parsed = parseFromXml(AgreementUtils.createParser(content), content);
            this.loading = false;
            // modified is cleared even when parsing failed.
            this.modified = false;
            long endTime = System.currentTimeMillis();
            Logger4.info(getTag(), "loadFomFile to " + getKeyText() + " parse=" + parsed + " loaded=" + isLoaded() + " time=" + (endTime - startTime));
            return parsed;
        } catch (Throwable e) {
            this.loading = false;
            Logger4.error(getTag(), "loadFomFile " + getKeyText(), e);
            return false;
        }
    }

    public final String getKeyText() {
        String str = this.key;
        return str == null ? "null" : str;
    }

    /**
     * Returns null until the location is valid; the built LatLng is reused until a setter changes
     * a coordinate.
     */
    public final LatLng getLatLng() {
        if (!hasValidLocation()) {
            return null;
        }
        if (this.latLng == null) {
            this.latLng = new LatLng(this.latitude, this.longitude);
        }
        return this.latLng;
    }

    /**
     * Writes one self-closing l element: station and FullName HTML-encoded, lat and lon with three
     * decimals in Locale.US so the separator is always a dot (12.3456 becomes 12.346), loaded and
     * expired only when set, pinned only when true. readAttributes reads these names back except
     * the station key. The extra-attribute hooks are exclusive: a non-empty getExtraXmlAttributes
     * is appended after a space, otherwise appendExtraXml writes into the builder.
     */
    public final String toXml() {
        String loadedText;
        String expiredText;
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.US, "<l %1$s=\"%2$s\" %3$s=\"%4$s\" lat=\"%5$.3f\" lon=\"%6$.3f\"", "station", escapeAttr(this.key), "FullName", escapeAttr(getName()), Double.valueOf(this.latitude), Double.valueOf(this.longitude)));
        TideDate tideDate = this.loadedTime;
        if (tideDate == null) {
            loadedText = null;
        } else {
            // The date formatter is shared through LocaleUtils and created on first use with a
            // seconds-precision ISO-style pattern.
            if (LocaleUtils.isoDateFormat == null) {
                LocaleUtils.isoDateFormat = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss");
            }
            loadedText = LocaleUtils.isoDateFormat.format(tideDate);
        }
        if (!TextUtils.isEmpty(loadedText)) {
            sb.append(" loaded=\"" + loadedText + "\"");
        }
        TideDate tideDate2 = this.expiredTime;
        if (tideDate2 == null) {
            expiredText = null;
        } else {
            if (LocaleUtils.isoDateFormat == null) {
                LocaleUtils.isoDateFormat = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss");
            }
            expiredText = LocaleUtils.isoDateFormat.format(tideDate2);
        }
        if (!TextUtils.isEmpty(expiredText)) {
            sb.append(" expired=\"" + expiredText + "\"");
        }
        if (isPinned()) {
            sb.append(" pinned=\"1\"");
        }
        String extraXmlAttributes = getExtraXmlAttributes();
        if (!TextUtils.isEmpty(extraXmlAttributes)) {
            str = " " + extraXmlAttributes;
        } else {
            appendExtraXml(sb);
            str = null;
        }
        if (str != null) {
            sb.append(str);
        }
        sb.append("/>");
        return sb.toString();
    }

    private static String escapeAttr(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    public String getExtraXmlAttributes() {
        return null;
    }

    /**
     * Prefers fullName; otherwise cleans the key by removing "x_" and "%" and turning the
     * remaining underscores into spaces, e.g. "x_New_York%" becomes "New York". Removing "x_"
     * first keeps its underscore from becoming a space.
     */
    public final String getName() {
        if (!TextUtils.isEmpty(this.fullName)) {
            return this.fullName;
        }
        String str = this.key;
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.replace("x_", "").replace("%", "").replace("_", " ");
    }

    public abstract String getTag();

    public String getLabel(MapBaseActivity activity, int slot, Resources resources) {
        return null;
    }

    /**
     * Base rule: loaded means a valid location; subclasses may override this.
     */
    public boolean isLoaded() {
        return getLatLng() != null;
    }

    /**
     * True only when a request exists and its requestState is 3.
     */
    public boolean isRequestPending() {
        BsvRequestSender bsvRequestSender = this.loadRequest;
        return bsvRequestSender != null && bsvRequestSender.requestState == 3;
    }

    @Override
    public boolean parseFromXml(XmlPullParser xmlPullParser, String xmlString) {
        if (xmlPullParser == null) {
            Logger4.error(getTag(), "parseXML xpp == null", null);
            return false;
        }
        setLongitude(AgreementUtils.parseDouble(xmlPullParser.getAttributeValue(null, "lon")));
        setLatitude(AgreementUtils.parseDouble(xmlPullParser.getAttributeValue(null, "lat")));
        setFullName(xmlPullParser.getAttributeValue(null, "stationName"));
        this.key = xmlPullParser.getAttributeValue(null, "stationCode");
        if (!isValid()) {
            Logger4.error(getTag(), "parseXML !isValidGeoPointAndKey", null);
            return false;
        }
        this.xml = xmlString;
        return true;
    }

    public abstract boolean parseSubclassXml(XmlPullParser xpp);

    /**
     * Keys never pinned read as false; errors are logged and also read as false.
     */
    public final boolean isPinned() {
        try {
            Boolean bool = (Boolean) pinnedStates.get(this.key);
            return bool != null ? bool.booleanValue() : false;
        } catch (Throwable e) {
            Logger4.error(getTag(), "getPinned", e);
            return false;
        }
    }

    /**
     * Exact, case-sensitive key match; a null key on either side never matches.
     */
    public final boolean isSameKey(GeoPoint other) {
        if (other == null) {
            return false;
        }
        String str = other.key;
        String str2 = this.key;
        return str != null && str2 != null && str.compareTo(str2) == 0;
    }

    /**
     * Latitude must be in [-90, 90) and longitude in [-360, 360], with neither NaN.
     */
    public final boolean hasValidLocation() {
        double lon = this.longitude;
        double lat = this.latitude;
        return (Double.isNaN(lon) || Double.isNaN(lat) || lat < -90.0d || lat >= 90.0d || lon < -360.0d || lon > 360.0d) ? false : true;
    }

    /**
     * Restores the fields written by toXml. loaded and expired are replaced only when they parse;
     * the pinned flag is stored under the current key, so the key must already be set.
     * parseSubclassXml runs last and its result is ignored; the return value is isValid.
     */
    public boolean readAttributes(XmlPullParser xpp) {
        if (xpp == null) {
            return false;
        }
        TideDate loaded = AgreementUtils.parseDate(xpp.getAttributeValue(null, "loaded"));
        if (loaded != null) {
            this.loadedTime = loaded;
        }
        TideDate expired = AgreementUtils.parseDate(xpp.getAttributeValue(null, "expired"));
        if (expired != null) {
            this.expiredTime = expired;
        }
        setLongitude(AgreementUtils.parseDouble(xpp.getAttributeValue(null, "lon")));
        setLatitude(AgreementUtils.parseDouble(xpp.getAttributeValue(null, "lat")));
        setFullName(xpp.getAttributeValue(null, "FullName"));
        String attributeValue = xpp.getAttributeValue(null, "pinned");
        if (!TextUtils.isEmpty(attributeValue)) {
            boolean pinned = AgreementUtils.parseInt(attributeValue, 0) == 1;
            try {
                pinnedStates.put(this.key, Boolean.valueOf(pinned));
            } catch (Throwable e) {
                Logger4.error(getTag(), "setPinned", e);
            }
        }
        parseSubclassXml(xpp);
        return isValid();
    }

    public void setFullName(String name) {
        this.fullName = name;
    }

    /**
     * Skips equal values so the cached LatLng survives; since NaN never equals itself, setting NaN
     * always clears the cache.
     */
    public final void setLatitude(double latitude) {
        if (this.latitude == latitude) {
            return;
        }
        this.latLng = null;
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        if (this.longitude == longitude) {
            return;
        }
        this.latLng = null;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return getTag() + " key=" + getKeyText() + " name=" + Logger4.truncate(15000, getName());
    }
    /**
     * Needs a context, a loaded point and stored XML. It writes the raw xml from the last parse
     * under getFileName, clears modified only on success, and marks loadAttempted either way, so a
     * later loadFromFile is skipped.
     */
    public boolean saveToFile(final Context context) {
        if (context == null) {
            Logger4.error(getTag(), "saveAsync false context = null " + toString(), null);
            return false;
        }
        if (!isLoaded()) {
            Logger4.error(getTag(), "saveAsync false !isLoaded " + toString(), null);
            return false;
        }
        String str = this.xml;
        if (TextUtils.isEmpty(str)) {
            Logger4.error(getTag(), "saveAsync false mXML == null " + toString(), null);
            return false;
        }
        Logger4.info(getTag(), "save");
        boolean written = Preconditions2.writeFile(context, getFileName(), str, getTag());
        if (written) {
            this.modified = false;
        }
        this.loadAttempted = true;
        return written;
    }

    /**
     * Built once and cached: "geo_point_", the key with each invalid character replaced by an
     * underscore, another underscore, the sum of the resulting character codes, then ".xml".
     * Example: key "a/b" becomes "a_b" with sum 97+95+98=290, giving "geo_point_a_b_290.xml". An
     * empty key returns null without caching, and later key changes do not alter a cached name.
     */
    public final String getFileName() {
        if (this.fileName == null) {
            try {
                String str = this.key;
                if (TextUtils.isEmpty(str)) {
                    return null;
                }
                StringBuilder sb = new StringBuilder("geo_point_");
                int checksum = 0;
                int index = 0;
                while (index < str.length()) {
                    char original = str.charAt(index);
                    char replaced = original;
                    for (char invalid : INVALID_CHARS) {
                        if (original == invalid) {
                            replaced = '_';
                        }
                    }
                    checksum += replaced;
                    sb.append(replaced);
                    index++;
                }
                if (checksum < 0) {
                    checksum = -checksum;
                }
                this.fileName = sb.append('_').append(checksum).append(".xml").toString();
            } catch (Throwable e) {
                Logger4.error(getTag(), "getFileName", e);
            }
        }
        return this.fileName;
    }

    /**
     * Keeps the marker in step with the visible bounds. Returns -1 when an existing marker is
     * removed because there is no location or it lies outside latLngBounds, 1 when an icon is
     * refreshed or a marker added, and 0 otherwise. The dirty flag is cleared at the start, so a
     * dirty icon with no bitmap available is not retried on the next call.
     */
    public final int updateMarker(LatLngBounds latLngBounds, Resources resources, GoogleMap googleMap, MapBaseActivity activity) {
        MarkerOptions markerOptions;
        boolean wasIconDirty = this.iconDirty;
        this.iconDirty = false;
        LatLng latLng = getLatLng();
        if (latLng == null) {
            return removeMarker() ? -1 : 0;
        }
        if (!latLngBounds.contains(latLng)) {
            return removeMarker() ? -1 : 0;
        }
        if (this.marker != null) {
            if (!wasIconDirty) {
                return 0;
            }
            BitmapDescriptor bitmap = getBitmap(resources);
            if (bitmap == null) {
                return 0;
            }
            this.marker.setIcon(bitmap);
            this.marker.setZIndex(0.0f);
            this.marker.setAlpha(0.8f);
            return 1;
        }
        Marker marker = null;
        // A new marker is added only when resources, map and createMarkerOptions are all
        // available; the base createMarkerOptions returns null, so only subclasses add markers.
        // Tagging the marker with this point lets it be found again through getTag.
        if (resources != null && googleMap != null && this.marker == null && (markerOptions = createMarkerOptions(resources, activity)) != null) {
            removeMarker();
            Marker addedMarker = googleMap.addMarker(markerOptions);
            this.marker = addedMarker;
            addedMarker.setTag(this);
            marker = this.marker;
        }
        if (marker != null) {
            return 1;
        }
        return 0;
    }

    public MarkerOptions createMarkerOptions(Resources resources, MapBaseActivity activity) {
        return null;
    }

    /**
     * Errors from Marker.remove are swallowed and the field is cleared anyway; the result says
     * whether a marker was present.
     */
    public final boolean removeMarker() {
        if (this.marker == null) {
            return false;
        }
        try {
            this.marker.remove();
        } catch (Throwable unused) {
        }
        this.marker = null;
        return true;
    }

    /**
     * Fills in only what this point lacks, taking location, key, xml and full name from other;
     * existing values are never replaced. Coordinates pass through the range-checked setters.
     */
    public final void mergeFrom(GeoPoint other) {
        if (other == null) {
            return;
        }
        if (!hasValidLocation() && other.hasValidLocation()) {
            setValidLatitude(other.latitude);
            setValidLongitude(other.longitude);
        }
        if (TextUtils.isEmpty(this.key)) {
            this.key = other.key;
        }
        if (TextUtils.isEmpty(this.xml)) {
            this.xml = other.xml;
        }
        if (TextUtils.isEmpty(this.fullName)) {
            String str = other.fullName;
            if (!TextUtils.isEmpty(str)) {
                setFullName(str);
            }
        }
    }

    /**
     * The base version logs and returns false; subclasses that fetch data override it.
     */
    public boolean refreshFromInternet(final Context context, boolean force, final RefreshCallback callback) {
        Logger4.info(getTag(), "refreshFromInternet not implemented. isAlways=" + force);
        return false;
    }

    /**
     * Returns null while suppressed, loading or never updated, then a non-empty errorText as it
     * is. Reaching the last line means pending is false and context is set, so the error_unknown
     * string is returned with any "99" replaced by "no data".
     */
    public final String getStatusText(Context context, boolean suppress, boolean pending) {
        if (suppress || this.loading || this.lastUpdate == 0) {
            return null;
        }
        String str = this.errorText;
        if (!TextUtils.isEmpty(str) || suppress || pending || context == null) {
            return str;
        }
        return context.getString(pending ? R.string.loading : R.string.error_unknown).replace("99", "no data");
    }
}
