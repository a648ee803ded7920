/*
 * Shows a weather panel for the report picked on the map, or, when none is picked, for whatever
 * location CityWeatherForecast resolves with followByMode 4. loadForecast fills a shared
 * CityWeatherForecast and moves the state field from 0 through loading to loaded or an error
 * value. onDraw paints a header, then either one sub view chosen by the forecast view type or a
 * status text and a table of the picked report's readings, and lastly the ForecastLayout bar.
 * onTouchEvent offers each touch to the bar first, then to the active sub view. The hidden flag
 * written in onDraw steers what getActiveView and getMenuState return on later calls.
 */
package com.Galrarel.Map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.Locale;

import unnamed.TextLabel;
import unnamed.AppContext;
import unnamed.GalrarelActivity;
import unnamed.CityDayItemBase;
import unnamed.CityWeatherForecast;
import unnamed.DeferredAction;
import unnamed.ForecastLayout;
import unnamed.IconDrawer;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;

/**
 * Keeps load state, touch state, the four sub views and the loaded forecast as fields shared by
 * loadForecast, onDraw and onTouchEvent.
 */
public class ForecastView extends View   {
    public LinearLayout parentLayout = null;
    public ProgressBar  progressBar = null;
    public Dialog dialog = null;
    public ForecastLayout layout = null;
    /**
     * Reused on every draw: updateBounds resets it to the view's own size, and onDraw then shrinks
     * it for the header and the bar.
     */
    public final Rect bounds = new Rect();
    /**
     * One Paint reused for all drawing; onDraw resets its color and text size at the start of each
     * pass.
     */
    public final Paint p = new Paint();
    public GalrarelWeatherCurrentConditionsView conditionalView = null;
    public GalrarelWeatherGraphView graphView = null;
    public GalrarelWeatherArchive365View archiveView = null;
    public AirQualityView airQualityView = null;
    public MapWidgetSettings settings = null;
    public CityWeatherForecast forecastData = null;
    /**
     * Static, so every ForecastView sees the same picked report; null means no point was picked,
     * which makes loadForecast use followByMode 4.
     */
    public static CityDayItemBase currentReport = null;
    /**
     * 0 is not started, 1 is loading, 2 is loaded or a water report that needs no download, 3
     * means updateWeather returned false, and 4 means the load threw.
     */
    public int state=0;
    public String errorMessage = null;
    /**
     * Copied from the report's isWater in onDraw; while true, no sub view is drawn, no loading or
     * error text is shown, and touches bypass the sub views.
     */
    public boolean hidden=false;
    /**
     * Set on down and move and cleared on up; pushed into each sub view before it draws so it can
     * paint a pressed look.
     */
    public boolean pressed=false;
    /**
     * Becomes true once a drag leaves the 10 dp slop around downX/downY; after that, moves resize
     * the sub view and release vibrates.
     */
    public boolean moved=false;
    public int downX=0;
    public int downY=0;
    /**
     * Lets loadForecast run again after the first load; it is cleared only when updateWeather
     * succeeds, so a failed forced reload is retried on the next call.
     */
    public boolean forceReload=false;

    public ForecastView(final Context context) {
        super(context);

        // A single IconDrawer is handed to all four sub views, so they share icon state.
        IconDrawer iconDrawer = new IconDrawer();

        // Settings must exist first, because the layout and every sub view take them in their
        // constructors.
        settings = MapWidgetSettings.getInstance(context);
        layout = new ForecastLayout(settings);
        graphView = new GalrarelWeatherGraphView(getContext(), settings, iconDrawer);
        conditionalView = new GalrarelWeatherCurrentConditionsView(getContext(), settings, iconDrawer);
        archiveView = new GalrarelWeatherArchive365View(getContext(), settings, iconDrawer);
        airQualityView = new AirQualityView(getContext(), settings, iconDrawer);

        // Back references are set only after all views exist, so each sub view can reach this view
        // and its forecast.
        layout.view = this;
        graphView.setForecastView(this);
        conditionalView.setForecastView(this);
        archiveView.setForecastView(this);
        airQualityView.setForecastView(this);

        forecastData = new CityWeatherForecast(settings);
    }

