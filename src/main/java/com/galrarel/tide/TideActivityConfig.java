/*
 * Settings screen for the tide display and its home-screen widgets. createContent inflates the
 * options layout, fills it from PreferencesStorage and attaches numbered click, switch and adapter
 * listeners. refresh recomputes the parts that change: insets, the station name, the
 * measurement-mode text and the ad-related rows. Rows for widgets only are shown or removed
 * according to isWidget, which subclasses override. Colour changes pass through setColor into
 * saveOptions, which queues a widget update and reapplies visibility, while setStation stores the
 * chosen station for the current widget ID and refreshes the screen.
 */
package com.galrarel.tide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.Galrarel.Map.R;

import unnamed.AgreementUtils;
import unnamed.AppInfo;
import unnamed.StationFinder;
import unnamed.ConfigAdapterListener;
import unnamed.TideSwitchListener;
import unnamed.TideConfigClickListener;
import unnamed.FullscreenAd;
import unnamed.GeoPoint;
import unnamed.HostActivity;
import unnamed.Logger4;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;
import unnamed.StationManager;
import unnamed.StringUtils;
import unnamed.TideStation;
import unnamed.BsvWidgetProvider;

public class TideActivityConfig extends HostActivity {
    /**
     * View IDs handed together to setVisibility under the key "OptionsColors" in createContent,
     * along with headerColorIds as the extra header list.
     */
    public static final int[] colorOptionIds = new int[] {R.id.option_text_size_image, R.id.option_text_size, R.id.option_text_size_value,
            R.id.option_line_size, R.id.option_line_size_value, R.id.option_line_size_image,
            R.id.option_text_color_image, R.id.option_text_color, R.id.option_text_color_value,
            R.id.option_bk_color_image, R.id.option_bk_color, R.id.option_bk_color_value,
            R.id.option_selected_color_image, R.id.option_selected_color,R.id.option_selected_color_value,
            R.id.option_tide_color_image, R.id.option_tide_color, R.id.option_tide_color_value,
            R.id.restore_default_colors_image, R.id.restore_default_colors,
            R.id.option_map_type_image, R.id.option_map_type, R.id.option_map_type_value};

    public static final int[] headerColorIds = new int[] {
        R.id.option_header_color_image, R.id.option_header_color,
        R.id.option_header_color_value};

    /**
     * Rows for the now, measurement mode, sun and moon controls, grouped under "OptionsSunMoon"
     * with locationOptionIds as the second list.
     */
    public static final int[] sunMoonOptionIds = new int[] {
        R.id.option_now_image, R.id.option_now,
        R.id.option_measurement_mode, R.id.option_measurement_mode_subtitle,
        R.id.option_measurement_mode_value, R.id.option_measurement_mode_image,
        R.id.option_sunrise_image_arrow, R.id.option_sunrise_image,
        R.id.option_sunrise, R.id.option_sunset_image_arrow,
        R.id.option_sunset_image, R.id.option_sunset,
        R.id.option_moonrise_image_arrow, R.id.option_moonrise_image,
        R.id.option_moonrise, R.id.option_moonset_image_arrow,
        R.id.option_moonset_image, R.id.option_moonset,
    };

    public static final int[] locationOptionIds = new int[] {
        R.id.option_location_image, R.id.option_location
    };

    /**
     * Rows for the tide unit, distance unit, time format and time zone, grouped under
     * "OptionsUnits".
     */
    public static final int[] unitOptionIds = new int[] {R.id.option_unit_image, R.id.option_unit, R.id.option_unit_value,
        R.id.option_unit_distance_image, R.id.option_unit_distance, R.id.option_unit_distance_value,
        R.id.option_time_format_image, R.id.option_time_format,R.id.option_time_format_value,
        R.id.option_time_zone_image, R.id.option_time_zone,R.id.option_time_zone_value
    };

