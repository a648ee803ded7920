/*
 * Stores app settings by key in one of two modes: when map is set, every typed getter and putter
 * works on that in-memory TreeMap, which load fills from a SharedPreferences file or its backup
 * and save flushes; otherwise they go straight to the preferences file picked by the constructor,
 * and most putters skip the write when the stored value already matches. Typed accessors for
 * units, time format, purchase and ads state, colors and map positions sit on top, many memoizing
 * their first read in -1 sentinel caches, some static and so shared by all instances. getInstance
 * builds one shared instance, and the first construction with a context in a process records the
 * creation time and version.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.Galrarel.Map.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class PreferencesStorage {

    /**
     * Label ids for the three time units; setUnitName or setUnitNameWithShort can copy such labels
     * into a name array.
     */
    public final static int[] timeUnitResIds = new int[] {R.string.unit_time_local, R.string.unit_time_phone, R.string.unit_time_utc };
    /**
     * Built-in names of the five time formats, index for index with timeFormatValues; setUnitName
     * and setUnitNameWithShort overwrite a slot when handed this array.
     */
    public final static String[] timeFormatNames = new String[] { "auto", "12", "24", "12 short", "24 short" };
    public final static int[] timeFormatValues = new int[] { 0, 1, 2, 3, 4 };
    /**
     * Distance unit labels in the same order as distanceUnitSuffixes, so index 0 is km, 1 mi and 2
     * nmi; getDistanceUnit returns such an index.
     */
    public final static int[] unitDistances = new int[] { R.string.unit_km, R.string.unit_mi, R.string.unit_nmi };
    /**
     * Short names of the three measurement modes; measurementModeDescriptions holds their long
     * texts at the same indexes, and getMeasurementMode's default 0 selects the first.
     */
    public final static int[] measurementModeNames = new int[] { R.string.tide_mode_off, R.string.tide_mode_height, R.string.tide_mode_height_low };
    public final static int[] measurementModeDescriptions = new int[] { R.string.tide_mode_off_long, R.string.tide_mode_height_long, R.string.tide_mode_height_low_long };
    // the tide graph's measurement height, NaN until read from "TideGraphMeasurementHeight"
    public float tideMeasurementHeight = Float.NaN;
    public final static int[] formatIndexes = new int[] { 0,1,2,3,4 };
    public final static int[] distanceUnitResIds = new int[] {R.string.unit_sm, R.string.unit_m, R.string.unit_inch, R.string.unit_feet };
    public final static String[] distanceUnitSuffixes = new String[] { "km", "mi", "nmi" };
    /**
     * Text size choices; 12 is getTextSize's default and the size at which getTextSizePx returns
     * the textSize dimension unscaled.
     */
    public final static int[] textSizes = new int[] { 4, 6, 8, 10, 11, 12, 13, 14, 16, 18, 20, 24, 30 };

    public static Class helperClass;
    // the app's map screen, set by MapApplication
    public static Class radarActivityClass;
    public static Class consentActivityClass;
    /**
     * Shared across instances; getAppId fills it from the stored "appID" or generates one.
     */
    public static String appId = null;
    /**
     * Backing store while map is null; it stays null after the no-argument constructor or a failed
     * constructor, and then the getters return their defaults and the key-first put methods only
     * log.
     */
    public SharedPreferences preferences = null;
    public static PreferencesStorage instance = null;
    /**
     * The three activation caches use -1 for "not read yet"; after the first read they keep the
     * stored value, so later writes to those keys are not seen by this instance.
     */
    public int marketPlaceCache = -1;
    public int activatorExternalCache = -1;
    public int activationServerCache = -1;
    /**
     * Static, so every instance built with a context shares the default preferences file opened
     * first.
     */
    public static SharedPreferences defaultPreferences = null;
    /**
     * -1 until read; 0 or less means no reward; otherwise the reward's expiry in epoch
     * milliseconds.
     */
    public long purchaseRewardTimeCache = -1;
    /**
     * Static, so the first computed unit is shared by all instances.
     */
    public static int distanceUnitCache = -1;
    /**
     * -1 until read, -2 when the key was absent, else the stored 0 or 1; the first load and every
     * write hold lock.
     */
    public static int purchasedCache = -1;
    public static final Object lock = new Object();

    /**
     * Static cache of the tide unit, -1 until read or set; setTideUnit keeps it in step with the
     * stored value.
     */
    public static int tideUnitCache = -1;
    public int googleStoreEnabledCache = -1;

    /**
     * Static caches of TimeZone and TimeUnitFormat, -1 until read; getTimeZone and
     * getTimeUnitFormat replace a stored -1 with 1 and 0.
     */
    public static int timeZoneCache = -1;
    public static int timeUnitFormatCache = -1;

    /**
     * -1 until isTvEnabled asks the package manager; then 1 when the device has the leanback
     * feature, else 0.
     */
    public int leanbackCache = -1;

    public static int nightDayMode = -1;
    public int mapBsvType = -1;

    // the weather icon style: 0 classic, 1 symbols, 2 photo, 3 large classic
    public final int getIconSetIndex(Context context) {
        return getInt("IconSet", 0);
    }

    // the main map's type, written by MapWidgetSettings.setMainMapType
    public final int getMapBsvType() {
        // -1 marks "not read", so a stored -1 is read again on every call instead of being cached.
        if (mapBsvType == -1) {
            mapBsvType = getInt("MapBsvType", 0);
        }
        return mapBsvType;
    }

    // An options file (e.g. GalrarelWeatherOptions): values are kept in memory and written by save.
    public boolean loaded;
    /**
     * Set at the start of save and cleared only when the main file commits, so it stays true after
     * a save without a context or a failed commit.
     */
    public boolean modified;
    /**
     * When non-null, every typed getter and putter uses this map instead of preferences; it is not
     * created here, so load, describe and the value-first setters need it assigned first. TreeMap
     * keeps keys sorted, which orders describe's output.
     */
    public TreeMap map;
    /**
     * Name of the SharedPreferences file behind the options file; the backup is read only when
     * this one is empty and written only when save is asked for a backup.
     */
    public String fileName;
    public String backupFileName;

    public PreferencesStorage() {
    }

    // the options file's settings, a key and its value a line (the diagnostic report's list)
    public final String describe() {
        StringBuilder sb = new StringBuilder();
        // A null value prints as "null".
        for (Object key : map.keySet()) sb.append(key).append(":\t").append(map.get(key)).append("\r\n");
        return sb.toString();
    }

    /**
     * Reads fileName, falling back to backupFileName only when the first is empty, and returns
     * whether any entry was found; loaded becomes true and modified false even when nothing was
     * read.
     */
    public final boolean load(Context context) {
        context = AppContext.get(context);
        Map stored = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getAll();
        if (stored.isEmpty() && backupFileName != null) {
            stored = context.getSharedPreferences(backupFileName, Context.MODE_PRIVATE).getAll();
        }
        // putAll merges without clearing, so keys already in map but absent from the file keep
        // their in-memory values.
        map.putAll(stored);
        loaded = true;
        modified = false;
        return !stored.isEmpty();
    }

    // Writes the options file, and its backup when asked; without a context the values wait for the next save.
    public final boolean save(Context context, boolean backup) {
        // Marked first, so returning early without a context leaves the values flagged as unsaved.
        modified = true;
        context = AppContext.get(context);
        if (context == null) {
            return false;
        }
        // Only the main file's commit decides the result; a failed backup write is not reported.
        boolean ok = writeValues(context, fileName);
        if (backup && backupFileName != null) {
            writeValues(context, backupFileName);
        }
        modified = !ok;
        return ok;
    }

    public final boolean writeValues(Context context, String name) {
        // clear() first means keys no longer in map vanish from the file; commit writes
        // synchronously and returns its success.
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Types without a matching putter become strings: a Double 1.5 is stored as "1.5", and
            // after a reload getValue with a Double default returns that default since the class
            // is now String. Null values are skipped, so their keys end up absent, and a string
            // set read by load comes back as its toString text.
            if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value != null) editor.putString(key, value.toString());
        }
        return editor.commit();
    }

    // Sets a value of the options file; true when it changed.
    public final boolean setValue(String key, Object value) {
        // put returns the previous mapping, e.g. null over null gives false, Integer 5 over
        // Integer 5 false, Long 5 over Integer 5 true, since equals also compares the type. A null
        // value is kept as a mapping to null, not a removal.
        Object old = map.put(key, value);
        return value == null ? old != null : !value.equals(old);
    }

    /**
     * These int variants, like putLong(long, String), setBoolean and setFloat, write straight to
     * the map without checking it and take the value before the key, unlike putInt(String, int).
     */
    public final boolean setInt(int value, String key) {
        return setValue(key, value);
    }

    public final boolean putInt(int value, String key) {
        return setValue(key, value);
    }

    public final boolean putLong(long value, String key) {
        return setValue(key, value);
    }

    public final boolean setBoolean(String key, boolean value) {
        return setValue(key, value);
    }

    public final boolean setFloat(String key, float value) {
        return setValue(key, value);
    }

    /**
     * Returns the default when the key is missing, maps to null, or holds another class than the
     * default, e.g. a stored Long 5 read with Integer default 0 gives 0; a null default accepts
     * any stored type.
     */
    public final Object getValue(String key, Object defaultValue) {
        Object value = map.get(key);
        return value == null || (defaultValue != null && value.getClass() != defaultValue.getClass()) ? defaultValue : value;
    }

    /**
     * The context of the first call builds the shared instance; contexts passed later are ignored.
     */
    public static PreferencesStorage getInstance(final Context context) {
        if (instance == null) {
            synchronized(PreferencesStorage.class) {
                if (instance == null) {
                    instance = new PreferencesStorage(context);
                }
            }
        }
        return instance;
    }

    /**
     * Any failure is logged and swallowed, so the object is still returned, possibly with
     * preferences null.
     */
    public PreferencesStorage(Context context) {
        try {
            context = AppContext.get(context);

            // a null name selects the package's default preferences file
            final String preferencesName = null;
            if (TextUtils.isEmpty(preferencesName)) {
                if (defaultPreferences == null)
                    defaultPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                preferences = defaultPreferences;
            } else {
                preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            }
            initCreateInfo(context);
        } catch (Throwable e) {
            Logger4.error(getTag(), "BsvStorage()", e);
        }
    }

    public static boolean initialized = false;
    /**
     * The static flag is set before the work, so a throw still keeps later instances from
     * retrying.
     */
    public final void initCreateInfo(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        try {
            // getCreateTime itself stores the current time when none is kept.
            final long createTime = getCreateTime();
            if (createTime == 0) {
            	putLong("CreateTime", System.currentTimeMillis());
            }

            final String version = AgreementUtils.getVersionName(context);
            if (!TextUtils.isEmpty(version)) {
                // CreateVersion and LastVersion are written together only while CreateVersion is
                // still empty, i.e. on the first run that knows a version name.
                if (TextUtils.isEmpty(getString("CreateVersion", null))) {
                    Logger4.info(getTag(), "setCreateVersion sVersion=" + version);
                    putString("CreateVersion", version);
                    putString("LastVersion", version);
                }
                // One key per version, the name appended to "VersionUpdateTime_", holding when
                // that version first initialised; an existing stamp is kept.
                long versionUpdateTime = version == null ? 0 : getLong("VersionUpdateTime_" + version, 0);
                if (versionUpdateTime == 0) {
                    versionUpdateTime = System.currentTimeMillis();
                    if (version != null) {
                        putLong("VersionUpdateTime_" + version, versionUpdateTime);
                    }
                }
            }
        } catch (Throwable e) {
            Logger4.error("BsvStorage", "getInstance", e);
        }
    }

    /**
     * A negative index, null activity or zero id leaves the array untouched, as does an index past
     * its end; the array parameter hides the static timeFormatNames.
     */
    public static void setUnitName(final String[] timeFormatNames, int index, int stringId, final HostActivity activity) {
        if ((index < 0) || (activity == null) || (stringId == 0)) {
            return;
        }
        String s = activity.getString(stringId);
        if ((index >= 0) && (s != null) && (index < timeFormatNames.length)) {
            timeFormatNames[index] = s;
        }
    }
    public static void setUnitNameWithShort(final String[] timeFormatNames, int index, int stringId, final HostActivity activity) {
        if ((index < 0) || (activity == null) || (stringId == 0)) {
            return;
        }
        // The label gets " - " and the shortForm string appended, e.g. a label X becomes "X - "
        // followed by that string.
        String s = activity.getString(stringId) + " - " + activity.getString(R.string.shortForm);
        if ((index >= 0) && (index < timeFormatNames.length)) {
            timeFormatNames[index] = s;
        }
    }

    public final int getDistanceUnit(final HostActivity activity) {
        // TypedWrapper.instanceCounter holds the system 24-hour setting here: 0 not yet known, 1
        // for 24-hour, -1 for 12-hour. Without a stored unit, 24-hour picks 0 (km) and anything
        // else, including unknown with a null activity, picks 1 (mi).
        if (distanceUnitCache == -1) {
            if (TypedWrapper.instanceCounter == 0) {
                if (activity != null) {
                    TypedWrapper.instanceCounter = DateFormat.is24HourFormat(activity) ? 1 : -1;
                }
            }
            distanceUnitCache = getInt("UnitDistanceLength", ((TypedWrapper.instanceCounter == 1) ? 0 : 1));
        }
        return distanceUnitCache;
    }

    public final boolean getPurchaseRewardTime() {
        // Once the stored expiry has passed, cache and stored value are both reset to 0, so later
        // calls return false without looking at the clock; e.g. an expiry one hour ahead gives
        // true until that hour ends.
        if (purchaseRewardTimeCache == -1) {
            purchaseRewardTimeCache = getLong("PurchaseRewardTime", 0);
        }
        if (purchaseRewardTimeCache <= 0) {
            return false;
        }
        if (purchaseRewardTimeCache >= System.currentTimeMillis()) {
            return true;
        }
        purchaseRewardTimeCache = 0;
        putLong("PurchaseRewardTime", 0);
        return false;
    }

    public final boolean getMarketPlaceAllowAlways() {
        // Only a stored 1 counts; any other value, including the default 0, means false.
        if (marketPlaceCache == -1) {
            marketPlaceCache = getInt("MarketPlaceAllowAlways", 0);
        }
        return marketPlaceCache == 1;
    }

    public final boolean getActivationServer() {
        if (activationServerCache == -1) {
            activationServerCache = getInt("ActivationServer", 0);
        }
        return activationServerCache == 1;
    }
    public final boolean getActivationExternalApp() {
        if (activatorExternalCache == -1) {
            activatorExternalCache = getInt("ActivationExternalApp", 0);
        }
        return activatorExternalCache == 1;
    }

    public final boolean isPurchasedWith(boolean rewardTime, boolean marketPlace, boolean externalApp) {
        // Loaded once under lock with a second check inside; an absent key caches -2, which means
        // not purchased but stops rereading.
        if (purchasedCache == -1) {
            synchronized (lock) {
                if (purchasedCache == -1) {
                    purchasedCache = getInt("isPurchased", -2);
                }
            }
        }

        // The flags add further sources, and marketPlace enables both MarketPlaceAllowAlways and
        // ActivationServer. The || chain stops at the first true, so an expired reward is only
        // cleared when that term is reached.
        return (purchasedCache == 1)
                || (rewardTime && getPurchaseRewardTime())
                || (marketPlace && getMarketPlaceAllowAlways())
                || (marketPlace && getActivationServer())
                || (externalApp && getActivationExternalApp());
    }

    public final boolean isPurchased() {
        return isPurchasedWith(true, true, true);
    }

    /**
     * Not cached: reads isPurchasedSubs on every call.
     */
    public final boolean isPurchasedSubs() {
        return getInt("isPurchasedSubs", 0) == 1;
    }
    public final boolean isAdsPersonalised() {
        // A stored 0 or 1, or no value, means false; any other number means true.
        long last = getLong("AdsPesronalised", 0);
        if ((last == 0) || (last == 1)) {
            return false;
        }
        return true;
    }
    public final boolean isAdsAllowed() {
        // A purchased user always gets true. Otherwise ads are refused while GoogleStoreEnabled
        // (default true, cached per instance) is set or the build is restricted, so true needs the
        // store disabled and an unrestricted build.
        if (!isPurchased()) {
            if (googleStoreEnabledCache == -1) {
                googleStoreEnabledCache = getBoolean("GoogleStoreEnabled", true) ? 1 : 0;
            }
            if ((googleStoreEnabledCache == 1) || AgreementUtils.isRestrictedBuild()) {
                return false;
            }
        }
        return true;
    }
    public final void setTideUnit(int timeUnit) {
        // -1 is ignored because it marks an unread cache; an unchanged unit skips the write.
        if (tideUnitCache != timeUnit) {
            if (timeUnit != -1) {
                tideUnitCache = timeUnit;
                putInt("TideUnit", timeUnit);
            }
        }
    }

    public final void setLastActivityMap(boolean val) {
        putBoolean("isLastActivityMap", val);
    }

    // type 2 is an in-app purchase, type 1 a subscription
    public final void setPurchasedType(String id, int type, boolean allPurchased) {
        // Any type other than 1 or 2 goes to setPurchased. The product id is stored only when
        // granting with a non-empty id; revoking clears the ids inside setPurchasedSubs or
        // setPurchasedInApp.
        if (type == 2) {
            setPurchasedInApp(allPurchased);
        } else if (type == 1) {
            setPurchasedSubs(allPurchased);
        } else {
            setPurchased(allPurchased);
        }
        if (allPurchased && (type == 1)) {
            if (!TextUtils.isEmpty(id)) {
                putString("isPurchasedSubsID", id);
            }
        } else if (allPurchased && (type == 2)) {
            if (!TextUtils.isEmpty(id)) {
                putString("isPurchasedInAppID", id);
            }
        }
    }
    public final void setPurchasedSubs(boolean val) {
        int newValue = val ? 1 : 0;
        putInt("isPurchasedSubs", newValue);
        // Granting also sets the history flag and the overall isPurchased; revoking clears only
        // this flag and its id, leaving isPurchased as it is.
        if (val) {
            putBoolean("setPurchasedSubsInHistory", true);
            setPurchased(true);
        } else {
            putString("isPurchasedSubsID", null);
        }
    }
    public final void setPurchasedInApp(boolean val) {
        int newValue = val ? 1 : 0;
        putInt("isPurchasedInApp", newValue);
        // Granting also sets the overall isPurchased; revoking clears only this flag and its id.
        if (val) {
            setPurchased(true);
        } else {
            putString("isPurchasedInAppID", null);
        }
    }
    public final void setPurchased(boolean val) {
        int newValue = val ? 1 : 0;
        // Cache and stored value change together under lock, and only when the new value differs
        // from the cache.
        if (newValue != purchasedCache) {
            synchronized (lock) {
                purchasedCache = newValue;
                putInt("isPurchased", newValue);
            }
            Logger4.info(getTag(), "setPurchased=" + newValue);
        }
        // Every revoke cascades to in-app and subscription; those calls pass false, which never
        // calls back into setPurchased, so there is no loop.
        if (!val) {
            setPurchasedInApp(false);
            setPurchasedSubs(false);
        }
    }

    public final int getInt(final String key, final int defaultValue) {
        // In map mode the null-key check is skipped, and getValue's type check means a value
        // stored as another type yields the default rather than a cast error; in direct mode
        // SharedPreferences.getInt throws ClassCastException for such a key.
        if (map != null) {
            return (Integer) getValue(key, defaultValue);
        }
        if (key == null) {
            Logger4.error(getTag(), "getInt key== null", null);
            return defaultValue;
        }

        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "getInt mSharedPreferences== null", null);
            return defaultValue;
        }
        return mSharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Unlike getInt, the direct path has no null-key check.
     */
    public final long getLong(final String key, final long defaultValue) {
        if (map != null) {
            return (Long) getValue(key, defaultValue);
        }
        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "getLong mSharedPreferences== null", null);
            return defaultValue;
        }
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public final boolean getBoolean(final String key, final boolean defaultValue) {
        if (map != null) {
            return (Boolean) getValue(key, defaultValue);
        }
        if (key == null) {
            Logger4.error(getTag(), "getBoolean key== null", null);
            return defaultValue;
        }

        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "getBoolean mSharedPreferences== null", null);
            return defaultValue;
        }
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public final void putBoolean(final String key, boolean value) {
        if (map != null) {
            setValue(key, value);
            return;
        }
        if (key== null) {
            Logger4.error(getTag(), "putBoolean key== null", null);
            return;
        }

        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "putBoolean mSharedPreferences== null", null);
            return;
        }
        // apply writes asynchronously; unlike putInt and putLong, the value is written even when
        // unchanged.
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (editor == null) {
            return;
        }

        editor.putBoolean(key, value);
        editor.apply();
    }

    public final void putLong(final String key, final long value) {
        if (map != null) {
            setValue(key, value);
            return;
        }
        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "putLong mSharedPreferences== null", null);
            return;
        }

        // The default can never equal value, so a missing key always counts as changed: value 0
        // reads with default Long.MIN_VALUE and gets written, while value Long.MIN_VALUE reads
        // with Long.MAX_VALUE.
        long valueExist = getLong(key, (value == Long.MIN_VALUE) ? Long.MAX_VALUE : Long.MIN_VALUE);
        if (valueExist != value) {
            final SharedPreferences.Editor editor = mSharedPreferences.edit();
            if (editor == null) {
                return;
            }
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public final void putInt(final String key, final int value) {
        if (map != null) {
            setValue(key, value);
            return;
        }
        if (key == null) {
            Logger4.error(getTag(), "putInt key== null", null);
            return;
        }

        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "putInt mSharedPreferences== null", null);
            return;
        }

        // Same approach as putLong: value 5 reads with default Integer.MIN_VALUE, so a missing key
        // is written, and Integer.MIN_VALUE itself reads with 0.
        int valueExist = getInt(key, (int) ((value == Integer.MIN_VALUE) ? 0 : Integer.MIN_VALUE));
        if (valueExist != value) {
            final SharedPreferences.Editor editor = mSharedPreferences.edit();
            if (editor == null) {
                return;
            }
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public final void putFloat(final String key, final float value) {
        if (map != null) {
            setValue(key, value);
            return;
        }
        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "putFloat mSharedPreferences== null", null);
            return;
        }

        // NaN never equals anything, so a missing key is always written, and storing NaN writes
        // again on every call.
        float valueExist = getFloat(key, Float.NaN);
        if (valueExist != value) {
            final SharedPreferences.Editor editor = mSharedPreferences.edit();
            if (editor == null) {
                return;
            }
            editor.putFloat(key, value);
            editor.apply();
        }
    }

    public final boolean putString(final String key, final String value) {
        if (map != null) {
            return setValue(key, value);
        }
        if (key == null) {
            Logger4.error(getTag(), "putString key== null", null);
            return false;
        }

        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "putString mSharedPreferences== null", null);
            return false;
        }

        // Returns true only when a write happened; a null value removes the key, as
        // Editor.putString does with null.
        String valueExist = getString(key, null);
        if ((value == null) && (valueExist == null)) {
            return false;
        }

        // Writes when exactly one side is null, or when both are set and
        // AgreementUtils.stringsEqual reports a difference.
        if (((value != null) && (valueExist != null) && !AgreementUtils.stringsEqual(value, valueExist)) || ((value == null) && (valueExist != null)) || ((value != null) && (valueExist == null))) {
            final SharedPreferences.Editor editor = mSharedPreferences.edit();
            if (editor == null) {
                return false;
            }
            editor.putString(key, value);
            editor.apply();
            // Values of keys starting with "hidden_" are logged masked.
            Logger4.info(getTag(), "putString: " + key + " value=" + Logger4.toLogString(key.startsWith("hidden_") ? "*****" : value));
            return true;
        }
        return false;
    }   
    
    public final String getString(final String key, final String defaultValue) {
        if (map != null) {
            return (String) getValue(key, defaultValue);
        }
        if (key == null) {
            Logger4.error(getTag(), "getString key== null", null);
            return defaultValue;
        }

        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "getString mSharedPreferences== null", null);
            return defaultValue;
        }
        return mSharedPreferences.getString(key, defaultValue);
    }   
   
    public final float getFloat(final String key, final float defaultValue) {
        if (map != null) {
            return (Float) getValue(key, defaultValue);
        }
        final SharedPreferences mSharedPreferences = preferences;
        if (mSharedPreferences == null) {
            Logger4.error(getTag(), "getFloat mSharedPreferences== null", null);
            return defaultValue;
        }
        return mSharedPreferences.getFloat(key, defaultValue);
    }


    public static int adsOpenCache = -100;
    /**
     * The first call stamps AdsOpenTime and returns false; later calls return true once the period
     * has passed, e.g. with the default 72 hours and a stamp at T, true after T + 259,200,000 ms.
     * A period of 0 or less never expires, and nothing here resets the stamp.
     */
    public final boolean isAdsOpenExpired() {
        final int hours = getInt("AdsOpenPeriodHours", 72);
        if (hours > 0) {
            final long adsTime = getLong("AdsOpenTime", 0);
            if (adsTime == 0) {
                putLong("AdsOpenTime", System.currentTimeMillis());
                return false;
            }

            // The long literal makes the multiplication run in long, so large hour counts don't
            // overflow int.
            final long diff = hours * 3600000L + adsTime;
            if (diff < System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    public final int getTextSize(int type) {
        // Type 0 selects the "TextSize_a" key; every other type shares "TextSize_w".
        return getInt((type == 0) ? "TextSize_a" : "TextSize_w", 12);
    }

    public final float getTextSizePx(int type, Context context) {
        // Scales the textSize dimension by size/12, e.g. a 36 px dimension at size 16 gives 48 px;
        // without a context the base is 12, so the result equals the size. Results of 1 or less
        // become 1.
        float s = ((context == null) ? 12 : context.getResources().getDimension(R.dimen.textSize)) * getTextSize(type) / 12;
        if (s > 1) {
            return s;
        }
        return 1;
    }

    public final String getPurchaseStatus() {
        // The first match in this order wins. The purchase branches read purchasedCache directly,
        // so while it is still -1 they are skipped and null is returned unless an earlier source
        // matched.
        if (getPurchaseRewardTime()) {
            return "rwd";
        } else if (getMarketPlaceAllowAlways()) {
            return "mpaa";
        } else if (getActivationServer()) {
            return "as";
        } else if (getActivationExternalApp()) {
            return "aea";
        } else if ((purchasedCache == 1) && isPurchasedSubs()) {
            String id = getString("isPurchasedSubsID", null);
            return TextUtils.isEmpty(id) ? "subs" : id;
        } else if ((purchasedCache == 1) && (getInt("isPurchasedInApp", 0) == 1)) {
            String id = getString("isPurchasedInAppID", null);
            return TextUtils.isEmpty(id) ? "inapp" : id;
        } else if ((purchasedCache == 1)) {
            return "unk";
        }
        return null;
    }

    /**
     * Log tag for this class's messages; subclasses can override it.
     */
    public String getTag() {
        return "BsvStorage";
    }

    public final int getColor(int colorId, Context context, int colorInvert) {
        // Both flags start from the night mode seen without a context; the context's mode is
        // consulted only when no color is stored under the first key.
        boolean night = ColorUtils.isNightMode(null);
        boolean nightKey = ColorUtils.isNightMode(null);
        // E.g. colorId 1 and colorInvert 0 by day give "ColorDay_1_0".
        String key = colorKey(colorInvert, colorId, false, nightKey);
        SharedPreferences sp = preferences;
        if (((sp == null) || !sp.contains(key)) && (context != null)) {
            final boolean contextNight = ColorUtils.isNightMode(context);
            if (contextNight != night) {
                key = colorKey(colorInvert, colorId, false, contextNight);
                night = contextNight;
            }
        }

        // With nothing stored, the color comes from the resource or the built-in fallback and is
        // saved under key, so later calls read the stored value; an id outside the switch stores
        // and returns 0.
        if ((sp == null) || !sp.contains(key)) {
            int color = 0;
            final boolean invert = colorInvert != 0;

            switch (colorId) {
                case 1: color = resolveColor(R.color.coreBkBlue, colorId, invert, night ? 0xFF000001 : 0xFF0070B4, context, night); break;
                case 3: color = resolveColor(R.color.coreTextWhite, colorId, invert, night ? 0xFF808081 : 0xFFFFFFFE, context, night); break;
                case 61: color = resolveColor(R.color.coreBkTideGraphColor, colorId, invert, night ? 0xFF202021 : 0x80FFFFFE, context, night); break;
                case 62: color = resolveColor(R.color.coreBkItemFocused, colorId, invert, night ? 0x80808081 : 0x80FFFFFE, context, night); break;
                case 63: color = resolveColor(R.color.coreBkBlueHeader, colorId, invert, night ? 0xFF202021 : 0xFF0090C1, context, night); break;
            }

            putInt(key, color);

            return color;
        }
        return getInt(key, 0xFF808080);
    }

    /**
     * The def form ignores colorInvert, e.g. colorId 63 at night gives "ColorNightDef_63"; id 0
     * gets no suffix.
     */
    public static String colorKey(int colorInvert, int colorId, boolean def, boolean night) {
        if (def) {
            return suffixWithId(colorId, night ? "ColorNightDef" : "ColorDayDef");
        } else {
            String key = night ? "ColorNight" : "ColorDay";
            return new StringBuilder().append(suffixWithId(colorId, key)).append("_").append(String.valueOf(colorInvert)).toString();
        }
    }

    public final int resolveColor(int resColorId, int colorId, boolean inverted, int colorDef, final Context context, boolean night) {
        // An inverted request prefers a stored per-id default color; otherwise the resource color
        // is used, and a missing context, a zero resource id or any failure falls back to
        // colorDef.
        if (inverted) {
            String key = colorKey(0, colorId, true, night);
            SharedPreferences sp = preferences;
            boolean exist = (sp == null) ? false : sp.contains(key);
            if (exist) {
                return getInt(key, colorDef);
            }
        }

        if ((context == null) || (resColorId == 0)) {
            return colorDef;
        }

        try {
            return ContextCompatHelper.getColor(context, resColorId);
        } catch (Throwable e) {
        }
        return colorDef;
    }

    public static String suffixWithId(long id, String prefix) {
        // Id 0 yields the prefix alone; otherwise e.g. (5, "TideMeasurementMode") gives
        // "TideMeasurementMode_5".
        return ((id == 0) || (id == 0)) ? prefix : new StringBuilder(prefix).append("_").append(String.valueOf(id)).toString();
    }

    public static String userScopedKey(String baseKey, String userId) {
        // E.g. ("Color", "42") gives "Color_user_42"; a null user keeps the base key.
        if (userId== null) {
            return baseKey;
        }
        return baseKey + "_user_" + userId;
    }

    public final String getAppName()
    {
        return getString("AppName", "app");
    }

    public final String getAppId(){
        // The assignment inside the condition reloads appId from the stored "appID" when the
        // static is empty; only when both are empty is a new id built from "z_" and a random UUID
        // with MathUtils.concat and stored.
        if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(appId = getString("appID", null))) {
            final String r = UUID.randomUUID().toString();
            appId = MathUtils.concat("z_", TextUtils.isEmpty(r) ? String.valueOf(System.currentTimeMillis()) : r);
            putString("appID", appId);
            return appId;
        }
        return appId;
    }

    public final void dumpSettings(StringBuilder sb) {
        final SharedPreferences sp = preferences;
        try {
            // A failure on the first append abandons the dump.
            sb.append("settings: ");
        } catch (Throwable e) {
            return;
        }

        try {
            if (sp == null) {
                sb.append(" Preferences is null\r\n");
            } else {
                sb.append("\r\n");

                Map m = sp.getAll();
                Set<String> s = m == null ? null : m.keySet();
                List<String> keys = s == null ? null : new ArrayList<>(s);
                if (keys != null) {
                    // Keys are sorted so the dump has a stable order.
                    Collections.sort(keys);

                    for (String k : keys) {
                        if (k == null) {
                            continue;
                        }
                        try {
                            sb.append(k).append(":\t");
                            Object obj = m.get(k);
                            // A null value leaves its key label without a line break, so the next
                            // key follows on the same line.
                            if (obj == null) {
                                continue;
                            }
                            // Values of keys containing "password", the key "CrewA" and keys
                            // starting with "hidden_" are masked.
                            if (k.contains("password") || (k.compareTo("CrewA") == 0) || k.startsWith("hidden_")) {
                                obj = "*******";
                            }
                            sb.append(obj.toString()).append("\r\n");
                        } catch (Throwable e) {
                            sb.append(e.getMessage());
                            return;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    public final void appendDebugInfo(StringBuilder sb) {

        Logger4.appendField(sb, " CreateTime: ", Logger4.formatTime(getCreateTime()));
        // Whole days since creation by integer division, e.g. 36 hours gives 1; getCreateTime
        // stamps now when no time is kept, giving 0.
        Logger4.appendField(sb, " DaysFromCreate: ", String.valueOf((System.currentTimeMillis() - getCreateTime()) / 86400000L));
        String s = AgreementUtils.getVersionName(null);
        long versionUpdateTime = (s == null) ? 0 : getLong("VersionUpdateTime_" + s, 0);
        Logger4.appendField(sb, " versionUpdateTime: ", Logger4.formatTime(versionUpdateTime));
        Logger4.appendField(sb, " CreateVersion: ", getString("CreateVersion", null));
        Logger4.appendField(sb, "shopID ", String.valueOf(getInt("ShopID", 50)));
        // This call also loads purchasedCache when still unread.
        Logger4.appendFlag(sb, "isPurchased ", isPurchasedWith(true, true, true));
        if (isPurchasedWith(true, true, true)) {
            Logger4.appendFlag(sb, "isPurchaseRewardTime ", getPurchaseRewardTime());
            Logger4.appendFlag(sb, "getMarketPlaceAllowAlways ", getMarketPlaceAllowAlways());
            Logger4.appendFlag(sb, "getActivationServer ", getActivationServer());
            Logger4.appendFlag(sb, "getActivationExternalApp ", getActivationExternalApp());
            Logger4.appendField(sb, "PurchasedDebug ", String.valueOf(-1));
        }
    }

    public final long getCreateTime() {
        // The first call stores the current time, so later calls return that same moment.
        long time = getLong("CreateTime", 0);
        if (time == 0) {
            time = System.currentTimeMillis();
            putLong("CreateTime", time);
            return time;
        }
        return time;
    }

    public final int getTideUnit(Context context) {
        // Absent or stored -1, the unit follows the system 24-hour setting: 1 for 24-hour, 3
        // otherwise, including when it is unknown and no context is given; that fallback is cached
        // but not stored.
        if (tideUnitCache == -1) {
            tideUnitCache = getInt("TideUnit", -1);
        }
        if (tideUnitCache == -1) {
            if (TypedWrapper.instanceCounter == 0 && context != null) {
                TypedWrapper.instanceCounter = DateFormat.is24HourFormat(context) ? 1 : -1;
            }
            tideUnitCache = TypedWrapper.instanceCounter == 1 ? 1 : 3;
        }
        return tideUnitCache;
    }

    public final int getTimeZone()
    {
        if (timeZoneCache == -1) {
            timeZoneCache = getInt("TimeZone", 1);
        }
        if (timeZoneCache == -1) {
            timeZoneCache = 1;
        }

        return timeZoneCache;
    }

    public final int getTimeUnitFormat()
    {
        if (timeUnitFormatCache == -1) {
            timeUnitFormatCache = getInt("TimeUnitFormat", 0);
        }

        if (timeUnitFormatCache == -1) {
            timeUnitFormatCache = 0;
        }
        return timeUnitFormatCache;
    }

    public final boolean uses24HourFormat(Context context)
    {
        int index = getTimeUnitFormat();
        // values outside 1..4 follow the system setting
        if ((index < 1) || (index > 4)) {
            if (TypedWrapper.instanceCounter == 0 && context != null) {
                final boolean is24HourFormat = DateFormat.is24HourFormat(context);
                TypedWrapper.instanceCounter = is24HourFormat ? 1 : -1;
            }
            return TypedWrapper.instanceCounter == 1;
        } else {
            // Formats 1 and 3 are 12-hour, 2 and 4 are 24-hour.
            if ((index == 1) || (index == 3)) {
                return false;
            }
            return true;
        }
    }

    public final boolean isTvEnabled() {
        if (leanbackCache == -1) {
            // The feature lookup runs once per instance through AppContext.get(null).
            leanbackCache = AppContext.get(null).getPackageManager().hasSystemFeature("android.software.leanback") ? 1 : 0;
        }
        if (leanbackCache == 1) {
            // True only on devices with the feature while TVDisabled is not set.
            if (!getBoolean("TVDisabled", false)) {
                return true;
            }
        }
        return false;
    }

    // a map point kept as "latitude;longitude", null when none is kept
    public final LatLng getLatLng(final String key) {
        String value = getString(key, null);
        if (TextUtils.isEmpty(value)) return null;
        // A value without ";" or with an unparsable number makes the parse throw, which returns
        // null; e.g. "40.7;-74.0" yields that point.
        String[] parts = value.split(";");
        try {
            return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (Throwable e) {
            return null;
        }
    }

    public final void putLatLng(final String key, final LatLng value) {
        // The doubles are joined with ";" in their default string form; a null point passes null
        // to putString, which removes the key in direct mode.
        putString(key, value == null ? null : value.latitude + ";" + value.longitude);
    }

    public final void putLastPosition(final LatLng value) {
        // Writes "MapPosition", a different key from "LastLatLong", which getLastLatLong reads.
        putLatLng("MapPosition", value);
    }

    public final LatLng getLastLatLong() {
        return getLatLng("LastLatLong");
    }

    public final void setLastLatLong(final LatLng value) {
        putLatLng("LastLatLong", value);
    }

    public final int getMapType() {
        return getMapBsvType();
    }

    // whether the tide lists show the current moment: widget or app
    public final boolean isNowVisible(boolean isWidget) {
        return getBoolean(isWidget ? "ShowTideNowWidget" : "ShowTideNowApp", true);
    }

    // the tide list filters (sun, moon, now) and the time zone as bits: a change makes the lists filter again
    public final int getFilterFlags(Context context, boolean isWidget) {
        // E.g. all four sun and moon flags and now shown with time zone 1 give 1+2+4+8+16+32 = 63;
        // time zone 2 gives 31 + 64 = 95.
        return (getBoolean("SunRise", true) ? 1 : 0) | (getBoolean("SunSet", true) ? 2 : 0) | (getBoolean("MoonRise", true) ? 4 : 0)
                | (getBoolean("MoonSet", true) ? 8 : 0) | (isNowVisible(isWidget) ? 16 : 0) | (getTimeZone() << 5);
    }

    public final int getMeasurementMode(int widgetId) {
        // Per-widget key through suffixWithId; widget id 0 uses plain "TideMeasurementMode".
        return getInt(suffixWithId(widgetId, "TideMeasurementMode"), 0);
    }

    // whether the map goes to the current location when it opens: -1 until read from "NeedToSetCurrentLocation"
    public int needSetLocation = -1;

    public final LatLng getDefaultPosition() {
        // A fixed coordinate pair, built as a new object on each call.
        return new LatLng(40.714, -74.006);
    }

    // where the map goes without a location permission: the last known location, else the default position
    public final LatLng getFallbackLocation() {
        LatLng last = getLastLatLong();
        return last != null ? last : getDefaultPosition();
    }

}