    // view type 4 shows the buoy report
    public final boolean isBuoyMode() {
        return ( settings.getForecastViewType() == 4);
    }

    /**
     * Safe to call repeatedly: after the first load it returns early unless forceReload is set. It
     * repaints through post and postInvalidate, which may be called from any thread.
     */
    public final void loadForecast() {
        postInvalidate();
        CityDayItemBase rep = currentReport;
        // Returns after the first repaint request so an in-progress or finished load is not
        // restarted.
        if ((state!=0) && !forceReload) return;
        try {
            if (state==0) {
                state=1;
                // With a picked report, its coordinates, station code, city code and id are copied
                // so the forecast is fetched for that point with followByMode 0.
                if (rep == null) forecastData.followByMode = 4; else  {
                    forecastData.followByMode = 0;
                    forecastData.pickedLatitude = (float) rep.latitude;
                    forecastData.pickedLongitude = (float) rep.longitude;
                    forecastData.aqiCode = rep.stationCode;
                    forecastData.cityCode = rep.cityCode;
                    forecastData.geoId = rep.id;
                    // A water report skips the download, because the check below only calls
                    // updateWeather when state is not 2.
                    if (rep.isWater) state = 2;
                };
                forecastData.providerId = settings.getWeatherProvider();
            };
            // Reached with state 1 on a first load, or with any state when forceReload is set.
            if ((state!=2) || forceReload) {
                if (forecastData.updateWeather(getContext()) ) {
                    state=2;
                    forceReload=false;
                    if (rep!=null) {
                       if (rep.getName().length() > 0) forecastData.cityName = rep.getName(); // a point of the map with no name keeps the server's
                       if (rep.getName()!=null) {
                           forecastData.cityNameLong = rep.getName();
                           forecastData.cityNameShort = rep.getName();
                       };
                       if (rep.getState()!=null) {
                           forecastData.stateLong = rep.getState();
                           forecastData.stateShort = rep.getState();
                       };
                       if (rep.getCountry()!=null) {
                           forecastData.countryLong = rep.getCountry();
                           forecastData.countryShort = rep.getCountry();
                       };
                       // Population is copied even when zero, replacing whatever the server
                       // returned.
                       forecastData.population=rep.population;
                    };
                } else {
                    // The error text is kept so onDraw can append it after the localized error
                    // label.
                    state=3;
                    errorMessage = forecastData.getErrorText();
                };
            };
        } catch (Exception e) {
            // Any exception ends loading with state 4 and the exception message as the shown
            // error.
            state=4;
            errorMessage = e.getMessage();
            Logger3.d("Forecast View render", e);
        };
        try {
           // Posts the deferred action only once loading has started and both the layout and
           // progress bar exist.
           if ((parentLayout!=null) && (progressBar!=null) && (state!=0)) {
               parentLayout.post(new DeferredAction(ForecastView.this, 23));
           };
           if (parentLayout!=null) {
               parentLayout.postInvalidate();
           };
        } catch(Exception e) {
            Logger3.d("Forecast View render removeView", e);
        };
        // A final repaint so onDraw shows the new state or error text.
        postInvalidate();
    }

    /**
     * Converts the parent-relative frame to local coordinates; for example, left 10, top 50, right
     * 310, bottom 450 gives 0, 0, 300, 400. Bottom and right must be reduced before top and left
     * are zeroed.
     */
    public final void updateBounds() {

        int l = getLeft();
        int t = getTop();
        int r = getRight();
        int b = getBottom();
        bounds.set(l, t, r, b);

        bounds.bottom = bounds.bottom - bounds.top;
        bounds.right = bounds.right - bounds.left;
        bounds.top = 0;
        bounds.left = 0;
    }