    /**
     * Choices for the graph line width adapter; the stored default is 1.
     */
    public static final int[] lineSizeValues = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * Recomputed on every refresh. It is true when nothing is purchased and the ad object is
     * visible on screen, and it takes precedence over adsChoiceShown for the privacy row's label.
     */
    public boolean showPrivacySettings = false;
    public boolean adsChoiceShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so they already hold these values while the base class's
        // creation runs.
        mHideRemoveAdsIfPurchased = false;
        mEnableAds = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can reach an instance that is already running, so the views are refreshed
        // to match it.
        refresh();
    }

    @Override
    public String getBsvTag() {
        return "TideActivityConfig";
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Spacer views and the root layout's margins are sized from the current window insets, on
        // all four sides.
        setWidthAndHeightPixels(findViewById(R.id.ButtonsGapLeftTop), getInsetsLeft(), getInsetsTop());
        setWidthAndHeightPixels(findViewById(R.id.ButtonsGapRightBottom), getInsetsRight(), getInsetsBottom());
        setMargins(findViewById(R.id.idConstraintLayout), getInsetsLeft(), getInsetsTop(), getInsetsRight(), getInsetsBottom());

        if (isWidget()) {
            // Resolves the station stored for this widget ID and shows its display name after the
            // station label.
            StationFinder stationManager = StationManager.getInstance(getContext());
            TideStation station = (TideStation) stationManager.getStation(
                    this, stationManager.getWidgetStationKey(getWidgetID(), this));

            setTextForView(R.id.appwidget_station_name, getStringWithColon(R.string.station) + GeoPoint.getDisplayName(station, this));
        }

        int measurementMode =  PreferencesStorage.getInstance(getContext()).getMeasurementMode(getWidgetID());
        // Only modes 0 to 2 have descriptions; other values leave the subtitle as it was. Mode 1
        // appends one extra sentence and mode 2 appends two, so mode 2 reads as the description,
        // long1 and then long2, separated by ". ".
        if (measurementMode >= 0 && measurementMode < 3) {
            String message = getString(PreferencesStorage.measurementModeDescriptions[measurementMode]);
            if (measurementMode == 1) {
                message = StringUtils.newBuilder(message, ". ").append(getString(R.string.tide_mode_height_long2)).toString();
            } else if (measurementMode == 2) {
                message = StringUtils.newBuilder(message, ". ").append(getString(R.string.tide_mode_height_long1)).append(". ")
                        .append(getString(R.string.tide_mode_height_long2))
                        .toString();

            }
            setTextForView(R.id.option_measurement_mode_subtitle, message);
        }

        // When purchased, the remove-ads prompt and the header delimiter are hidden. Otherwise the
        // privacy row shows the privacy settings label for a visible ad, or the personalised or
        // non-personalised toggle label for a fullscreen ad, and it receives null text when
        // neither applies.
        boolean isPurchased = PreferencesStorage.getInstance(this).isPurchasedWith(true, true, true);

        setVisibility(R.id.removeAdsMessage_subtitle, isPurchased ? View.GONE : View.VISIBLE);
        showPrivacySettings = !isPurchased && (getBsvAds() != null) && getBsvAds().isVisibleOnScreen();
        adsChoiceShown = !isPurchased && (getBsvAds() != null) && (getBsvAds() instanceof FullscreenAd);

        setTextAndVisibility(R.id.privacePolicyOptions, showPrivacySettings ? getString(R.string.core_PrivacySettings) :
                (adsChoiceShown ? getString(PreferencesStorage.getInstance(null).isAdsPersonalised() ?
                        R.string.core_changePersonalisedAds : R.string.core_changeNonPersonalisedAds) : null));
        setVisibility(R.id.privacePolicyOptions_image, showPrivacySettings || adsChoiceShown);
        setVisibility(R.id.option_header_delimiter, isPurchased ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean createContent() {
        super.createContent();
        try {
            PreferencesStorage.getInstance(getContext());
            // Fills the shared time-format name array in place. Slots 0 to 2 get the default,
            // 12-hour and 24-hour names, and slots 3 and 4 get the clock names through the
            // short-form setter. The time-format adapter below reads this array.
            final String[] timeFormatNames = PreferencesStorage.timeFormatNames;
            PreferencesStorage.setUnitName(timeFormatNames, 0, R.string.DefaultValue, getContext());
            PreferencesStorage.setUnitName(timeFormatNames, 1, R.string.hour_12, getContext());
            PreferencesStorage.setUnitName(timeFormatNames, 2, R.string.hour_24, getContext());
            PreferencesStorage.setUnitNameWithShort(timeFormatNames, 3, R.string.hour_12, getContext());
            PreferencesStorage.setUnitNameWithShort(timeFormatNames, 4, R.string.hour_24, getContext());
            // The layout must be inflated before updateVisibility and the findViewById calls that
            // follow, since they look up views in it.
            setContentView(R.layout.tide_options);
            updateVisibility();
            // The confirm button reads as add-widget only for a widget that is not being edited
            // and whose WidgetAdded flag for this ID is still false; in every other case it reads
            // OK.
            setTextForView(R.id.ok, isWidget() && !mWidgetEdit && !PreferencesStorage.getInstance(null).getBoolean(
                    PreferencesStorage.suffixWithId(getWidgetID(), "WidgetAdded"), false) ? R.string.addWidget : R.string.ok);

            if (isWidget()) {
                // The key name is the manager's prefix, or WidgetStation when that is empty, with
                // "_" and the ID appended unless the ID is 0. For example, ID 42 with an empty
                // prefix gives WidgetStation_42, which then holds the last used station key.
                if (TextUtils.isEmpty(StationManager.getInstance().getWidgetStationKey(getWidgetID(), this))) {
                    // Store the current station for a widget that has none yet
                    String stationKey = StationManager.getInstance(getContext()).getLastStationKey(getContext());
                    String settingName = StationManager.getInstance().widgetKeyPrefix;
                    if (TextUtils.isEmpty(settingName)) {
                        settingName = "WidgetStation";
                    }
                    PreferencesStorage.getInstance(getContext()).putString(
                            getWidgetID() != 0 ? settingName + "_" + getWidgetID() : settingName, stationKey);
                }

                // Each listener receives this activity and a number, and the number is all that
                // tells listeners of the same class apart, so reusing a number on another view
                // gives it the same listener setup.
                findViewById(R.id.appwidget_station).setOnClickListener(new TideConfigClickListener(this, 0));
                findViewById(R.id.appwidget_station_name).setOnClickListener(new TideConfigClickListener(this, 1));

                findViewById(R.id.appwidget_station_image).setOnClickListener(new TideConfigClickListener(this, 3));
                findViewById(R.id.appwidget_search).setOnClickListener(new TideConfigClickListener(this, 4));
                findViewById(R.id.appwidget_search_image).setOnClickListener(new TideConfigClickListener(this, 5));

                ((Switch) findViewById(R.id.option_widget_settings_value)).setChecked(PreferencesStorage.getInstance(getContext()).getBoolean(
                        PreferencesStorage.suffixWithId(getWidgetID(), "SettingsButton"), true));
                ((Switch) findViewById(R.id.option_widget_settings_value)).setOnCheckedChangeListener(new TideSwitchListener(this, 5));
                ((Switch) findViewById(R.id.option_widget_update_value)).setChecked(PreferencesStorage.getInstance(getContext()).getBoolean(
                        PreferencesStorage.suffixWithId(getWidgetID(), "RefreshButton"), true));
                ((Switch) findViewById(R.id.option_widget_update_value)).setOnCheckedChangeListener(new TideSwitchListener(this, 6));
            }

            // The header shows the widget-options title for widgets; otherwise it shows the app
            // name and version joined by a comma.
            setTextForView(R.id.option_header, isWidget() ? getString(R.string.widgetOptions) : PreferencesStorage.getInstance(this).getAppName() + ", " + AppInfo.getVersionName(getContext()));
            findViewById(R.id.sendReport).setOnClickListener(new TideConfigClickListener(this, 7));
            findViewById(R.id.sendReview).setOnClickListener(new TideConfigClickListener(this, 8));
            findViewById(R.id.ourForum).setOnClickListener(new TideConfigClickListener(this, 9));

            findViewById(R.id.ok).setOnClickListener(new TideConfigClickListener(this, 6));
            findViewById(R.id.menuCloseImage).setOnClickListener(new TideConfigClickListener(this, 10));

            findViewById(R.id.removeAdsMessage_subtitle).setOnClickListener(new TideConfigClickListener(this, 11));
            findViewById(R.id.option_size_color).setOnClickListener(new TideConfigClickListener(this, 12));

            setVisibility("OptionsColors", colorOptionIds, null,headerColorIds, false, R.id.option_size_color_image);

            findViewById(R.id.option_unit_group).setOnClickListener(new TideConfigClickListener(this, 13));

            setVisibility("OptionsUnits", unitOptionIds, null, null,  false, R.id.option_unit_group_image);

            findViewById(R.id.option_sun_group).setOnClickListener(new TideConfigClickListener(this, 14));
            setVisibility("OptionsSunMoon", sunMoonOptionIds, locationOptionIds, null,  false, R.id.option_sun_group_image);

            setTextForView(R.id.option_size_color, getString(R.string.textSize) + " & " + getString(R.string.color));

            setColors();
            findViewById(R.id.restore_default_colors).setOnClickListener(new TideConfigClickListener(this, 15));
            initAgreement((TextView) findViewById(R.id.privacePolicy), "98 & 99", false);
            
            ((Switch) findViewById(R.id.option_sunrise)).setChecked(PreferencesStorage.getInstance(getContext()).getBoolean("SunRise", true));
            ((Switch) findViewById(R.id.option_sunset)).setChecked(PreferencesStorage.getInstance(getContext()).getBoolean("SunSet", true));
            ((Switch) findViewById(R.id.option_moonrise)).setChecked(PreferencesStorage.getInstance(getContext()).getBoolean("MoonRise", true));
            ((Switch) findViewById(R.id.option_moonset)).setChecked(PreferencesStorage.getInstance(getContext()).getBoolean("MoonSet", true));
            ((Switch) findViewById(R.id.option_now)).setChecked(PreferencesStorage.getInstance(getContext()).isNowVisible(isWidget()));


            ((Switch) findViewById(R.id.option_sunrise)).setOnCheckedChangeListener(new TideSwitchListener(this, 7));
            ((Switch) findViewById(R.id.option_sunset)).setOnCheckedChangeListener(new TideSwitchListener(this, 8));
            ((Switch) findViewById(R.id.option_moonrise)).setOnCheckedChangeListener(new TideSwitchListener(this, 0));
            ((Switch) findViewById(R.id.option_moonset)).setOnCheckedChangeListener(new TideSwitchListener(this, 1));
            ((Switch) findViewById(R.id.option_now)).setOnCheckedChangeListener(new TideSwitchListener(this, 2));

            ((Switch) findViewById(R.id.option_widget_caption)).setChecked(PreferencesStorage.getInstance(getContext()).getBoolean(PreferencesStorage.suffixWithId(getWidgetID(), "Header"), true));
            ((Switch) findViewById(R.id.option_widget_caption)).setOnCheckedChangeListener(new TideSwitchListener(this, 3));



            // The sun, moon, now and location switches above use global keys, so every widget
            // shares them, while the caption switch is keyed per widget ID. Each adapter gets its
            // names, an optional value list, the current stored value and a numbered
            // ConfigAdapterListener.
            setAdapter(R.id.option_unit_value, 0, 0, PreferencesStorage.distanceUnitResIds, null, PreferencesStorage.getInstance(this).getTideUnit(getContext()),
                            new ConfigAdapterListener(this, 0));

            setAdapter(R.id.option_unit_distance_value, 0, 0, PreferencesStorage.unitDistances, null, PreferencesStorage.getInstance(this).getDistanceUnit(getContext()),
                            new ConfigAdapterListener(this, 1));

            setAdapter(R.id.option_time_zone_value, 0, 0, PreferencesStorage.timeUnitResIds, null, PreferencesStorage.getInstance(this).getTimeZone(),
                    new ConfigAdapterListener(this, 2));


            setAdapter(R.id.option_time_format_value, 0, 0, timeFormatNames, PreferencesStorage.timeFormatValues, PreferencesStorage.getInstance(this).getTimeUnitFormat(), 
                       new ConfigAdapterListener(this, 3));

            String mapType = getString(R.string.colorTheme) + (isWidget() ? "" : " " + "&" + " " + getString(R.string.MapType));
            setTextForView(R.id.option_map_type, mapType);
            // The map type names passed below are read from MapWidgetSettings' static fields, so
            // they are initialised and localised first.
            MapWidgetSettings.initStatic(getContext());
            MapWidgetSettings.loadLocalizedNames();
            HostActivity.setAdapter(getContext(), findViewById(R.id.option_map_type_value), 0, 0, MapWidgetSettings.GOOGLE_MAP_TYPE_NAMES, MapWidgetSettings.MAP_TYPE_INDEXES, PreferencesStorage.getInstance(this).getMapType(),
                        new ConfigAdapterListener(this, 4));

            setTextForView(R.id.option_text_size, getString(R.string.textSize) + " " + "-" + " " + getString(R.string.GraphView));
            setAdapter(R.id.option_text_size_value, 0, 0, PreferencesStorage.textSizes, PreferencesStorage.getInstance(this).getTextSize(getWidgetID()),
                    new ConfigAdapterListener(this, 5));


            setTextForView(R.id.option_line_size, getString(R.string.core_line_width) + " " + "-" + " " + getString(R.string.GraphView));
            // Line width is stored per widget ID under TideLineMeasurementWidth and defaults to 1.
            setAdapter(R.id.option_line_size_value, 0, 0, lineSizeValues, PreferencesStorage.getInstance(this).getInt(PreferencesStorage.suffixWithId(getWidgetID(), "TideLineMeasurementWidth"), 1),
                    new ConfigAdapterListener(this, 6));

            // The widget type is keyed by mAppWidgetId and defaults to 0; the graph subclass
            // writes 1 under the same key for new widgets.
            setAdapter(R.id.option_widget_type_value, 0, 0, BsvWidgetProvider.labels, null, PreferencesStorage.getInstance(this).getInt(PreferencesStorage.suffixWithId(mAppWidgetId, "TideType"), 0),
                    new ConfigAdapterListener(this, 7));


            setAdapter(R.id.option_measurement_mode_value, 0, 0, PreferencesStorage.measurementModeNames, null,  PreferencesStorage.getInstance(this).getMeasurementMode(getWidgetID()),
                    new ConfigAdapterListener(this, 8));

            ((Switch) findViewById(R.id.option_location)).setChecked(PreferencesStorage.getInstance(getContext()).getBoolean("LocationSightVisibility", true));
            ((Switch) findViewById(R.id.option_location)).setOnCheckedChangeListener(new TideSwitchListener(this, 4));

            Logger4.debug("MapApplication", "updateWidgetsOnAppStart is not implemented");

            findViewById(R.id.privacePolicyOptions).setOnClickListener(new TideConfigClickListener(this, 2));
            
            return true;
        } catch(Throwable e) {
            Logger4.error(this, getBsvTag(), "refreshViews", e);
            return false;
        }
    }

    @Override
    public final void setColors() {
        setColorView(R.id.option_text_color, R.id.option_text_color_value, 3);
        setColorView(R.id.option_bk_color, R.id.option_bk_color_value, 1);
        setColorView(R.id.option_selected_color, R.id.option_selected_color_value, 62);
        setColorView(R.id.option_tide_color, R.id.option_tide_color_value, 61);
        setColorView(R.id.option_header_color, R.id.option_header_color_value, 63);
    }

    @Override
    public final void setColor(int type, int color) {
        // Saving after the base handling means every colour change queues a widget update and
        // reapplies visibility.
        super.setColor(type, color);
        saveOptions();
    }

    /**
     * Shows the 18 station, search, widget type, caption, settings and update views only for
     * widgets and removes them from the layout otherwise. It runs once after inflation and again
     * on each save.
     */
    public final void updateVisibility() {
        setVisibility(R.id.appwidget_station_image, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.appwidget_station, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.appwidget_station_name, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.appwidget_station_delimiter, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.appwidget_search_image, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.appwidget_search, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_type_image, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_type, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.appwidget_widget_type_delimiter, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_type_value, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_caption_image, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_caption, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_settings_header, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_settings_image, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_settings_value, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_update_header, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_update_image, isWidget() ? View.VISIBLE : View.GONE);
        setVisibility(R.id.option_widget_update_value, isWidget() ? View.VISIBLE : View.GONE);
    }

    public final boolean setStation(String name) {
        // Empty or null names are rejected and logged, and nothing is written to storage.
        if (TextUtils.isEmpty(name)) {
            Logger4.debug(getBsvTag(), "setTideStation null");
            return false;
        }

        Logger4.debug(getBsvTag(), "setTideStation " + name);
        StationManager.getInstance().saveWidgetStation(getContext(), getWidgetID(), name);
        // refresh reads the saved station back, so the station name label follows the new choice.
        refresh();
        return true;
    }

    public final void saveOptions() {
        try {
            Logger4.debug(getBsvTag(), "saveOptions");  
            // Queues a widget update with no context and a caller tag. A failure here is logged
            // and does not propagate to the setting change that triggered it.
            BsvWidgetProvider.enqueueWidgetUpdate(null, "TideActivityConfig.saveOptions");
            updateVisibility();
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "saveOptions", e);
        }
    }

}
