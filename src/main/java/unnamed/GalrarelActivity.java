/*
 * An abstract base activity that records display metrics, keeps a static link to the activity now
 * in the foreground, runs a repeating timer tied to the lifecycle, and builds the app's dialogs
 * from integer ids. onCreate stores the instance in a static field, loads the settings and calls
 * createMetrics, which saves screen size, density and diagonal to preferences and marks the
 * activity as rotated when the width and height have swapped soon after the last destroy.
 * onCreateDialog first asks the static onCreateDialogEx, which can build some dialogs for any
 * Activity, and falls back to its own chain of ids when that returns null. Static helpers such as
 * showDialogEx1 and removeDialog work through the static instance, which onResume sets and onPause
 * clears, so they reach an activity only while one is resumed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Galrarel.Map.GalrarelView;
import com.Galrarel.Map.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.Locale;

/**
 * Implements OnMapReadyCallback so that a Google map can hand its map object to onMapReady, which
 * passes it to setMap.
 */
public abstract class GalrarelActivity extends MapBaseActivity implements OnMapReadyCallback {

    /**
     * Dialog ids for showDialog and onCreateDialog. The values are not contiguous, but each one is
     * distinct, which the if chains below depend on. An id that onCreateDialogEx handles never
     * reaches the chain in onCreateDialog. Ids with no branch in either method, such as DIALOG_GMT
     * or DIALOG_ZIP, make onCreateDialog return null.
     */
    protected static final int DIALOG_CITIES_LIST = 1;
    protected static final int DIALOG_ABOUT = 3;
    protected static final int DIALOG_OPTIONS = 4;
    protected static final int DIALOG_GMT = 7;
    protected static final int DIALOG_ZIP = 5;
    protected static final int DIALOG_EDITCITY = 15;
    protected static final int DIALOG_ALERT = 17;
    protected static final int DIALOG_ALERT_LIST = 18;
    protected static final int DIALOG_OPTIONS_WIDGET = 19;
    protected static final int DIALOG_OPTIONS_CLOCK = 11;
    protected static final int DIALOG_OPTIONS_RADAR_MAP = 41;

    protected static final int DIALOG_FORECAST = 42;
    protected static final int DIALOG_MAP_MENU = 43;
    protected static final int DIALOG_EARTH_QUAKE = 20;
    protected static final int DIALOG_OPTIONS_EARTH_QUAKE = 21;
    protected static final int DIALOG_EDITCITYAFTERADD = 25;
    protected static final int DIALOG_WHAT_NEWS = 24;
    protected static final int DIALOG_ERROR_AND_EXIT = 26;
    protected static final int DIALOG_OPTIONS_RADAR = 27;
    protected static final int DIALOG_LIST_CITY = 29;
    protected static final int DIALOG_OPTIONS_ALERT = 35;
    protected static final int DIALOG_OPTIONS_WIDGET_CLOCK = 12;
    protected static final int DIALOG_OPTIONS_CONNECTION = 10;
    protected static final int DIALOG_OPTIONS_UNIT = 14;
    protected static final int DIALOG_OPTIONS_COLOR = 39;
    protected static final int DIALOG_OPTIONS_COLORS = 40;
    protected static final int DIALOG_OPTIONS_10_DAY = 33;
    protected static final int DIALOG_EARTH_QUAKE_MAP = 22;
    protected static final int DIALOG_ERROR = 44;
    protected static final int DIALOG_OPTIONS_MAP = 34;
    protected static final int DIALOG_OSM_OPTIONS = 32;
    protected static final int DIALOG_ADDCITY_CHOOSE = 30;
    protected static final int DIALOG_ADDCITY_OPTIONS = 31;
    protected static final int DIALOG_OPTIONS_ALERT_LIST = 37;

    protected static final int DIALOG_OPTIONS_ALERT_MAP = 36;
    protected static final int DIALOG_OPTIONS_GOES = 38;

    protected static final int DIALOG_OPTIONS_TIDE = 46;

    protected static final int DIALOG_OPTIONS_MAP_QUAKE = 47;
    protected static final int DIALOG_OPTIONS_MAP_FLASH = 48;
    protected static final int DIALOG_OPTIONS_MAP_TEMPERATURE = 49;

    protected static final int DIALOG_OPTIONS_ARCHIVE_365_STEP = 50;
    private static final String TAG = "BaseActivity";
    /**
     * The last known screen size, shared by all instances. The -1 start value can never equal a
     * real dimension, so the first createMetrics call cannot pass the rotation test.
     */
    private static int mWidthPixels = -1;
    private static int mHeightPixels = -1;
    /**
     * Text shown by the DIALOG_ERROR_AND_EXIT dialog. It is read only when onCreateDialog builds
     * that dialog, so it must be set before showDialog is called.
     */
    private static String mDialogErrorAndExitMessage = "";
    /**
     * The instance now in the foreground. onCreate and onResume set it and onPause sets it to
     * null, so getStaticThis, showDialogEx1 and the static removeDialog see null between a pause
     * and the next resume.
     */
    private static GalrarelActivity mStaticThis = null;
    /**
     * Cached settings. onCreate fills it, or getGalrarelWeatherCityList does on first use.
     */
    protected MapWidgetSettings mGalrarelWeatherCityList = null;
    /**
     * Timestamp in milliseconds that createMetrics compares with the current time. A value of 0
     * turns rotation detection off.
     */
    protected static long mLastDestroyTime;
    /**
     * Written only by createMetrics. It is reset to false on each call and becomes true only when
     * a rotation is detected.
     */
    protected boolean mIsRotated = false;

    /**
     * Set to this when the error-and-exit dialog is created.
     */
    GalrarelActivity mBaseActivityRestart = null;
    /**
     * Started in onCreate, onStart and onResume, and stopped in onPause and onStop, so it ticks
     * only between those calls.
     */
    private TimerHelper mBsvTimer = new TimerHelper();
    /**
     * Sends each timer tick to onTimer. That method does nothing here, so subclasses override it
     * to receive ticks.
     */
    private TimerListener2 mTimerListener = new TimerListener2() {
        @Override
        public void execute() {
            onTimer();
        }
    };

