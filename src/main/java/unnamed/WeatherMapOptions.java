/*
 * Builds an options dialog for the weather map and keeps its texts in step with stored settings.
 * The constructor binds each checkbox to a stored setting and attaches a CheckedListener or click
 * listener carrying its own numeric code, then calls onApply. onApply writes the summary text of
 * the value rows from current settings and ends by calling updateAdsText, which refreshes the
 * privacy entry, purchase status, earthquake box and flash box. A TimerHelper given updateAdsText
 * as its task is started in the constructor and in onStart and stopped in onStop.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.Galrarel.Map.MapApplication;

/**
 * Uses the inherited settings field, findViewById and getStringRes in every method below.
 */
public final class WeatherMapOptions extends OptionsBase {
    /**
     * Started in the constructor and again in onStart, stopped in onStop; each start and stop is
     * logged under the tag BsvTimer.
     */
    public final TimerHelper updateScheduler = new TimerHelper();
    /**
     * Method reference handed to updateScheduler, so the timer's task is updateAdsText on this
     * dialog instance.
     */
    public final TimerListener2 updateTask = this::updateAdsText;

    public WeatherMapOptions(Activity parentActivity) {
        super(parentActivity);
        // Any exception during binding, such as a null view, abandons all remaining bindings
        // without logging, but onApply below still runs.
        try {

            // Runs before any findViewById call, since it receives the layout resource all the
            // looked-up views belong to.
            initDialog(com.Galrarel.Map.R.layout.options_weather_map_with_radar, 34, getStringRes(com.Galrarel.Map.R.string.id_Options_0_105_32782));

            Logger4.log("BsvTimer", "onCreate");
            // First start of the refresh timer, made during construction; onStart starts it again
            // when the dialog is shown.
            this.updateScheduler.start(GalrarelActivity.getStaticThisOrMap(), this.updateTask);
            ((TextView) findViewById(com.Galrarel.Map.R.id.units)).setText((getStringRes(com.Galrarel.Map.R.string.id_Units__0_114_317) + " >>>").replaceAll(":", ""));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.ShowTraffic)).setText(getStringRes(com.Galrarel.Map.R.string.id_Traffic));
            CompoundButton trafficBox = (CheckBox) findViewById(com.Galrarel.Map.R.id.ShowTraffic);
            // Each checkbox gets its checked state before its listener is attached, so loading the
            // initial state does not fire the listener; CheckedListener codes 0 to 23 are each
            // used once across the boxes.
            trafficBox.setChecked(this.settings.isKeyedFlagSet(false, "Traffic", 0, 4));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.ShowTraffic)).setOnCheckedChangeListener(new CheckedListener(this, 12));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.zoom)).setText(getStringRes(com.Galrarel.Map.R.string.id_zoom));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.zoom)).setChecked(this.settings.isFlagSet("ShowZoomOnMap", 0, true));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.zoom)).setOnCheckedChangeListener(new CheckedListener(this, 19));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Vibration)).setText(getStringRes(com.Galrarel.Map.R.string.id_Vibration_on_touch_0_114_388));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Vibration)).setChecked(this.settings.loaded);
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Vibration)).setOnCheckedChangeListener(new CheckedListener(this, 20));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.ShowPopulation)).setText(getStringRes(com.Galrarel.Map.R.string.id_Population));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.ShowPopulation)).setChecked(this.settings.isPopulationEnabled(0, 4));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.ShowPopulation)).setOnCheckedChangeListener(new CheckedListener(this, 21));

            // The flash box keeps its layout text here; updateAdsText later overwrites it with the
            // flash duration wording.
            CompoundButton flashBox = (CheckBox) findViewById(com.Galrarel.Map.R.id.flash);
            flashBox.setChecked(this.settings.isMapFlashEnabled(0, 4));

            ((CheckBox) findViewById(com.Galrarel.Map.R.id.flash)).setOnCheckedChangeListener(new CheckedListener(this, 22));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.tide)).setText(getStringRes(com.Galrarel.Map.R.string.id_TIDE));
            CompoundButton tideBox = (CheckBox) findViewById(com.Galrarel.Map.R.id.tide);
            // The tide flag is read straight from PreferencesStorage with this dialog's context
            // and defaults to true when never stored.
            PreferencesStorage tideSettings = PreferencesStorage.getInstance(getContext());
            tideBox.setChecked(tideSettings.getBoolean("TideOnMap", true));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.tide)).setOnCheckedChangeListener(new CheckedListener(this, 23));
            // Rows that open further menus use MenuClickListener2 with a per-row code, here 5 for
            // flash duration and 6 for tide options.
            findViewById(com.Galrarel.Map.R.id.flashDuration).setOnClickListener(new MenuClickListener2(this, 5));
            // OptionClickListener codes 0 to 10 are spread over the value rows from here down,
            // each used once.
            findViewById(com.Galrarel.Map.R.id.tideOptions).setOnClickListener(new MenuClickListener2(this, 6));
            ((TextView) findViewById(com.Galrarel.Map.R.id.themeOnMap)).setOnClickListener(new OptionClickListener(this, 8));
            ((TextView) findViewById(com.Galrarel.Map.R.id.backgroundTitle)).setOnClickListener(new OptionClickListener(this, 9));
            ((TextView) findViewById(com.Galrarel.Map.R.id.IDOptions10DayTextSize)).setOnClickListener(new OptionClickListener(this, 10));
            // SettingsClickListener2 codes 0, 1 and 2 go to the buttons text, privacy policy and
            // terms rows.
            findViewById(com.Galrarel.Map.R.id.ButtonsText).setOnClickListener(new SettingsClickListener2(this, 0));
            ((TextView) findViewById(com.Galrarel.Map.R.id.IDOptionsIconSize)).setOnClickListener(new OptionClickListener(this, 0));
            ((TextView) findViewById(com.Galrarel.Map.R.id.id_TextColor)).setOnClickListener(new OptionClickListener(this, 1));
            ((TextView) findViewById(com.Galrarel.Map.R.id.mapType)).setOnClickListener(new OptionClickListener(this, 2));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.DistanceToMyLocation)).setText(getStringRes(com.Galrarel.Map.R.string.id_showMapDistance));

            CompoundButton distanceBox = (CheckBox) findViewById(com.Galrarel.Map.R.id.DistanceToMyLocation);
            // Unlike the tide flag, the distance flag is read through the context from
            // MapWidgetSettings.getActiveContext, also defaulting to true.
            PreferencesStorage locationSettings = PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext());
            distanceBox.setChecked(locationSettings.getBoolean("LocationSightVisibility", true));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.DistanceToMyLocation)).setOnCheckedChangeListener(new CheckedListener(this, 0));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Sky)).setChecked(this.settings.isFlagSet("WeatherMapSky", 0, true));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.Sky)).setOnCheckedChangeListener(new CheckedListener(this, 1));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.WindIcon)).setText(getStringRes(com.Galrarel.Map.R.string.id_Wind_0_0_259));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.WindIcon)).setChecked(this.settings.isFlagSet("WeatherMapWindIcon", 0, true));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.WindIcon)).setOnCheckedChangeListener(new CheckedListener(this, 2));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Temperature)).setText(getStringRes(com.Galrarel.Map.R.string.id_Temperature_0_0_396));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.Temperature)).setChecked(this.settings.isFlagSet("WeatherMapTemperature", 0, true));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.Temperature)).setOnCheckedChangeListener(new CheckedListener(this, 3));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Humidity)).setText(getStringRes(com.Galrarel.Map.R.string.id_Humidity_0_0_226));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Humidity)).setChecked(this.settings.isFlagSet("WeatherMapHumidity", 0, false));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Humidity)).setOnCheckedChangeListener(new CheckedListener(this, 4));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.CityName)).setText(getStringRes(com.Galrarel.Map.R.string.id_showLocationName));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.CityName)).setChecked(this.settings.isFlagSet("WeatherMapCityName", 0, false));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.CityName)).setOnCheckedChangeListener(new CheckedListener(this, 5));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.CityState)).setText(getStringRes(com.Galrarel.Map.R.string.id_showRegionName));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.CityState)).setChecked(this.settings.isFlagSet("WeatherMapCityState", 0, false));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.CityState)).setOnCheckedChangeListener(new CheckedListener(this, 6));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.CityCountry)).setText(getStringRes(com.Galrarel.Map.R.string.id_showCountryName));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.CityCountry)).setChecked(this.settings.isFlagSet("WeatherMapCityCountry", 0, false));
            ((CompoundButton) findViewById(com.Galrarel.Map.R.id.CityCountry)).setOnCheckedChangeListener(new CheckedListener(this, 7));
            CompoundButton dewPointTextBox = (CheckBox) findViewById(com.Galrarel.Map.R.id.DewPoint);
            dewPointTextBox.setText(getStringRes(com.Galrarel.Map.R.string.id_DewP));
            CompoundButton dewPointBox = (CheckBox) findViewById(com.Galrarel.Map.R.id.DewPoint);
            MapWidgetSettings settings = this.settings;
            // The dew point box is looked up twice, once for its text and once for its checked
            // state, which comes from isKeyedFlagSet like the traffic box.
            dewPointBox.setChecked(settings.isKeyedFlagSet(false, "WeatherMapDP", 0, 4));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.DewPoint)).setOnCheckedChangeListener(new CheckedListener(this, 8));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Buttons)).setChecked(this.settings.isRadarButtonsEnabled());
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Buttons)).setOnCheckedChangeListener(new CheckedListener(this, 9));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.WaterTemp)).setChecked(this.settings.getWaterTempEx(0, 4) != 0);
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.WaterTemp)).setOnCheckedChangeListener(new CheckedListener(this, 10));
            ((TextView) findViewById(com.Galrarel.Map.R.id.WaterTempText)).setOnClickListener(new OptionClickListener(this, 3));
            ((TextView) findViewById(com.Galrarel.Map.R.id.privacePolicy)).setText(getStringRes(com.Galrarel.Map.R.string.Privacy_Policy));
            if (findViewById(com.Galrarel.Map.R.id.privacePolicy) != null) {
                findViewById(com.Galrarel.Map.R.id.privacePolicy).setOnClickListener(new SettingsClickListener2(this, 1));
            }
            // The privacy settings row starts with its layout text; updateAdsText sets its text
            // and decides whether it is shown.
            if (findViewById(com.Galrarel.Map.R.id.privaceSettings) != null) {
                // The only MenuClickListener here that also receives parentActivity, with code 2.
                findViewById(com.Galrarel.Map.R.id.privaceSettings).setOnClickListener(new MenuClickListener(2, this, parentActivity));
            }
            if (findViewById(com.Galrarel.Map.R.id.termOfUse) != null) {
                findViewById(com.Galrarel.Map.R.id.termOfUse).setOnClickListener(new SettingsClickListener2(this, 2));
            }
            ((TextView) findViewById(com.Galrarel.Map.R.id.AirQualityText)).setText(" >>>");
            ((TextView) findViewById(com.Galrarel.Map.R.id.AirQualityText)).setOnClickListener(new OptionClickListener(this, 4));
            ((TextView) findViewById(com.Galrarel.Map.R.id.IDClockText)).setText(" >>>");
            ((TextView) findViewById(com.Galrarel.Map.R.id.IDClockText)).setOnClickListener(new OptionClickListener(this, 5));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDClockBox)).setText("" + getStringRes(com.Galrarel.Map.R.string.id_showWorldClock));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDClockBox)).setChecked(this.settings.isRadarClockShown(0, 4));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDClockBox)).setOnCheckedChangeListener(new CheckedListener(this, 11));
            ((TextView) findViewById(com.Galrarel.Map.R.id.IDQuakesText)).setText(" >>>");
            ((TextView) findViewById(com.Galrarel.Map.R.id.IDQuakesText)).setOnClickListener(new ActionClickListener(this, 27));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDQuakesBox)).setText("" + getStringRes(com.Galrarel.Map.R.string.id_EarthQuake));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDQuakesBox)).setChecked(this.settings.isRadarQuakesShown(0, 4));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDQuakesBox)).setOnCheckedChangeListener(new CheckedListener(this, 13));
            // The radar, GOES, alert and About rows are each null-checked, so a layout without
            // them still binds the rows after them.
            if (findViewById(com.Galrarel.Map.R.id.IDRadarText) != null) {
                ((TextView) findViewById(com.Galrarel.Map.R.id.IDRadarText)).setText(" >>>");
                ((TextView) findViewById(com.Galrarel.Map.R.id.IDRadarText)).setOnClickListener(new OptionClickListener(this, 6));
            }
            if (findViewById(com.Galrarel.Map.R.id.IDRadarBox) != null) {
                ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDRadarBox)).setText("" + getStringRes(com.Galrarel.Map.R.string.id_Radar));
                ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDRadarBox)).setChecked(this.settings.isRadarEnabledFor(0, 4));
                ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDRadarBox)).setOnCheckedChangeListener(new CheckedListener(this, 14));
            }
            if (findViewById(com.Galrarel.Map.R.id.IDGoesText) != null) {
                ((TextView) findViewById(com.Galrarel.Map.R.id.IDGoesText)).setText(" >>>");
                ((TextView) findViewById(com.Galrarel.Map.R.id.IDGoesText)).setOnClickListener(new OptionClickListener(this, 7));
            }
            if (findViewById(com.Galrarel.Map.R.id.IDGoesBox) != null) {
                ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDGoesBox)).setText("" + getStringRes(com.Galrarel.Map.R.string.id_EnableGoes));
                ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDGoesBox)).setChecked(this.settings.isGoesEnabled(0, 4));
                ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDGoesBox)).setOnCheckedChangeListener(new CheckedListener(this, 15));
            }
            if (findViewById(com.Galrarel.Map.R.id.IDAlertText) != null) {
                ((TextView) findViewById(com.Galrarel.Map.R.id.IDAlertText)).setText(" >>>");
                ((TextView) findViewById(com.Galrarel.Map.R.id.IDAlertText)).setOnClickListener(new ActionClickListener(this, 28));
            }
            if (findViewById(com.Galrarel.Map.R.id.IDAlertBox) != null) {
                ((TextView) findViewById(com.Galrarel.Map.R.id.IDAlertBox)).setText("" + getStringRes(com.Galrarel.Map.R.string.id_Alerts_0_105_32789));
                ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDAlertBox)).setChecked(this.settings.isRadarAlertNewEnabled());
                ((CheckBox) findViewById(com.Galrarel.Map.R.id.IDAlertBox)).setOnCheckedChangeListener(new CheckedListener(this, 16));
            }
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Hurricane)).setText("" + getStringRes(com.Galrarel.Map.R.string.id_AlertItem_Hurricane));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Hurricane)).setChecked(this.settings.isHurricaneAlertEnabled());
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.Hurricane)).setOnCheckedChangeListener(new CheckedListener(this, 17));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.AirQuality)).setText("" + getStringRes(com.Galrarel.Map.R.string.id_AirQuality));
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.AirQuality)).setChecked(this.settings.getMapAirQuality() == 1);
            ((CheckBox) findViewById(com.Galrarel.Map.R.id.AirQuality)).setOnCheckedChangeListener(new CheckedListener(this, 18));
            // The About row gets both its text and MenuClickListener2 code 7 only when the view
            // exists.
            if (findViewById(com.Galrarel.Map.R.id.About) != null) {
                ((TextView) findViewById(com.Galrarel.Map.R.id.About)).setText(getStringRes(com.Galrarel.Map.R.string.id_About_0_105_32784));
                findViewById(com.Galrarel.Map.R.id.About).setOnClickListener(new MenuClickListener2(this, 7));
            }
            // The units label, built near the top with every colon removed and " >>>" appended,
            // opens code 8 here.
            findViewById(com.Galrarel.Map.R.id.units).setOnClickListener(new MenuClickListener2(this, 8));
            findViewById(com.Galrarel.Map.R.id.TemperatureText).setOnClickListener(new MenuClickListener2(this, 3));
            // The only MenuClickListener2 built without this dialog; the row's text is filled in
            // by updateAdsText.
            findViewById(com.Galrarel.Map.R.id.InAppPurchaseStatus).setOnClickListener(new MenuClickListener2(4));
        } catch (Exception e) {

        }
        // Outside the try, so summary rows and ad texts are written even when binding stopped
        // partway.
        onApply();
    }

    /**
     * Rewrites each summary label from the stored settings rather than from the widgets, so
     * calling it again after a setting changes refreshes the texts.
     */
    @Override
    public final void onApply() {
        TextView backgroundTitle = (TextView) findViewById(com.Galrarel.Map.R.id.backgroundTitle);
        String brightnessLabel = getStringRes(com.Galrarel.Map.R.string.id_mapBrightness);
        MapWidgetSettings settings = this.settings;
        int[] brightnessValues = OptionsBase.percentSteps;
        CharSequence[] brightnessLabels = OptionsBase.percentStepLabels;
        // labelForValue gets a value array, its parallel label array and the stored value; the
        // brightness text gets a trailing percent sign, so a matched label of 50 reads as "50%"
        // after the brightness label.
        backgroundTitle.setText(brightnessLabel + ": " + OptionsBase.labelForValue(brightnessValues, brightnessLabels, settings.getWeatherMapTransparent(0, 4)) + "%");

        TextView textSizeView = (TextView) findViewById(com.Galrarel.Map.R.id.IDOptions10DayTextSize);
        String textSizeLabel = getStringRes(com.Galrarel.Map.R.string.id_TextSize);
        int[] sizeValues = OptionsBase.fontSizes;
        CharSequence[] sizeLabels = OptionsBase.fontSizeLabels;
        textSizeView.setText(textSizeLabel + ": " + OptionsBase.labelForValue(sizeValues, sizeLabels, settings.getWidgetTextSize(0, false)));
        // The Buttons checkbox text combines the show-buttons label with the current button size.
        TextView buttonsView = (TextView) findViewById(com.Galrarel.Map.R.id.Buttons);
        String showButtonsLabel = getStringRes(com.Galrarel.Map.R.string.id_showButtons);
        String sizeLabel = getStringRes(com.Galrarel.Map.R.string.id_Size__0_311_254);
        // ButtonSize and IconSize are read straight from the options store with default 100, and
        // both labels use the scalePercents tables.
        PreferencesStorage optionStore = settings.options;
        int[] zoomPercents = OptionsBase.scalePercents;
        CharSequence[] zoomLabels = OptionsBase.scalePercentLabels;
        buttonsView.setText(showButtonsLabel + ", " + sizeLabel + " " + OptionsBase.labelForValue(zoomPercents, zoomLabels, optionStore.getInt("ButtonSize", 100)));
        ((TextView) findViewById(com.Galrarel.Map.R.id.IDOptionsIconSize)).setText(getStringRes(com.Galrarel.Map.R.string.id_iconSize) + ": " + OptionsBase.labelForValue(zoomPercents, zoomLabels, optionStore.getInt("IconSize", 100)));

        TextView textColorView = (TextView) findViewById(com.Galrarel.Map.R.id.id_TextColor);
        String textColorLabel = getStringRes(com.Galrarel.Map.R.string.id_TextColor);
        int[] colorValues = OptionsBase.colorValues;
        CharSequence[] colorLabels = OptionsBase.colorLabels;
        textColorView.setText(textColorLabel + ": " + OptionsBase.labelForValue(colorValues, colorLabels, settings.getWidgetTextColor(0)));
        TextView mapTypeView = (TextView) findViewById(com.Galrarel.Map.R.id.mapType);
        String mapTypeLabel = getStringRes(com.Galrarel.Map.R.string.id_mapType);

        // Kept ahead of the read of GOOGLE_MAP_TYPE_NAMES on the next lines.
        MapWidgetSettings.loadLocalizedNames();
        int[] mapTypeIds = MapWidgetSettings.MAP_TYPE_INDEXES;
        String[] mapTypeNames = MapWidgetSettings.GOOGLE_MAP_TYPE_NAMES;
        mapTypeView.setText(mapTypeLabel + ": " + OptionsBase.labelForValue(mapTypeIds, mapTypeNames, settings.getMapType(0)) + " >>>");
        TextView skyView = (TextView) findViewById(com.Galrarel.Map.R.id.Sky);
        String skyLabel = getStringRes(com.Galrarel.Map.R.string.id_Sky);
        int[] optionIndexes = OptionsBase.optionIndexes;
        CharSequence[] iconStyleLabels = OptionsBase.iconStyleLabels;
        // The sky label shows the stored theme index for whichever of the satellite or
        // non-satellite map is active, so it can change with the map type alone.
        skyView.setText(skyLabel + ": " + OptionsBase.labelForValue(optionIndexes, iconStyleLabels, settings.getThemeMapIndex(MapWidgetSettings.isSatelliteMapActive())));

        TextView waterTempView = (TextView) findViewById(com.Galrarel.Map.R.id.WaterTemp);
        String waterTempLabel = getStringRes(com.Galrarel.Map.R.string.id_SST);
        int[] styleValues = OptionsBase.sourceValues;
        CharSequence[] sourceLabels = OptionsBase.surfaceSourceLabels;
        // The same getWaterTempEx value drives the WaterTemp checkbox, checked when nonzero, and
        // this label, which replaces the checkbox text.
        waterTempView.setText(waterTempLabel + ": " + OptionsBase.labelForValue(styleValues, sourceLabels, settings.getWaterTempEx(0, 4)));
        // These containers are made visible on every apply, with no setting deciding it.
        setViewShown(com.Galrarel.Map.R.id.IDAlertLayout, true);
        setViewShown(com.Galrarel.Map.R.id.IDLayoutHideRadar1, true);
        setViewShown(com.Galrarel.Map.R.id.IDLayoutHideRadar2, true);
        setViewShown(com.Galrarel.Map.R.id.IDLayoutHideRadar3, true);
        setViewShown(com.Galrarel.Map.R.id.IDOptions10DayTextSize, true);
        setViewShown(com.Galrarel.Map.R.id.IDOptionsIconSize, true);
        setViewShown(com.Galrarel.Map.R.id.IDQuakesLayout, true);
        setViewShown(com.Galrarel.Map.R.id.IDClockLayout, true);
        // Ends with updateAdsText so the ad, earthquake and flash texts also follow each apply,
        // not only the timer.
        updateAdsText();
    }

    @Override
    public final void onStart() {
        // Restarts the timer each time the dialog starts; on the first showing start has already
        // been called once by the constructor.
        super.onStart();
        GalrarelActivity staticThisOrMap = GalrarelActivity.getStaticThisOrMap();
        TimerHelper bsvTimer = this.updateScheduler;
        TimerListener2 task = this.updateTask;
        Logger4.log("BsvTimer", "onStart");
        bsvTimer.start(staticThisOrMap, task);
        Logger3.logWithSource(this, "onStart");
    }

    @Override
    public final void onStop() {
        Logger3.logWithSource(this, "onStop");
        super.onStop();
        GalrarelActivity.getStaticThisOrMap();
        TimerHelper bsvTimer = this.updateScheduler;
        Logger4.log("BsvTimer", "onStop");
        // Stops the timer that the constructor and onStart started.
        bsvTimer.stop();
    }

    /**
     * Ad state recomputed by each updateAdsText call and read only within it.
     */
    public boolean adsBlocked = false;
    public boolean privacySettingsRequired = false;
    public BannerAd adProvider;

    /**
     * Recomputes ad state, then updates the privacy settings, purchase status, earthquake and
     * flash rows. The purchase status, earthquake and flash updates each sit in their own try, so
     * a failure there skips only that row.
     */
    public final void updateAdsText() {
        MapWidgetSettings settings = this.settings;
        String textForActivation;
        try {
            MapApplication application;
            // When AppContext.instance is not a MapApplication, adProvider becomes null, which
            // makes privacySettingsRequired and the non-personalised entry both false.
            if (AppContext.instance instanceof MapApplication) {
                application = (MapApplication) AppContext.instance;
            } else {
                application = null;
            }
            this.adProvider = (application == null) ? null : application.ads;
            // A purchase that removes ads turns off both the privacy entry and the
            // personalised-ads entry below.
            this.adsBlocked = PreferencesStorage.getInstance(null).isPurchasedWith(true, true, true);
            // The privacy entry is needed only when ads are not purchased away and the provider
            // reports itself visible on screen.
            this.privacySettingsRequired = (!this.adsBlocked && this.adProvider != null && this.adProvider.isVisibleOnScreen());
            final boolean showNonPersonalisedAdsEntry = !this.adsBlocked && this.adProvider != null && this.adProvider instanceof FullscreenAd;
            // Privacy settings take priority: a visible FullscreenAd yields the privacy text, one
            // not visible yields the personalised or non-personalised change text picked by
            // isAdsPersonalised.
            if (this.privacySettingsRequired) {
                textForActivation = getStringRes(com.Galrarel.Map.R.string.core_PrivacySettings);
            } else if (showNonPersonalisedAdsEntry) {
                textForActivation = getStringRes(PreferencesStorage.getInstance(null).isAdsPersonalised() ? com.Galrarel.Map.R.string.core_changePersonalisedAds : com.Galrarel.Map.R.string.core_changeNonPersonalisedAds);
            } else {
                // Null here hides the privacy settings row below.
                textForActivation = null;
            }

            final View privaceSettings = findViewById(com.Galrarel.Map.R.id.privaceSettings);
            if (privaceSettings != null) {
                // The row is shown only with nonempty text on a TextView; any other case,
                // including a non-TextView view, hides it.
                if (!TextUtils.isEmpty(textForActivation) && privaceSettings instanceof TextView) {
                    ((TextView) privaceSettings).setText(textForActivation);
                    privaceSettings.setVisibility(View.VISIBLE);
                } else {
                    privaceSettings.setVisibility(View.GONE);
                }
            }

            // getRemoveAdsText runs outside the inner try, so if it throws, the outer catch skips
            // every later row; a null result leaves the status row text as it was.
            String purchaseStatus = AppContext.instance.getBilling(null).getRemoveAdsText(getContext());
            try {
                final View status = findViewById(com.Galrarel.Map.R.id.InAppPurchaseStatus);
                if (status != null) {
                    if (purchaseStatus != null) {
                        if (status instanceof TextView) {
                            ((TextView) status).setText(purchaseStatus);
                        }
                    }
                }
            } catch (Throwable t) {

            }

            // Builds the earthquake box text from its label plus the minimum magnitude label
            // matched in MapOptionsDialog's tables; it replaces the text set in the constructor.
            String quakesText = getStringRes(com.Galrarel.Map.R.string.id_EarthQuake) + " (" + getStringRes(com.Galrarel.Map.R.string.id_MinMagnitude) + ": " + OptionsBase.labelForValue(MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES, MapOptionsDialog.EARTHQUAKE_MAGNITUDE_LABELS, settings.getEarthQuakeMagnitudeMin(0)) + " )";

            try {
                final View quakes = findViewById(com.Galrarel.Map.R.id.IDQuakesBox);
                if (quakes != null) {
                    if (quakes instanceof TextView) {
                        ((TextView) quakes).setText(quakesText);
                    }
                }
            } catch (Throwable t) {

            }

            // flash duration is stored in seconds and shown in minutes
            textForActivation = getStringRes(com.Galrarel.Map.R.string.id_flashDuration).replace("99", String.valueOf(settings.getIndexedInt(0, 600, "MapFlashDurationSec") / 60));
        } catch (Throwable t) {
            // Any failure above is logged and the method returns, so the flash row keeps its
            // previous text.
            Logger3.logException("setTextForActivation", this, t);
            return;
        }
        // textForActivation is reused for the flash label: the stored duration in seconds, default
        // 600, is divided by 60 with integer division and replaces each "99" in the resource text,
        // so 600 gives 10 and 90 gives 1.
        try {
            final View flash = findViewById(com.Galrarel.Map.R.id.flash);
            if (flash != null) {
                if (textForActivation != null) {
                    if (flash instanceof TextView) {
                        ((TextView) flash).setText(textForActivation);
                    }
                }
            }
        } catch (Throwable t) {

        }
    }
}