    /**
     * Returns the sub view that receives touches: null while not loaded or hidden, the graph for
     * types 1 and 2, the archive for 3, none for buoy type 4, air quality for 5, and current
     * conditions otherwise.
     */
    private GalrarelView getActiveView() {
        if ((state!=2)||hidden) {
            return null;
        } else if ( settings.getForecastViewType() == 1) {
            return graphView;
        } else if ( settings.getForecastViewType() == 2) {
            return graphView;
        } else if ( settings.getForecastViewType() == 3) {
            return archiveView;
        } else if (isBuoyMode()) {
            // In buoy mode no sub view takes touches; onTouchEvent handles it in its own branch.
            return null;
        } else if ( settings.getForecastViewType() == 5 ) {
            return airQualityView;
        } else {
            return conditionalView;
        }
    }

    /**
     * Gives one code while the forecast is not loaded or hidden and the other once it can be
     * shown.
     */
    public int getMenuState() {
        if ((state!=2)||hidden) {
            return 14;
        } else {
            return 13;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final ForecastLayout layout = this.layout;
        final AirQualityView airQualityView = this.airQualityView;
        final GalrarelWeatherCurrentConditionsView conditionalView = this.conditionalView;
        final GalrarelWeatherArchive365View archiveView = this.archiveView;
        final MapWidgetSettings mSettings = this.settings;
        final GalrarelWeatherGraphView graphView = this.graphView;
        final Paint p = this.p;
        String header=null;
        int y=0;
        int textHeight=0;
        CityDayItemBase rep=null;

        super.onDraw(canvas);

        try {
            updateBounds();

            p.setAntiAlias(true);
            p.setDither(true);

            p.setColor(Color.WHITE);
            p.setTextSize(mSettings.getClockSize(true));
            canvas.drawColor(Color.BLACK);

            // The text height is measured once per pass and reused to place the header and the
            // status text.
            textHeight = graphView.textRenderer.measureTextHeight(p,"yY");

            rep = currentReport;
            if (rep!= null) {
                header = rep.getName();
                // Sets hidden as a side effect of drawing, which getActiveView and getMenuState
                // read later.
                hidden = rep.isWater;
            };

            // Without a picked name, the header falls back to the forecast's city name, and to its
            // location label when that is empty.
            if (MapWidgetSettings.isNullOrEmpty(header) && (forecastData!=null)) {
                header = forecastData.cityName;
                if (header.length()==0) header = forecastData.getLocationLabel();
            };
        } catch (Exception e) {
            Logger3.d("ForecastView onDraw", e);
            // Nothing more is drawn if the header setup fails, leaving only the black background.
            return;
        };

        final Rect bounds = this.bounds;
        try {
        if (!MapWidgetSettings.isNullOrEmpty(header)) {
            y = graphView.textRenderer.drawAlignedText(canvas, p, header, bounds.left, bounds.right, bounds.top, 1f, Paint.Align.CENTER, textHeight); // the name below the top edge (its baseline a line down)
            // A quarter of the header height is added as a gap; a returned y of 40 moves the top
            // edge down by 50.
            y = y + ( y / 4);
            bounds.top = bounds.top + y;
        };

        // Space for the layout bar is taken from the bottom, so content cannot overlap it.
        y = layout.measureBarHeight(bounds);
        bounds.bottom = bounds.bottom - y;

        if ((state == 2) && (!hidden)) {
            graphView.setIsPressed(pressed);
            archiveView.setIsPressed(pressed);
            conditionalView.setIsPressed(pressed);
            airQualityView.setIsPressed(pressed);

            // Types 1 and 2 use the same graph and differ only in the last drawWeatherGraph flag.
            if ( settings.getForecastViewType() == 1) {
                graphView.drawWeatherGraph(canvas, p, bounds, false, false, true);
            } else if ( settings.getForecastViewType() == 2) {
                graphView.drawWeatherGraph(canvas, p, bounds, false, false, false);
            } else if ( settings.getForecastViewType() == 3) {
                archiveView.onDrawExtra(canvas, bounds, false);
            } else if ( settings.getForecastViewType() == 5) {
                airQualityView.onDrawExtra(canvas, bounds, false);
            } else if (isBuoyMode()) {
                if (forecastData!=null) {
                    // The tide table is drawn with the clock text size, the color from setting 3,
                    // the icon set and the stored time zone.
                    forecastData.getTideEvents().drawTideTable(canvas, p, bounds, mSettings.getClockSize(true), settings.getColorForSetting(3, 0), MapWidgetSettings.getIconSetIndex(), PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getTimeZone());
                } else {
                    conditionalView.drawCurrentConditions(canvas, p, bounds);
                };
            } else {
                conditionalView.drawCurrentConditions(canvas, p, bounds);
            };
        } else {
            // Not loaded, or a water report: shows a loading or error line under a table of the
            // report's own readings.
            String text=null;
            if (!hidden) {
                // States 0 and 1 show the loading label; states 3 and 4 show the error label, with
                // the stored message appended when there is one.
                if ((state==0) || (state==1)) text = MapWidgetSettings.resources.getString( R.string.id_Loading); else {
                    text = MapWidgetSettings.resources.getString( R.string.id_Error);
                    if (errorMessage!=null) text = text + ": " + errorMessage;
                };
            };
            y = bounds.top;
            final GalrarelWeatherGraphView view = graphView;
            // Each drawLabeledLine returns the height it used, and y accumulates these so the rows
            // stack down from the header.
            if (rep != null) {
                view.toggleState = 0;
                // The buoy station line is shown only for water reports that carry a station name.
                if ( !TextUtils.isEmpty(rep.station) && rep.isWater) {
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_BUOY, rep.station, Color.WHITE);
                };
                if ( rep.isAirQuality ) {
                    if (rep.aqi>=0)  y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_AirQualityIndexLong, Integer.toString(rep.aqi), Color.WHITE);
                    if (rep.category>=0)  y = y + view.drawLabeledLine( canvas, p, this.bounds, y, 0, TextLabel.getAqiLabel(rep.category,settings), Color.WHITE);
                } else {
                    // The temperature, dew point, wind and humidity rows are all skipped when the
                    // formatted temperature is empty.
                    if (!TextUtils.isEmpty(CityDayItemBase.formatTemp(settings.fahrenheit?rep.tempF:rep.tempC , settings))) {
                        y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_Temperature_0_0_396, CityDayItemBase.formatTemp(settings.fahrenheit?rep.tempF:rep.tempC, settings), Color.WHITE);
                        y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_DewP, CityDayItemBase.formatTemp(settings.fahrenheit?rep.dewPointF:rep.dewPointC, settings), Color.WHITE);

                        String windDir = CityDayItemBase.formatWind(mSettings, rep.windDegrees, rep.windSpeed);
                        String windSpeed = CityDayItemBase.formatSpeed(rep.windSpeed, mSettings);
                        // The speed is followed by a comma and the direction, or is shown alone
                        // when the direction text is empty.
                        y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_Wind_0_0_259, (windDir.length() > 0 ? windSpeed.concat(",") : windSpeed).concat(windDir), Color.WHITE);
                        if ((rep.humidity!=null) && (!rep.humidity.isEmpty())) y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_Humidity_0_0_226, rep.humidity + "%", Color.WHITE);
                    };
                    if (rep.population>0) y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_Population, Integer.toString(rep.population), Color.WHITE);
                };
                if (rep.isWater) {
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_SST, CityDayItemBase.formatTemp(settings.fahrenheit ? rep.waterTempF:rep.waterTempC, settings), Color.WHITE);
                    // Readings below -100 are treated as missing and passed as a null value.
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_GST, rep.gustKph < -100 ? null:CityDayItemBase.formatSpeed(rep.gustKph, settings), Color.WHITE);

                    // wave height is stored in meters
                    String waveText;
                    float waveHeight = rep.waveHeight;
                    if (waveHeight < -100) waveText = null; else {
                        int units = MapWidgetSettings.getMarineUnits();
                        // Marine units 1 convert meters to feet, so 2 m becomes about 6.56 ft;
                        // unit codes other than 0 and 1 give -1000 with a "?" suffix.
                        if (units == 1) waveHeight = waveHeight / 0.3048f; else if (units != 0) waveHeight = -1000f;
                        units = MapWidgetSettings.getMarineUnits();
                        waveText = String.format( Locale.US, "%1.2f %s", waveHeight, units == 0 ? "m" : (units == 1 ? "ft" : "?"));
                    };
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_WVHT, waveText, Color.WHITE);
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_DPD, rep.dominantPeriod < -100 ? null : ( String.format( Locale.US, "%1.2f %s", rep.dominantPeriod, MapWidgetSettings.resources.getString(R.string.id_seconds)) ), Color.WHITE);
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_APD, rep.averagePeriod < -100 ? null : ( String.format( Locale.US, "%1.2f %s", rep.averagePeriod, MapWidgetSettings.resources.getString(R.string.id_seconds)) ), Color.WHITE);
                    // Direction uses a lower missing-value threshold of -400 than the other
                    // readings.
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_MWD, rep.meanWaveDirection < -400 ? null : CityDayItemBase.formatWind(mSettings, rep.meanWaveDirection, 10), Color.WHITE);
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_Pressure_0_0_397, rep.pressure < -100 ? null : ( mSettings.formatPressure(rep.pressure) ), Color.WHITE);
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_PTDY, rep.pressureTendency < -100 ? null : ( mSettings.formatPressure(rep.pressureTendency) ), Color.WHITE);

                    // visibility is stored in nautical miles
                    String visibilityText;
                    float visibility = rep.visibility;
                    if (visibility < -100) visibilityText = null; else {
                        int units = MapWidgetSettings.getMarineUnits();
                        // Marine units 0 convert nautical miles to kilometers, so 10 nmi becomes
                        // 18.5 km; unit codes other than 0 and 1 give -1000 with "?".
                        if (units == 0) visibility = visibility * 1.852f; else if (units != 1) visibility = -1000f;
                        units = MapWidgetSettings.getMarineUnits();
                        visibilityText = String.format( Locale.US, "%1.1f %s", visibility, units == 0 ? "km" : (units == 1 ? "nmi" : "?"));
                    };
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_Visibility_0_0_361, visibilityText, Color.WHITE);

                    // tide is stored in feet
                    String tideText;
                    if (rep.tide < -100) tideText = null; else {
                        float tide = -1000f;
                        int units = MapWidgetSettings.getMarineUnits();
                        // Marine units 0 convert feet to meters, so 5 ft becomes about 1.52 m;
                        // units 1 keep feet, and other codes leave -1000.
                        if (units == 0) tide = rep.tide * 0.3048f; else if (units == 1) tide = rep.tide;
                        units = MapWidgetSettings.getMarineUnits();
                        tideText = String.format( Locale.US, "%1.2f %s", tide, units == 0 ? "m" : (units == 1 ? "ft" : "?"));
                    };
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_TIDE, tideText, Color.WHITE);
                    // The measured row shows the report time followed by its age, or a null value
                    // when the report has no date.
                    String stat = rep.date != null ? mSettings.formatTime(rep.date) + ", " + CityWeatherForecast.formatDataAge(rep.date.getTime(), mSettings) : null;
                    y = y + view.drawLabeledLine( canvas, p, this.bounds, y, R.string.id_Measured, stat, Color.WHITE);
                };
            };
            if (text!=null && !hidden) {
                // Loading text is drawn in olive and error text in red, below the last table row.
                if ((state==0) || (state==1)) p.setColor(0xFF808000); else p.setColor(Color.RED);
                view.textRenderer.drawAlignedText(canvas, p, text, bounds.left, bounds.right, y, 1f, Paint.Align.CENTER, textHeight);
            };
        };
        // Bounds are reset to the full view so the bar is laid out over the whole area, not the
        // shrunken content rectangle.
        updateBounds();
        layout.draw(canvas, bounds, graphView, forecastData);

    } catch (Exception e) {
        Logger3.d("ForecastView onDraw",e);
    };
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            boolean handled = true;
            int x = (int)event.getX();
            int y = (int)event.getY();
            GalrarelView view = getActiveView();
            Activity th = GalrarelActivity.getStaticThis();
            final int action = event.getAction();
            final GalrarelWeatherGraphView graphView = this.graphView;
            final ForecastLayout layout = this.layout;
            final MapWidgetSettings settings = this.settings;
            switch ( action ) {
                case MotionEvent.ACTION_DOWN:
                    pressed=true;
                    moved = false;
                    downX = x;
                    downY = y;
                    // On down, a bar item hit wins over everything else and only causes a repaint.
                    if (layout.onItemClicked(layout.findItemAt(x,y,true,true), graphView,true,true)) {
                        invalidate();
                        handled = true;
                    } else if (isBuoyMode() && th!=null) {
                        if (settings.checkRefreshTimer()) {
                            th.showDialog(46);
                        } else {
                            AppContext.instance.getBilling(null).showPurchaseDialogIfNeeded(GalrarelActivity.getStaticThisOrMap(), true);
                        };
                        invalidate();
                        handled = true;
                    } else if (view!=null) {
                        // When the refresh timer check fails, the touch is consumed and shows the
                        // purchase dialog instead of reaching the sub view.
                        if ((th!=null) && (!settings.checkRefreshTimer())) {
                            AppContext.instance.getBilling(null).showPurchaseDialogIfNeeded(GalrarelActivity.getStaticThisOrMap(), true);
                            return true;
                        };
                        settings.vibrate();
                        handled = true;
                        view.onViewChanged(x,y);
                        invalidate();
                    } else handled = super.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_UP:
                    pressed=false;
                    // The up event looks for a bar item with both flags false, which appears to
                    // finish a press that began on down.
                    if (layout.onItemClicked(layout.findItemAt(x,y,false,false), graphView,false,false)) {
                        handled = true;
                        invalidate();
                    } else if (view!=null) {
                        if ((th!=null) && (!settings.checkRefreshTimer())) {
                            return true;
                        };
                        // The vibration on release only happens after a real drag.
                        if (moved) settings.vibrate();
                        view.onViewMoved(x,y);
                        invalidate();
                        handled = true;
                    } else handled = super.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    pressed=true;
                    if (layout.onItemClicked(layout.findItemAt(x,y,true,false), graphView,true,false)) {
                        invalidate();
                        handled = true;
                    } else if (view!=null) {
                        // Drag detection uses the sum of the x and y distances: moving from
                        // (100,100) to (106,105) gives 11 px, which is below a 10 dp threshold of
                        // 20 px at density 2.
                        if ((!moved) && ((java.lang.Math.abs(x - downX) + java.lang.Math.abs(y - downY)) > settings.dpToPx(10))) moved = true;
                        if (moved) {
                            view.onViewSized( x, y);
                            invalidate();
                            handled = true;
                        } else handled = true;
                    } else handled = super.onTouchEvent(event);
                    break;
                default:
                    handled = super.onTouchEvent(event);
                    break;
            };
            return handled;
        } catch (Throwable e) {
            Logger3.d("ForecastView onTouchEvent",e);
        };
        return false;
    }
}