    /**
     * Reads the display metrics of context and updates the shared width and height. It also sets
     * mIsRotated on baseActivity and, when settings is given, stores the size, density and
     * diagonal there. A null context returns at once. Any Throwable is logged, so the steps before
     * the failure keep their effect. Both settings and baseActivity may be null, and the matching
     * steps are skipped.
     */
    public static void createMetrics(Context context, MapWidgetSettings settings, GalrarelActivity baseActivity) {
        if (context == null) {
            return;
        }

        try {
            // The time is taken once, before the comparison, so the delta below is measured
            // against the moment the metrics were read.
            long curTime = System.currentTimeMillis();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {

                // Reset first, so a true value from an earlier call does not stay when this call
                // finds no rotation.
                if (baseActivity != null)
                    baseActivity.mIsRotated = false;

                // Width and height swapped shortly after the last destroy: the screen was rotated
                if (GalrarelActivity.mWidthPixels == dm.heightPixels && GalrarelActivity.mHeightPixels == dm.widthPixels && GalrarelActivity.mHeightPixels != GalrarelActivity.mWidthPixels
                        && GalrarelActivity.mLastDestroyTime != 0) {
                    // The test above also demands unequal sides, because on a square screen a swap
                    // looks the same as no change. As an example, if the last destroy was at
                    // 10,000 ms and now is 10,300 ms, delta is 300 and the activity counts as
                    // rotated. At 10,600 ms, delta is 600 and it does not.
                    long delta = curTime - GalrarelActivity.mLastDestroyTime;
                    // A negative delta, from a clock set backwards, is rejected just like a late
                    // one.
                    if (delta >= 0 && delta < 500) {
                        if (baseActivity != null) {
                            baseActivity.mIsRotated = true;
                        }
                    }
                }

                // These are stored only after the comparison. Storing them earlier would make the
                // test compare the new size with itself.
                GalrarelActivity.mWidthPixels = dm.widthPixels;
                GalrarelActivity.mHeightPixels = dm.heightPixels;

                if (settings != null) {
                    PreferencesStorage op = settings.options;

                    // Each dimension is saved only when it changed, which avoids a preferences
                    // write on each call. When both sides change, save runs twice.
                    if (settings.screenWidth != GalrarelActivity.mWidthPixels) {
                        settings.screenWidth = GalrarelActivity.mWidthPixels;
                        op.save(null, false);
                    }

                    if (settings.screenHeight != GalrarelActivity.mHeightPixels) {
                        settings.screenHeight = GalrarelActivity.mHeightPixels;
                        op.save(null, false);
                    }

                    // Density is cached in the static field and written to "PhoneDensity" on every
                    // call, whether or not it changed.
                    MapWidgetSettings.cachedFloatValue = dm.density;
                    op.putFloat("PhoneDensity", MapWidgetSettings.cachedFloatValue);

                    // Positive dpi is required because the sizes are divided by it. For example,
                    // 1080x1920 pixels at 440 dpi gives 2.4545 and 4.3636 inches, and hypot of
                    // those is about 5.01 inches.
                    if (dm.xdpi > 0 && dm.ydpi > 0) {
                        float diagonalInches = (float) Math.hypot(GalrarelActivity.mWidthPixels / dm.xdpi, GalrarelActivity.mHeightPixels / dm.ydpi);
                        op.putFloat("PhoneDisplaySize", diagonalInches);
                    }

                }

                // The view gets the longer side, so the value is the same in both orientations,
                // 1920 for a 1080x1920 screen. This runs even when settings is null.
                GalrarelView.setDencity(dm.density, Math.max(dm.heightPixels, dm.widthPixels));

            }
        } catch (Throwable e) {
            Logger3.logException("onCreate getMetrics", e );
        }
    }

    public static String getDialogErrorAndExitMessage() {
        return mDialogErrorAndExitMessage;
    }

    /**
     * Returns null while no instance of this class is resumed, so callers must check the result.
     */
    public static GalrarelActivity getStaticThis() {
        return mStaticThis;
    }

    /**
     * Returns the same static field as getStaticThis.
     */
    public static GalrarelActivity getStaticThisOrMap() {
        return mStaticThis;
    }

    /**
     * Builds the dialogs that need only an Activity: alert details, earthquake options, radar and
     * map options, add-city options, memory options, the alert category map, the alert type list
     * and GOES options. It returns null for a null activity or any other id, which tells
     * onCreateDialog to use its own chain. Each branch that fills widgets catches its own
     * exceptions and still returns the dialog, perhaps only partly wired.
     */
    public static Dialog onCreateDialogEx(int id, Activity baseActivity) {
        // Read before the null check. It is used only by the DIALOG_OPTIONS_ALERT_LIST branch.
        AlertKind[] alertTypes = AlertKind.values;
        if (baseActivity == null) {
            return null;
        }

        // Discards any dialog the activity still keeps for this id, so the one built here replaces
        // it.
        baseActivity.removeDialog(id);
        if (id == DIALOG_ALERT) {
            return new AlertDetailsDialog(baseActivity);
        }

        if (id == DIALOG_OPTIONS_EARTH_QUAKE) {

            final MapOptionsDialog d = new MapOptionsDialog(baseActivity, 1);

            final MapWidgetSettings set = d.settings;

            try {
                // initDialog gets the layout and title first, because every findViewById below
                // looks for views of that layout.
                d.initDialog(R.layout.optionsearthquake_osm, id, d.getStringRes(R.string.id_Options_0_105_32782) + ": " + d.getStringRes(R.string.id_EarthQuake));

                d.stopRingtone();

                ((CheckBox) d.findViewById(R.id.IDEnableQuakeNotification)).setText(d.getStringRes(R.string.id_NotificationQuake));
                ((CheckBox) d.findViewById(R.id.IDEnableQuakeNotification)).setChecked(set.anyAlertOn);
                ((CheckBox) d.findViewById(R.id.IDEnableQuakeNotification)).setOnCheckedChangeListener(new CheckChangeHandler(d, 0));

                ((CheckBox) d.findViewById(R.id.IDQuakeSoundInsistent)).setText(d.getStringRes(R.string.id_alertsInsistent));
                ((CheckBox) d.findViewById(R.id.IDQuakeSoundInsistent)).setChecked(set.options.getBoolean("QuakeSoundInsistent", false));
                ((CheckBox) d.findViewById(R.id.IDQuakeSoundInsistent)).setOnCheckedChangeListener(new CheckChangeHandler(d, 1));

                d.pending = false;
                ((TextView) d.findViewById(R.id.IDQuakeSound)).setOnClickListener(new OptionsClickListener(d, 2));

                ((TextView) d.findViewById(R.id.backgroundTitle)).setOnClickListener(new EarthQuakeClickHandler(d, 0));
                // IDOptionsMemory is optional in this layout and is checked for null. The other
                // views are expected to exist, and a missing one throws into the catch below.
                if (d.findViewById(R.id.IDOptionsMemory) != null) {
                    ((TextView) d.findViewById(R.id.IDOptionsMemory)).setText(d.getStringRes(R.string.id_Memory_Options));
                    ((TextView) d.findViewById(R.id.IDOptionsMemory)).setOnClickListener(new ClickHandler(d, 25));
                }

                ((CheckBox) d.findViewById(R.id.DistanceToMyLocation)).setText(d.getStringRes(R.string.id_showMapDistance));
                ((CheckBox) d.findViewById(R.id.DistanceToMyLocation)).setChecked(PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getBoolean("LocationSightVisibility", true));
                ((CheckBox) d.findViewById(R.id.DistanceToMyLocation)).setOnCheckedChangeListener(new CheckChangeHandler(d, 2));

                ((TextView) d.findViewById(R.id.mapType)).setOnClickListener(new EarthQuakeClickHandler(d, 1));
                ((TextView) d.findViewById(R.id.IDEarthQuakeMagnitude)).setOnClickListener(new EarthQuakeClickHandler(d, 2));
                ((TextView) d.findViewById(R.id.IDEarthQuakeMagnitudeAll)).setOnClickListener(new EarthQuakeClickHandler(d, 3));
                ((TextView) d.findViewById(R.id.IDEarthQuakeDistance)).setOnClickListener(new EarthQuakeClickHandler(d, 4));

            } catch (Exception e) {
                // The error is logged and the dialog is still returned, with the widgets set
                // before the failure.
                Logger3.logException("OptionsDialogEarthQuake", e );
            }

            return d;
        }

        // The radar, weather map and radar map options dialogs are fully set up by their own
        // constructors.
        if (id == DIALOG_OPTIONS_RADAR) {
            return new MapOptionsDialog(baseActivity);
        }

        if (id == DIALOG_OPTIONS_MAP) {

            return new WeatherMapOptions(baseActivity);
        }

        if (id == DIALOG_OPTIONS_RADAR_MAP) {
            return new RadarMapDialog(baseActivity);
        }

        if (id == DIALOG_ADDCITY_OPTIONS) {
            AddCityDialog d = new AddCityDialog(baseActivity, 0);
            // Cleared first so that data stays null if initDialog throws. Otherwise it ends up
            // holding the text size view.
            d.data = null;

            try {
                d.initDialog(R.layout.optionsaddcityonmap, id, d.getStringRes(R.string.id_Options_0_105_32782));

                TextView textSize = (TextView) d.findViewById(R.id.IDOptions10DayTextSize);
                d.data = textSize;
                textSize.setOnClickListener(new AddCityClickHandler(d, 0));

                ((TextView) d.findViewById(R.id.backgroundTitle)).setOnClickListener(new AddCityClickHandler(d, 1));

                ((TextView) d.findViewById(R.id.mapType)).setOnClickListener(new AddCityClickHandler(d, 2));
                ((CheckBox) d.findViewById(R.id.DistanceToMyLocation)).setText(d.getStringRes(R.string.id_showMapDistance));
                ((CheckBox) d.findViewById(R.id.DistanceToMyLocation)).setChecked(PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getBoolean("LocationSightVisibility", true));
                ((CheckBox) d.findViewById(R.id.DistanceToMyLocation)).setOnCheckedChangeListener(new OptionCheckHandler(d, 0));

            } catch (Exception e) {
                Logger3.logException("OptionsDialogAddCity", e );
            }

            return d;
        }

        if (id == DIALOG_OSM_OPTIONS) {
            MapOptionsDialog d = new MapOptionsDialog(baseActivity, 10);

            try {
                // For memory options, onApply runs before the clear-cache button is wired, and
                // setupOsmCache runs last.
                d.initDialog(R.layout.option_memory, id, d.getStringRes(R.string.id_Memory_Options));

                d.onApply();

                ((Button) d.findViewById(R.id.clearCash)).setText(d.getStringRes(R.string.id_clearCash));
                ((Button) d.findViewById(R.id.clearCash)).setOnClickListener(new MemoryClearClickHandler(d, 0));

                d.setupOsmCache();
            } catch (Exception e) {
                Logger3.logException("OptionsDialogMemory", e );
            }
            return d;
        }

        if (id == DIALOG_OPTIONS_ALERT_MAP) {

            AlertCategory alerts[] = AlertCategory.all;

            AddCityDialog d = new AddCityDialog(baseActivity, 2);
            d.data = null;

            try {
                // If the layout cannot be set up, the dialog is returned at once without logging
                // and with data still null.
                d.initDialog(R.layout.options_alerts_map, id, d.getStringRes(R.string.id_Alerts_0_105_32789));
            } catch (Exception e) {
                return d;
            }

            MapWidgetSettings set = d.settings;
            try {
                // A one-time setup guarded by the static AlertCategory.initialized flag. The first
                // dialog that has non-null settings binds them into the first 15 entries of
                // AlertCategory.all and into defaultCategory, and later dialogs skip this step.
                // AlertCategory.all needs at least 15 entries, or the loop throws into the catch
                // below.
                if (set != null && !AlertCategory.initialized) {
                    AlertCategory.initialized = true;
                    for (int i = 0; i < 15; i++) {
                        alerts[i].settings = set;
                    }
                    AlertCategory.defaultCategory.settings = set;
                }

                // The category array is attached even when settings is null, in which case the
                // entries keep whatever settings they had before.
                d.data = alerts;

                ((TextView) d.findViewById(R.id.IDselectAll)).setText(MapWidgetSettings.resources.getString(R.string.id_selectAll));
                ((TextView) d.findViewById(R.id.IDselectAll)).setOnClickListener(new OptionsDialogClickHandler(d, 0));

                ((TextView) d.findViewById(R.id.IDclearAll)).setText(MapWidgetSettings.resources.getString(R.string.id_clearAll));
                ((TextView) d.findViewById(R.id.IDclearAll)).setOnClickListener(new OptionsDialogClickHandler(d, 1));

                ((TextView) d.findViewById(R.id.IDsetDefault)).setText(MapWidgetSettings.resources.getString(R.string.id_setDefault));
                ((TextView) d.findViewById(R.id.IDsetDefault)).setOnClickListener(new OptionsDialogClickHandler(d, 2));

                ((TextView) d.findViewById(R.id.IDshowDisabled)).setText(MapWidgetSettings.resources.getString(R.string.id_showDisabled));
                ((TextView) d.findViewById(R.id.IDshowDisabled)).setOnClickListener(new ClickHandler(d, 22));

                // Runs after all four links are wired, so the values it applies are on a fully
                // prepared dialog.
                d.onApplyOptions();

            } catch (Exception e) {
                Logger3.logException("OptionsDialogAlertMap", e );
            }

            return d;
        }

        if (id == DIALOG_OPTIONS_ALERT_LIST) {
            ForecastListDialog dialog = new ForecastListDialog(baseActivity);
            // Both fields are cleared first, so they stay null if initDialog fails and the early
            // return below is taken.
            dialog.alertKinds = null;
            dialog.category = null;
            try {
                // The static alertMode selects the layout. Modes 12 and 13 use the plain
                // options_alert_list, and any other mode, 5 for example, uses the color layout
                // with a preview and seek bars.
                int mode = ForecastListDialog.alertMode;
                dialog.initDialog((mode != 12 && mode != 13) ? R.layout.options_alert_list_color : R.layout.options_alert_list, id, dialog.getStringRes(R.string.id_Alerts_0_105_32789));
            } catch (Exception e) {
                return dialog;
            }

            MapWidgetSettings set = dialog.settings;
            try {
                // The same one-time pattern as the category map. The first dialog with settings
                // binds them into the first 154 AlertKind entries, and only after that loop is the
                // enabled flag set.
                if (set != null && !AlertKind.enabled) {
                    for (int i = 0; i < 154; i++) {
                        alertTypes[i].context = set;
                    }
                    AlertKind.enabled = true;
                }

                dialog.alertKinds = alertTypes;
                // The category is found from alertMode. A null result skips the title, the select
                // and clear links and the color widgets, but the check box list below is still
                // built.
                AlertCategory category = AlertCategory.find(ForecastListDialog.alertMode, set);
                dialog.category = category;
                if (category != null) {
                    // In mode 13 the title set by initDialog stays.
                    if (ForecastListDialog.alertMode != 13) {
                        dialog.setTitle(category.getTitle(set));
                    }
                    // The color is split into 0–255 parts, one for each seek bar. For example,
                    // 0xFF3366CC gives red 51, green 102 and blue 204. The handler index 0, 1 or 2
                    // tells which part the bar controls.
                    int color = category.getColor();

                    ((TextView) dialog.findViewById(R.id.IDselectAll)).setText(MapWidgetSettings.resources.getString(R.string.id_selectAll));
                    ((TextView) dialog.findViewById(R.id.IDselectAll)).setOnClickListener(new AlertSelectClickHandler(dialog, 0));

                    ((TextView) dialog.findViewById(R.id.IDclearAll)).setText(MapWidgetSettings.resources.getString(R.string.id_clearAll));
                    ((TextView) dialog.findViewById(R.id.IDclearAll)).setOnClickListener(new AlertSelectClickHandler(dialog, 1));

                    // The preview and seek bars exist only in the color layout, so each one is
                    // checked for null.
                    if (dialog.findViewById(R.id.IDTextPreView) != null) {
                        ((TextView) dialog.findViewById(R.id.IDTextPreView)).setBackgroundColor(category.getColor());
                    }

                    if (dialog.findViewById(R.id.seekBarRed) != null) {
                        SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekBarRed);
                        bar.setProgress(Color.red(color));
                        bar.setOnSeekBarChangeListener(new SeekBarHandler(dialog, 0));
                    }

                    if (dialog.findViewById(R.id.seekBarGreen) != null) {
                        SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekBarGreen);
                        bar.setProgress(Color.green(color));
                        bar.setOnSeekBarChangeListener(new SeekBarHandler(dialog, 1));
                    }

                    if (dialog.findViewById(R.id.seekBarBlue) != null) {
                        SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekBarBlue);
                        bar.setProgress(Color.blue(color));
                        bar.setOnSeekBarChangeListener(new SeekBarHandler(dialog, 2));
                    }
                }

                // IDGradient lends its background drawable and layout params to every separator,
                // and IDTextOptionsClose lends its params to every check box. If either view is
                // missing, the resulting exception is caught below and the list stays empty.
                View gradient = dialog.findViewById(R.id.IDGradient);
                Drawable background = gradient.getBackground();
                ViewGroup.LayoutParams separatorParams = gradient.getLayoutParams();
                ViewGroup.LayoutParams checkBoxParams = dialog.findViewById(R.id.IDTextOptionsClose).getLayoutParams();
                ViewGroup group = (LinearLayout) dialog.findViewById(R.id.linearLayout);

                // Each alert type gets a separator followed by its check box
                int position = 0;
                // Each pass inserts two views at position and position + 1, then moves on by 2.
                // Pass 0 uses indexes 0 and 1, and pass 1 uses 2 and 3. The 154 alert types make
                // 308 rows, all placed ahead of the children the layout already has.
                for (int i = 0; i < 154; i++) {
                    AlertKind type = alertTypes[i];

                    View separator = new View(dialog.getContext());
                    separator.setBackgroundDrawable(background);
                    group.addView(separator, position, separatorParams);

                    CheckBox box = new CheckBox(dialog.getContext());
                    // The id is the alert code plus one, so code 0 gets id 1.
                    box.setId(type.code + 1);
                    // In mode 13 each box shows the type's title. In every other mode it shows the
                    // display name.
                    box.setText(ForecastListDialog.alertMode == 13 ? type.getTitle(set) : type.getDisplayName(set));
                    // A box starts checked when its type matches the current alertMode.
                    box.setChecked(type.matchesType(ForecastListDialog.alertMode));
                    box.setOnCheckedChangeListener(new OptionCheckHandler(dialog, 1));
                    group.addView(box, position + 1, checkBoxParams);
                    position += 2;
                }
            } catch (Exception e) {
                Logger3.logException("OptionsDialogAlertList", e );
            }
            return dialog;
        }

        if (id == DIALOG_OPTIONS_GOES) {
            GoesOptionsDialog d = new GoesOptionsDialog(baseActivity);

            MapWidgetSettings set = d.settings;

            // Labels and values are parallel arrays, matched by index. Period label "3" goes with
            // value 3.
            d.periodLabels = new String[]{"1", "2", "3", "4", "5", "6", "7",};
            d.periodValues = new int[]{1, 2, 3, 4, 5, 6, 7,};
            // The animation labels need getStringRes and are built inside the try. If that throws,
            // they stay null while animationValues already has five entries.
            d.animationLabels = null;
            d.animationValues = new int[]{0, 1, 2, 3, 4,};

            try {
                d.animationLabels = new String[]{d.getStringRes(R.string.id_Animation1), d.getStringRes(R.string.id_Animation2), d.getStringRes(R.string.id_Animation3), d.getStringRes(R.string.id_Animation4),
                        d.getStringRes(R.string.id_Animation5),};

                d.initDialog(R.layout.options_goes, id, d.getStringRes(R.string.id_EnableGoes));

                // onApply runs right after initDialog and before the three check boxes are set
                // from "USARadarTime", "USARadarBytes" and "USARadarIndicators", each of which
                // defaults to true.
                d.onApply();

                ((CheckBox) d.findViewById(R.id.time)).setText(d.getStringRes(R.string.id_showMapTime));
                ((CheckBox) d.findViewById(R.id.time)).setChecked(set.options.getBoolean("USARadarTime", true));
                ((CheckBox) d.findViewById(R.id.time)).setOnCheckedChangeListener(new RadarSettingsCheckedListener(d, 0));

                ((CheckBox) d.findViewById(R.id.bytes)).setText(d.getStringRes(R.string.id_showMapReaded));
                ((CheckBox) d.findViewById(R.id.bytes)).setChecked(set.options.getBoolean("USARadarBytes", true));
                ((CheckBox) d.findViewById(R.id.bytes)).setOnCheckedChangeListener(new RadarSettingsCheckedListener(d, 1));

                ((CheckBox) d.findViewById(R.id.indicators)).setText(d.getStringRes(R.string.id_showMapIndocators));
                ((CheckBox) d.findViewById(R.id.indicators)).setChecked(set.options.getBoolean("USARadarIndicators", true));
                ((CheckBox) d.findViewById(R.id.indicators)).setOnCheckedChangeListener(new RadarSettingsCheckedListener(d, 2));

                ((TextView) d.findViewById(R.id.IDOptionsMemory)).setOnClickListener(new ClickHandler(d, 26));
                ((TextView) d.findViewById(R.id.periodCount)).setOnClickListener(new SettingsDialogClickListener(d, 0));
                ((TextView) d.findViewById(R.id.animationTitle)).setOnClickListener(new SettingsDialogClickListener(d, 1));
                ((TextView) d.findViewById(R.id.transparenceTitle)).setOnClickListener(new SettingsDialogClickListener(d, 2));
            } catch (Throwable e) {
                // Catches Throwable, not only Exception, so errors during setup are logged too and
                // the dialog is still returned.
                Logger3.logException("OptionsDialogGoes", e );
            }

            return d;
        }

        // Null means the id is not handled here.
        return null;

    }

    /**
     * Removes a kept dialog. A null activity falls back to the resumed instance, and when that is
     * null as well, nothing happens. Failures are logged and not rethrown.
     */
    public static void removeDialog(ActivityBase activity, int id) {
        try {

            if (activity == null) {
                activity = getStaticThis();
            }

            if (activity != null) {
                activity.removeDialog(id);
                return;
            }

        } catch (Throwable e) {
            Logger4.error(TAG, "removeDialog", e);
        }
    }

    /**
     * Must be called before DIALOG_ERROR_AND_EXIT is shown, because the message is read only when
     * that dialog is built.
     */
    public static void setDialogErrorAndExitMessage(String errorMessage) {
        mDialogErrorAndExitMessage = errorMessage;
    }

    /**
     * Shows a dialog through the resumed instance. While no instance is resumed, it only writes a
     * log line and shows nothing.
     */
    public static void showDialogEx1(int id) {
        Activity activity = mStaticThis;
        if (activity != null) {
            try {
                activity.showDialog(id);
            } catch (Exception e) {

                Logger3.logException("BaseActivity.showDialogEx", e );

            }
        } else {
            Logger4.write("BaseActivity.showDialogEx mBaseActivity==null", true);
        }
    }

    /**
     * An empty hook for subclasses.
     */
    public void InitViews() {
    }

    /**
     * Records an activation code and asks for a weather update. A new code, different from
     * lastUpdateMillis, resets activationStatus to 0 and clears statusText, while the same code
     * leaves both as they are. With no cities, one default city is added. Otherwise an update of
     * the current city is requested through WeatherState. Null settings return at once.
     */
    public void SetActivationCode(long code) {

        MapWidgetSettings settings = getGalrarelWeatherCityList();
        if (settings == null) {
            return;
        }

        if (settings.lastUpdateMillis != code) {
            settings.lastUpdateMillis = code;
            settings.activationStatus = 0;
            settings.statusText = "";
        }

        if (settings.cities.size() == 0) {
            settings.addCityWithCodeAndUpdate(this, "USNY0996", "", "New York, New York", 0, 0);
        } else {
            int index = settings.getCurrentCityIndex();

            Logger4.write("Will update now ".concat("SetActivationCode"), true);
            // The city index is stored before updateRequested is raised, so whatever sees the flag
            // already finds the index.
            WeatherState.pendingRequest = index;
            WeatherState.updateRequested = true;
        }
    }

    /**
     * Returns the text of a resource as a plain String. An unknown id throws
     * Resources.NotFoundException.
     */
    public String Translate(int i) {
        return getResources().getText(i).toString();
    }

    /**
     * Applies window options from the settings: the translucent status flag is cleared, the screen
     * is kept on when "ScreenOnAlways" is set, and the title bar is removed when "NoTitle" is set
     * (default true) or when isWidget is true. requestWindowFeature works only before the content
     * view is set, so this must run before setContentView. A late call throws, and the catch below
     * logs it.
     */
    public void applyFullScreenMode(Activity activity, MapWidgetSettings ws, boolean isWidget) {
        if (activity == null || ws == null) return;

        try {
            PreferencesStorage op = ws.options;

            final Window window = activity.getWindow();

            int flags = 0;

            window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
            if (op.getBoolean("ScreenOnAlways", false)) {
                flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            }

            // The mask equals the value, so only keep-screen-on is touched. When the option is
            // off, nothing is set and the flag is not cleared either.
            if (flags != 0) {
                window.setFlags(flags, flags);
            }

            if (op.getBoolean("NoTitle", true) || isWidget) {
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (Throwable t) {
            Logger3.logException( "requestWindowFeature", t);
        }
    }

    /**
     * Loads the settings on first use and returns the cached object after that.
     */
    public MapWidgetSettings getGalrarelWeatherCityList() {
        if (mGalrarelWeatherCityList == null) {
            mGalrarelWeatherCityList = MapWidgetSettings.getInstance(this);
        }
        return mGalrarelWeatherCityList;
    }

    public GalrarelActivity getThis() {
        return this;
    }

    /**
     * Returns false here, and subclasses that configure widgets override it.
     */
    public boolean isWidgetConfigurationActivity() {
        return false;
    }

    /**
     * The order matters. The static instance is set first for the static helpers, then the
     * settings are loaded so that createMetrics can save to them, and the timer starts last.
     * Exceptions are logged so the activity still opens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            GalrarelActivity.mStaticThis = this;
            mGalrarelWeatherCityList = MapWidgetSettings.getInstance(this);
            createMetrics(this, mGalrarelWeatherCityList, this);
            Logger4.debug("BsvTimer", "onCreate");
            mBsvTimer.start(this, mTimerListener);
        } catch (Exception e) {
            Logger3.logException("BaseActivity.onCreate", e);
        }
    }

    /**
     * onCreateDialogEx gets the first try. Only when it returns null does the chain below run, and
     * in that chain each branch discards a kept dialog for its id before building a new one.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog = onCreateDialogEx(id, this);
        if (dialog != null) {
            return dialog;
        }

        // DIALOG_EARTH_QUAKE and DIALOG_LIST_CITY both build a CityListDialog.
        if (id == DIALOG_EARTH_QUAKE) {
            removeDialog(id);

            return new CityListDialog(this);

        } else if (id == DIALOG_CITIES_LIST) {

            removeDialog(id);

            return new CitiesListDialog(this);

        } else if (id == DIALOG_ALERT_LIST) {
            // Also discards a kept DIALOG_ALERT details dialog, so the next showDialog for it
            // builds a new one.
            removeDialog(DIALOG_ALERT);
            removeDialog(id);

            return new AlertDialogState(this);

        } else if (id == DIALOG_WHAT_NEWS) {

            removeDialog(id);

            return new EarthQuakeDialog(1, this);

        } else if (id == DIALOG_EDITCITYAFTERADD) {

            removeDialog(id);

            return new AddCityDialog(this);

        } else if (id == DIALOG_OPTIONS_CONNECTION) {
            removeDialog(id);

            return new SelectOptionsDialog(0, this);

        } else if (id == DIALOG_OPTIONS_CLOCK) {

            removeDialog(id);

            return new DisplayDialogFragment(1, this);

        } else if (id == DIALOG_OPTIONS_WIDGET) {
            removeDialog(id);

            return new OptionsWidgetDialog(this);

        } else if (id == DIALOG_ABOUT) {
            removeDialog(id);
            return new AboutDialog(GalrarelActivity.this);

        } else if (id == DIALOG_OPTIONS_UNIT) {
            removeDialog(id);

            return new SelectOptionsDialog(1, this);

        } else if (id == DIALOG_OPTIONS) {

            removeDialog(id);

            return new DisplayDialogFragment(0, this);
        } else if (id == DIALOG_MAP_MENU) {
            removeDialog(id);

            MapOptionsDialog d = new MapOptionsDialog(this, 3);
            MapWidgetSettings set = d.settings;

            try {
                d.initDialog(R.layout.weather_map_context_menu, id, null);
                // Default coordinates for when none are saved: 52.524, 13.411 in mode two, 55.752,
                // 37.616 when the language index is 3, and 40.714, -74.006 otherwise.
                float DefaultLatitude = MapWidgetSettings.isModeTwo() ? 52.524f : MapWidgetSettings.getLanguageIndex() == 3 ? 55.752f : 40.714f;
                float DefaultLongitude = MapWidgetSettings.isModeTwo() ? 13.411f : MapWidgetSettings.getLanguageIndex() == 3 ? 37.616f : -74.006f;
                float LastYonMap = set.options.getFloat("LastYonMap", DefaultLatitude);
                String dir = "N";
                // The sign becomes the hemisphere letter and the value is made positive. For
                // example, -33.5 turns into "33.5000°S".
                if (LastYonMap < 0) {
                    dir = "S";
                    LastYonMap = -LastYonMap;
                }

                float LastXonMap = set.options.getFloat("LastXonMap", DefaultLongitude);
                String dir1 = "E";
                if (LastXonMap < 0) {
                    dir1 = "W";
                    LastXonMap = -LastXonMap;
                }


                ((TextView) d.findViewById(R.id.markerHere)).setText(String.format(Locale.US, "%s (%.4f°%s, %.4f°%s)", d.getStringRes(R.string.id_markerHere), LastYonMap, dir, LastXonMap, dir1));
                ((TextView) d.findViewById(R.id.markerReset)).setText(d.getStringRes(R.string.id_markerReset));
                ((TextView) d.findViewById(R.id.forecastHere)).setText(d.getStringRes(R.string.id_forecastHere));
                ((TextView) d.findViewById(R.id.IDOptions)).setText(d.getStringRes(R.string.id_Options_0_105_32782));

                ((TextView) d.findViewById(R.id.forecastHere)).setOnClickListener(new ClickHandler(d, 10));
                ((TextView) d.findViewById(R.id.markerHere)).setOnClickListener(new MarkerClickHandler(d, 0));

                ((TextView) d.findViewById(R.id.IDOptions)).setOnClickListener(new ClickHandler(d, 11));
                ((TextView) d.findViewById(R.id.markerReset)).setOnClickListener(new MarkerClickHandler(d, 1));

            } catch (Throwable e) {
                Logger3.logException("DialogWeatherMapContextMenu", e );
            }

            return d;

        } else if (id == DIALOG_FORECAST) {
            removeDialog(id);

            return new ForecastListDialog(this);

        } else if (id == DIALOG_LIST_CITY) {

            removeDialog(id);

            return new CityListDialog(this);

        } else if (id == DIALOG_EARTH_QUAKE_MAP) {
            removeDialog(id);

            return new EarthQuakeDialog(0, this);

        } else if (id == DIALOG_OPTIONS_10_DAY) {

            removeDialog(id);

            return new Options10DayDialog(this);

        } else if (id == DIALOG_ERROR_AND_EXIT) {
            // Unlike the other branches, this one does not call removeDialog. The dialog takes the
            // current mErrorAndExit message when built and has handlers for cancel and for the OK
            // button.
            mBaseActivityRestart = this;
            return new AlertDialog.Builder(GalrarelActivity.this).setTitle(R.string.id_Error).setMessage(mDialogErrorAndExitMessage).setOnCancelListener(new ErrorCancelHandler(this, 0)).setPositiveButton(R.string.id_Ok_0_0_108, new DialogClickListener(this, 3)).create();

        } else if (id == DIALOG_ERROR) {
            removeDialog(id);

            return new ErrorDialog(this);
        } else if (id == DIALOG_OPTIONS_MAP_QUAKE) {
            removeDialog(id);

            MapOptionsDialog d = new MapOptionsDialog(this, 7);
            MapWidgetSettings set = d.settings;
            try {

                d.initDialog(R.layout.options_quakes, id, d.getStringRes(R.string.id_EarthQuake));

                d.findViewById(R.id.IDQuakesText).setOnClickListener(new ClickDispatcher(d, 12));

                ((CheckBox) d.findViewById(R.id.quakeIcons)).setChecked(set.options.getBoolean("QuakeIconsOld", false));
                ((CheckBox) d.findViewById(R.id.quakeIcons)).setOnCheckedChangeListener(new QuakeCheckHandler(d, 0));

                ((CheckBox) d.findViewById(R.id.quakeAnimation)).setChecked(set.isQuakeAnimationsEnabled());
                ((CheckBox) d.findViewById(R.id.quakeAnimation)).setOnCheckedChangeListener(new QuakeCheckHandler(d, 1));

            } catch (Exception e) {
                Logger3.logException("OptionsDialogMapQuake", e );
            }

            d.onApply();
            return d;
        } else if (id == DIALOG_OPTIONS_MAP_FLASH) {
            removeDialog(id);

            MapOptionsDialog d = new MapOptionsDialog(this, 8);

            try {
                d.initDialog(R.layout.options_flash, id, d.getStringRes(R.string.id_flash));

                // The flashAnimation box below is checked only when the stored "FlashAnimation"
                // int is 0. The default -1 leaves it unchecked.
                d.findViewById(R.id.flashDuration).setOnClickListener(new ClickDispatcher(d, 13));

                ((CheckBox) d.findViewById(R.id.flashAnimation)).setChecked(d.settings.options.getInt("FlashAnimation", -1) == 0);
                ((CheckBox) d.findViewById(R.id.flashAnimation)).setOnCheckedChangeListener(new OptionCheckHandler(d, 5));
            } catch (Exception e) {
                Logger3.logException("OptionsDialogMapFlash", e );
            }

            d.onApply();
            return d;
        } else if (id == DIALOG_OPTIONS_MAP_TEMPERATURE) {
            removeDialog(id);

            MapOptionsDialog d = new MapOptionsDialog(this, 9);

            try {
                d.initDialog(R.layout.options_temperature, id, d.getStringRes(R.string.id_Temperature_0_0_396));

                d.findViewById(R.id.IDOptionsTemperature).setOnClickListener(new TemperatureClickHandler(d, 0));

                d.findViewById(R.id.id_TextColorZero).setOnClickListener(new TemperatureClickHandler(d, 1));

                d.findViewById(R.id.id_TextColorAboveZero).setOnClickListener(new TemperatureClickHandler(d, 2));
                d.findViewById(R.id.id_TextColorBelowZero).setOnClickListener(new TemperatureClickHandler(d, 3));

            } catch (Exception e) {
                Logger3.logException("OptionsDialogMapTemperature", e );
            }

            d.onApply();
            return d;
        } else if (id == DIALOG_OPTIONS_TIDE) {
            removeDialog(id);

            MapOptionsDialog d = new MapOptionsDialog(this, 11);

            MapWidgetSettings set = d.settings;
            try {
                d.initDialog(R.layout.options_tide, id, MapWidgetSettings.resources.getString(R.string.id_TIDE));

                // Localized names are reloaded before the tide links are wired.
                RadarBitmapTree.reloadLocalizedNames(set);

                ((TextView) d.findViewById(R.id.IDOptionsTide)).setOnClickListener(new TideClickHandler(d, 0));
                ((TextView) d.findViewById(R.id.IDOptionsTideTime)).setOnClickListener(new TideClickHandler(d, 1));
                // Each tide check box is optional in the layout. Description and sun/moon default
                // to checked, and the delay box defaults to unchecked.
                if (d.findViewById(R.id.IDDesc) != null) {
                    ((CheckBox) d.findViewById(R.id.IDDesc)).setText(d.getStringRes(R.string.id_description));
                    ((CheckBox) d.findViewById(R.id.IDDesc)).setChecked(set.options.getBoolean("TideDesc", true));
                    ((CheckBox) d.findViewById(R.id.IDDesc)).setOnCheckedChangeListener(new TideCheckHandler(d, 0));

                }
                if (d.findViewById(R.id.IDDelay) != null) {
                    ((CheckBox) d.findViewById(R.id.IDDelay)).setText(d.getStringRes(R.string.id_after));
                    ((CheckBox) d.findViewById(R.id.IDDelay)).setChecked(set.options.getBoolean("TideDelay", false));
                    ((CheckBox) d.findViewById(R.id.IDDelay)).setOnCheckedChangeListener(new TideCheckHandler(d, 1));

                }
                if (d.findViewById(R.id.IDSun) != null) {
                    ((CheckBox) d.findViewById(R.id.IDSun)).setText(d.getStringRes(R.string.id_Sunrise_0_0_352) + ", " + d.getStringRes(R.string.id_Sunset_0_0_353));
                    ((CheckBox) d.findViewById(R.id.IDSun)).setChecked(PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getBoolean("SunRise", true));
                    ((CheckBox) d.findViewById(R.id.IDSun)).setOnCheckedChangeListener(new TideCheckHandler(d, 2));

                }

                if (d.findViewById(R.id.IDMoon) != null) {
                    ((CheckBox) d.findViewById(R.id.IDMoon)).setText(d.getStringRes(R.string.id_Moonrise_0_0_416) + ", " + d.getStringRes(R.string.id_Moonset_0_0_417));
                    ((CheckBox) d.findViewById(R.id.IDMoon)).setChecked(PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getBoolean("MoonRise", true));
                    ((CheckBox) d.findViewById(R.id.IDMoon)).setOnCheckedChangeListener(new TideCheckHandler(d, 3));
                }

                d.onApply();

            } catch (Throwable e) {
                Logger3.logException("OptionsDialogArchive365Step", e );
            }

            return d;
        } else if (id == DIALOG_OPTIONS_ARCHIVE_365_STEP) {
            removeDialog(id);

            MapOptionsDialog d = new MapOptionsDialog(this, 0);

            MapWidgetSettings set = d.settings;
            try {
                d.initDialog(R.layout.options_archive_365_step, id, null);

                SeekBar stepBar = (SeekBar) d.findViewById(R.id.seekBarStep);
                // A maximum of 5 gives six positions, 0 to 5. setSeekBarValue gets the stored step
                // together with STEP_DAYS_VALUES to place the thumb.
                stepBar.setMax(5);
                OptionsBase.setSeekBarValue(0, (SeekBar) d.findViewById(R.id.seekBarStep), set.getArchive365Step(0), MapOptionsDialog.STEP_DAYS_VALUES);
                stepBar.setOnSeekBarChangeListener(new SeekBarHandler(d, 3));

                ((Button) d.findViewById(R.id.buttonStepDecrease)).setOnClickListener(new Archive365ClickHandler(d, 0));
                ((Button) d.findViewById(R.id.buttonStepIncrease)).setOnClickListener(new Archive365ClickHandler(d, 1));

                if (d.findViewById(R.id.Archive365ShowYears) != null) {
                    ((CheckBox) d.findViewById(R.id.Archive365ShowYears)).setText(d.getStringRes(R.string.id_YearsBar));
                    ((CheckBox) d.findViewById(R.id.Archive365ShowYears)).setChecked(set.options.getBoolean("Archive365Years", true));
                    ((CheckBox) d.findViewById(R.id.Archive365ShowYears)).setOnCheckedChangeListener(new OptionCheckHandler(d, 3));
                }

                ((TextView) d.findViewById(R.id.IDPrecipitation)).setOnClickListener(new Archive365ClickHandler(d, 2));

                // The archive check boxes are looked up inside this container, and each one is
                // optional. Archive365CheckHandler gets the settings, the container and an index
                // from 0 to 10 that tells it which box changed.
                View lb = d.findViewById(R.id.IDLayout);
                if (lb.findViewById(R.id.Archive365ShowSky) != null) {
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowSky)).setText(MapWidgetSettings.resources.getString(R.string.id_description));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowSky)).setChecked(set.isFlagSet("Archive365Text", 0, false));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowSky)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 7));
                }

                if (lb.findViewById(R.id.Archive365PrecipitationAmount) != null) {
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationAmount)).setText(OptionsBase.getResString(R.string.id_PrecipitationAmount, set));
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationAmount)).setChecked(set.isFlagSet("Archive365PrecipitationAmount", 0, false));
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationAmount)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 8));
                }

                if (lb.findViewById(R.id.Archive365PrecipitationProbability) != null) {
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationProbability)).setText(OptionsBase.getResString(R.string.id_Chance_precipitation_0_0_319, set));
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationProbability)).setChecked(set.isFlagSet("Archive365PrecipitationProbability", 0, false));
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationProbability)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 9));
                }

                if (lb.findViewById(R.id.Archive365PrecipitationBar) != null) {
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationBar)).setText(OptionsBase.getResString(R.string.id_precipitation, set));
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationBar)).setChecked(set.isFlagSet("PrecipBar", 0, true));
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationBar)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 10));
                }

                // Checked when the indexed "Archive365Precipitation" value read with these
                // arguments is above 0.
                if (lb.findViewById(R.id.Archive365PrecipitationGraph) != null) {
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationGraph)).setText(OptionsBase.getResString(R.string.id_precipitation, set));
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationGraph)).setChecked(set.getIndexedInt(0, 100, "Archive365Precipitation") > 0);
                    ((CheckBox) lb.findViewById(R.id.Archive365PrecipitationGraph)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 0));
                }

                if (lb.findViewById(R.id.Archive365Icon) != null) {
                    // A trailing colon is removed, so "Icons:" becomes "Icons". A null or empty
                    // string is passed through as it is.
                    String s1 = OptionsBase.getResString(R.string.id_Icons__0_114_230, set);
                    ((CheckBox) lb.findViewById(R.id.Archive365Icon)).setText((s1 != null && s1.length() >= 1 && s1.charAt(s1.length() - 1) == ':') ? s1.substring(0, s1.length() - 1) : s1);
                    ((CheckBox) lb.findViewById(R.id.Archive365Icon)).setChecked(set.isFlagSet("Archive365Icon", 0, true));
                    ((CheckBox) lb.findViewById(R.id.Archive365Icon)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 1));
                }

                if (lb.findViewById(R.id.Archive365ShowSea) != null) {
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowSea)).setText(OptionsBase.getResString(R.string.id_SST, set));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowSea)).setChecked(set.isFlagSet("WaterTemp", 0, true));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowSea)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 2));
                }

                if (lb.findViewById(R.id.Archive365ShowLegend) != null) {
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowLegend)).setText(OptionsBase.getResString(R.string.id_Details_0_114_235, set));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowLegend)).setChecked(set.isArchive365LegendEnabled(0));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowLegend)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 3));
                }

                if (lb.findViewById(R.id.Archive365ShowGraph) != null) {
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowGraph)).setText(OptionsBase.getResString(R.string.id_showGraph, set));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowGraph)).setChecked(set.isArchive365GraphEnabled(0));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowGraph)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 4));
                }

                if (lb.findViewById(R.id.IDShow365) != null) {
                    ((CheckBox) lb.findViewById(R.id.IDShow365)).setChecked(set.is365DaysUsed(0));
                    ((CheckBox) lb.findViewById(R.id.IDShow365)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 5));
                }

                if (lb.findViewById(R.id.Archive365ShowTempAxis) != null) {
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowTempAxis)).setText(OptionsBase.getResString(R.string.id_AirTemperature, set) + " - " + OptionsBase.getResString(R.string.id_Axis, set));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowTempAxis)).setChecked(set.isFlagSet("Archive365TempAxis", 0, true));
                    ((CheckBox) lb.findViewById(R.id.Archive365ShowTempAxis)).setOnCheckedChangeListener(new Archive365CheckHandler(d, set, lb, 6));
                }

                d.onApply();
            } catch (Throwable e) {
                Logger3.logException("OptionsDialogArchive365Step", e );
            }

            return d;
        } else if (id == DIALOG_OPTIONS_ALERT) {
            removeDialog(id);
            return new MapOptionsDialog(4, this);
        } else if (id == DIALOG_OPTIONS_COLOR) {
            removeDialog(id);

            return new MapOptionsDialog(5, this);

        } else if (id == DIALOG_OPTIONS_COLORS) {
            removeDialog(id);

            return new MapOptionsDialog(6, this);
        }
        // Null is returned for any id not handled by either method.
        return null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        setMap(googleMap);
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so static helpers stop using this activity as soon as it
        // starts to pause.
        GalrarelActivity.mStaticThis = null;

        super.onPause();
        Logger4.debug("BsvTimer", "onPause");
        mBsvTimer.stop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again after super.onResume, so getStaticThis works once more for this activity.
        GalrarelActivity.mStaticThis = this;

        Logger4.debug("BsvTimer", "onResume");
        // onStart and onResume both start the timer, so one launch calls start more than once.
        mBsvTimer.start(this, mTimerListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger4.debug("BsvTimer", "onStart");
        mBsvTimer.start(this, mTimerListener);
    }

    @Override
    public void onStop() {
        Logger4.debug("BsvTimer", "onStop");
        // Stopped before super.onStop, mirroring onPause.
        mBsvTimer.stop();
        super.onStop();
    }

    /**
     * Called on each timer tick while the timer runs. It is empty here, and subclasses override
     * it.
     */
    public void onTimer() {
    }

    /**
     * Only stores cityIndex as the selected view id in the settings.
     */
    public void startQuakes(int cityIndex) {
        getGalrarelWeatherCityList().selectedViewId = cityIndex;
    }

    /**
     * Ignores its argument and returns true, and subclasses can override it.
     */
    public boolean startUSARadar(boolean isSingleStatic) {
        return true;
    }

}
