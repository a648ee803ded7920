package com.Galrarel.Map;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CityWeatherForecast;
import unnamed.MapWidgetSettings;
import unnamed.WeatherState;
import unnamed.WeatherUpdateThread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Application app;
    private MapWidgetSettings settings;
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        settings = MapWidgetSettings.getInstance(app);
        unnamed.PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        settings.cities.clear();
        for (String name : new String[]{"Oslo", "Bergen"}) {
            CityWeatherForecast city = new CityWeatherForecast(settings);
            city.setCityNameDisplay(name);
            city.pickedLatitude = 60;
            city.pickedLongitude = settings.cities.size() * 5 + 5;
            settings.cities.add(city);
        }
        widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(GalrarelWeatherWidget22.class, R.layout.weatherclockwidget);
    }

    @Test
    public void configureScreenThenWidgetIsDrawnWithTheChosenCitysWeather() throws Exception {
        Intent intent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        GalrarelWeatherActivityWidgetConfigure screen = Robolectric.buildActivity(GalrarelWeatherActivityWidgetConfigure.class, intent).setup().get();
        ListView list = (ListView) shadowOf(screen).getContentView();
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, settings.getWidgetCityIndex(widgetId, app));
        assertEquals(6, settings.getWidgetType(widgetId, -1));

        settings.updateCities(-1, app);
        assertTrue(settings.getCity(1).forecastDays.size() > 0);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        settings.initWidgets(app, manager);
        unnamed.IconDrawer icons = new unnamed.IconDrawer();
        for (int period : new int[]{1, 60, 3600}) MapWidgetSettings.updateWidgets(period, icons, manager, app);
        android.widget.ImageView image = shadowOf(manager).getViewFor(widgetId).findViewById(R.id.ID2);
        assertTrue(image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(1, drawnCity());
    }

    // places added before their forecast came (by name from the place list's Add city, by code on a first start): their rows have their names
    @Test
    public void configureScreenNamesPlacesWhoseForecastIsNotLoaded() {
        settings.addCity(app, "", "Norway", "Tromso", 0, 0);
        settings.addCityWithCodeAndUpdate(app, "USNY0996", "", "New York, New York", 0, 0);
        ListView list = (ListView) shadowOf(Robolectric.buildActivity(GalrarelWeatherNowActivityWidgetConfigure.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()).getContentView();
        assertEquals("Tromso", list.getAdapter().getItem(2));
        assertEquals("New York, New York", list.getAdapter().getItem(3));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dayAndClockWidgetsDrawTheCitysTemperatures() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int today = shadowOf(manager).createWidget(GalrarelWeatherTodayWidget11.class, R.layout.weatherday);
        int clock = shadowOf(manager).createWidget(GalrarelWeatherClockWidget.class, R.layout.weatherclockwidget);
        for (BaseActivityWidgetConfigure screen : new BaseActivityWidgetConfigure[]{
                Robolectric.buildActivity(GalrarelWeatherTodayActivityWidgetConfigure.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, today)).setup().get(),
                Robolectric.buildActivity(GalrarelWeatherClockActivityWidgetConfigure.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, clock)).setup().get()})
            shadowOf((ListView) shadowOf(screen).getContentView()).performItemClick(1);
        settings.updateCities(-1, app);
        settings.initWidgets(app, manager);
        for (int period : new int[]{1, 60, 3600}) MapWidgetSettings.updateWidgets(period, new unnamed.IconDrawer(), manager, app);
        CityWeatherForecast city = settings.getCity(1);
        assertTrue(drawsColor(today, settings.getTempColor(city.findForecastByDay(0).getTempHighDisplay(), today, settings.fahrenheit)));
        assertTrue(drawsColor(clock, settings.getTempColor(city.getCurrentConditions().getTempHighDisplay(), clock, settings.fahrenheit)));
    }

    // the 2x2, 4x1 and 4x4 clock widgets added before their place's forecast came: the weather icon standing for no data, as the other widgets
    // draw; the 4x1 draws the place's first day once the forecast comes
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weatherWidgetDrawsTheNoDataIconBeforeTheForecastComes() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int fourByOne = shadowOf(manager).createWidget(GalrarelWeatherClockWidget41.class, R.layout.weatherclockwidget);
        int clock = shadowOf(manager).createWidget(GalrarelWeatherClockWidget.class, R.layout.weatherclockwidget);
        configure(GalrarelWeatherActivityWidgetConfigure.class, widgetId, 1);
        configure(GalrarelWeather41ActivityWidgetConfigure.class, fourByOne, 1);
        configure(GalrarelWeatherClockActivityWidgetConfigure.class, clock, 1);
        settings.initWidgets(app, manager);
        MapWidgetSettings.updateWidgets(3600, new unnamed.IconDrawer(), manager, app);
        android.graphics.Rect weather = ((GalrarelWeatherClockView) settings.mainWidgets4x4.mWidgetView).clockWeatherRect; // the 4x4's, beside its clock
        for (int id : new int[]{widgetId, fourByOne, clock}) {
            android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) shadowOf(manager).getViewFor(id).findViewById(R.id.ID2)).getDrawable()).getBitmap();
            assertEquals(255, android.graphics.Color.alpha(id == clock ? picture.getPixel(weather.centerX(), weather.centerY()) : picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
        }
        settings.updateCities(-1, app);
        MapWidgetSettings.updateWidgets(3600, new unnamed.IconDrawer(), manager, app);
        assertTrue(drawsColor(fourByOne, settings.getTempColor(settings.getCity(1).getForecastAt(0).getTempHighDisplay(), fourByOne, settings.fahrenheit)));
        settings.barometerWidgets = null; // its canvas is this test's
    }

    @Test
    public void fourByOneWidgetLabelsItsDaysTodayTomorrowAndWeekdays() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(GalrarelWeatherClockWidget41.class, R.layout.weatherclockwidget);
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC")); // Oslo: the stand-in gives a point at 5°E the UTC date
        java.util.List<String> texts;
        String weekday;
        try {
            configure(GalrarelWeather41ActivityWidgetConfigure.class, id, 0);
            settings.initWidgets(app, AppWidgetManager.getInstance(app));
            texts = drawnTexts(settings.barometerWidgets);
            weekday = CityWeatherForecast.formatWeekdayName(settings.getCity(0).getForecastAt(2).getDate());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of(app.getString(R.string.id_Today_0_0_163), app.getString(R.string.id_Tomorrow_0_0_197), weekday)));
    }

    // a place whose date is always the device's day before (the device at UTC+12, a point at 175°W at UTC-12): the today and
    // tomorrow widgets draw its own today and tomorrow, the 4x1 widget names its first day Today
    @Test
    public void placeInAnotherZoneHasItsOwnTodayAndTomorrowInTheDayWidgets() throws Exception {
        CityWeatherForecast city = settings.getCity(0);
        city.pickedLatitude = -15;
        city.pickedLongitude = -175;
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Etc/GMT-12"));
        try {
            configure(GalrarelWeatherTodayActivityWidgetConfigure.class, shadowOf(manager).createWidget(GalrarelWeatherTodayWidget11.class, R.layout.weatherday), 0);
            configure(GalrarelWeatherTomorrowActivityWidgetConfigure.class, shadowOf(manager).createWidget(GalrarelWeatherTomorrowWidget11.class, R.layout.weatherday), 0);
            configure(GalrarelWeather41ActivityWidgetConfigure.class, shadowOf(manager).createWidget(GalrarelWeatherClockWidget41.class, R.layout.weatherclockwidget), 0);
            settings.initWidgets(app, manager);
            java.util.List<String> texts = drawnTexts(settings.barometerWidgets);
            assertTrue(texts.toString(), texts.contains(app.getString(R.string.id_Today_0_0_163)) && !texts.contains(app.getString(R.string.id_Yesterday_0_0_376)));
            assertEquals(city.getForecastAt(0), settings.mapWidgets.mWidgetView.yesterdayDay); // the first day the server sent: the place's today
            assertEquals(city.getForecastAt(1), settings.compactWidgets.mWidgetView.yesterdayDay);
        } finally {
            java.util.TimeZone.setDefault(zone);
            settings.mapWidgets = settings.compactWidgets = settings.barometerWidgets = null; // their canvases are this test's
        }
    }

    // a device in New York: the 4x1 widget names the place's days after tomorrow by their own weekdays (the days are the place's dates)
    @Test
    public void fourByOneWidgetNamesThePlacesOwnWeekdaysOnADeviceInAnotherZone() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(GalrarelWeatherClockWidget41.class, R.layout.weatherclockwidget);
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            configure(GalrarelWeather41ActivityWidgetConfigure.class, id, 0);
            settings.initWidgets(app, AppWidgetManager.getInstance(app));
            java.util.List<String> texts = drawnTexts(settings.barometerWidgets);
            java.time.LocalDate placeToday = java.time.LocalDate.now(java.time.ZoneOffset.ofTotalSeconds(settings.getCity(0).getLocalOffset() * 60));
            for (int day : new int[]{2, 3}) // the third and fourth columns
                assertTrue(texts.toString(), texts.contains(placeToday.plusDays(day).getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault())));
        } finally {
            java.util.TimeZone.setDefault(zone);
            settings.barometerWidgets = null; // its canvas is this test's
        }
    }

    // a paid user's 4x1 and 4x2 widgets of a place whose date is always the device's day before (the device at UTC+12, the point at
    // 175°W at UTC-12): beside the place's clock they name the place's weekday, not the device's; unpaid (no clock), the 4x2's date
    // line is the place's weekday and date
    @Test
    public void clockWidgetsNameThePlacesWeekdayBesideItsClock() throws Exception {
        CityWeatherForecast city = settings.getCity(0);
        city.pickedLatitude = -15;
        city.pickedLongitude = -175;
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Etc/GMT-12"));
        unnamed.PreferencesStorage.getInstance(app).setPurchased(true); // the clock is locked for an unpaid user
        try {
            configure(GalrarelWeather41ActivityWidgetConfigure.class, shadowOf(manager).createWidget(GalrarelWeatherClockWidget41.class, R.layout.weatherclockwidget), 0);
            configure(GalrarelWeather42ActivityWidgetConfigure.class, shadowOf(manager).createWidget(GalrarelWeatherClockWidget42.class, R.layout.weatherclockwidget), 0);
            settings.initWidgets(app, manager);
            java.util.List<String> fourByOne = drawnTexts(settings.barometerWidgets), fourByTwo = drawnTexts(settings.humidityWidgets);
            java.time.LocalDate placeToday = java.time.LocalDate.now(java.time.ZoneOffset.ofTotalSeconds(city.getLocalOffset() * 60));
            String place = placeToday.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault());
            String device = placeToday.plusDays(1).getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault());
            assertTrue(fourByOne.toString(), fourByOne.contains(place) && !fourByOne.contains(device));
            assertTrue(fourByTwo.toString(), fourByTwo.contains(" " + place) && !fourByTwo.contains(" " + device));
            unnamed.PreferencesStorage.getInstance(app).setPurchased(false);
            fourByTwo = drawnTexts(settings.humidityWidgets);
            String date = place + "," + city.formatLongDate(java.util.Date.from(placeToday.atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant()));
            assertTrue(fourByTwo.toString(), fourByTwo.contains(date));
        } finally {
            java.util.TimeZone.setDefault(zone);
            unnamed.PreferencesStorage.getInstance(app).setPurchased(false);
            settings.barometerWidgets = settings.humidityWidgets = null; // their canvases are this test's
        }
    }

    // a paid user's 4x1 widget tapped, the full-screen forecast's Options → Units → Day Before Date ticked: the date beside the
    // widget's clock is dated day first, as the forecast's days
    @Test
    public void dayBeforeDateTickedInUnitsDatesTheFourByOnesDateDayFirst() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(GalrarelWeatherClockWidget41.class, R.layout.weatherclockwidget);
        unnamed.PreferencesStorage.getInstance(app).setPurchased(true); // the clock and its date are locked for an unpaid user
        try {
            configure(GalrarelWeather41ActivityWidgetConfigure.class, id, 0);
            settings.initWidgets(app, AppWidgetManager.getInstance(app));
            drawnTexts(settings.barometerWidgets);
            shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.ID2).performClick();
            shadowOf(Robolectric.buildActivity(GalrarelWeatherClockActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()).clickMenuItem(R.id.Options);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUnit).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsDateFormat).performClick();
            java.util.List<String> texts = drawnTexts(settings.barometerWidgets);
            java.time.LocalDate placeToday = java.time.LocalDate.now(java.time.ZoneOffset.ofTotalSeconds(settings.getCity(0).getLocalOffset() * 60));
            assertTrue(texts.toString(), texts.contains(placeToday.format(java.time.format.DateTimeFormatter.ofPattern("d/M/yy")))); // the device's short form (en-US: M/d/yy), day first
        } finally {
            unnamed.PreferencesStorage.getInstance(app).setPurchased(false);
            settings.options.setBoolean("DayBeforeDate", false);
            settings.barometerWidgets = null; // its canvas is this test's
        }
    }

    // the 4x1 widget drawn by the update service, the widget tapped, the full-screen forecast's Options → Units → "Temp low before
    // high" unticked and the dialog left with Back (it has no OK): the widget is drawn again at once, each day's high before its low
    @Test
    public void tempLowBeforeHighUntickedInUnitsRedrawsTheWidgetAtOnce() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(GalrarelWeatherClockWidget41.class, R.layout.weatherclockwidget);
        configure(GalrarelWeather41ActivityWidgetConfigure.class, id, 0);
        CityWeatherForecast city = settings.getCity(0);
        Robolectric.buildService(GalrarelWeatherUpdateService.class).create();
        assertTrue(waitFor(() -> WeatherState.state == 4 && city.updateTime > 0 && settings.barometerWidgets != null && settings.barometerWidgets.mWidgetCanvas != null && shadowOf(settings.barometerWidgets.mWidgetCanvas).getTextHistoryCount() > 0));
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.ID2).performClick();
        shadowOf(Robolectric.buildActivity(GalrarelWeatherClockActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()).clickMenuItem(R.id.Options);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUnit).performClick();
        android.app.Dialog units = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        try {
            org.robolectric.shadows.ShadowCanvas canvas = shadowOf(settings.barometerWidgets.mWidgetCanvas);
            canvas.resetCanvasHistory();
            units.findViewById(R.id.IDTempLowBeforeHi).performClick();
            units.onBackPressed();
            String highFirst = "/" + city.getForecastAt(0).getTempLowDisplay() + "\u00B0"; // the first day's "high°" then "/low°"
            assertTrue(waitFor(() -> { for (int i = 0; i < canvas.getTextHistoryCount(); i++) if (canvas.getDrawnTextEvent(i).text.equals(highFirst)) return true; return false; }));
        } finally {
            settings.options.setBoolean("TempLowBeforeHi", true); // the default again
            settings.barometerWidgets = null; // its canvas is this test's
        }
    }

    // the 4x4 widget drawn by the update service (its graph without the now-column on a phone), the widget tapped, the full-screen
    // forecast's Options → Program → "Show current conditions in 10-day view" ticked and the page left with Back: the widget is
    // drawn again at once, its graph with the now-column (its label: the current conditions' time)
    @Test
    public void currentConditionsBoxInProgramRedrawsTheClockWidgetsGraphAtOnce() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(GalrarelWeatherClockWidget.class, R.layout.weatherclockwidget);
        configure(GalrarelWeatherClockActivityWidgetConfigure.class, id, 0);
        CityWeatherForecast city = settings.getCity(0);
        Robolectric.buildService(GalrarelWeatherUpdateService.class).create();
        assertTrue(waitFor(() -> WeatherState.state == 4 && city.updateTime > 0 && settings.mainWidgets4x4 != null && settings.mainWidgets4x4.mWidgetCanvas != null && shadowOf(settings.mainWidgets4x4.mWidgetCanvas).getTextHistoryCount() > 0));
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.ID2).performClick();
        shadowOf(Robolectric.buildActivity(GalrarelWeatherClockActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()).clickMenuItem(R.id.Options);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        android.app.Dialog program = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        try {
            org.robolectric.shadows.ShadowCanvas canvas = shadowOf(settings.mainWidgets4x4.mWidgetCanvas);
            canvas.resetCanvasHistory();
            android.widget.CheckBox box = program.findViewById(R.id.IDShowCurrentConditionsin10Day);
            assertFalse(box.isChecked());
            box.performClick();
            program.onBackPressed();
            String now = settings.formatTime(city.getCurrentConditions().getObservationDate());
            assertTrue(waitFor(() -> { for (int i = 0; i < canvas.getTextHistoryCount(); i++) if (canvas.getDrawnTextEvent(i).text.equals(now)) return true; return false; }));
        } finally {
            settings.options.setBoolean("ShowCurrentConditionsin10Day", false); // the default on a phone again
            settings.mainWidgets4x4 = null; // its canvas is this test's
        }
    }

    @Test
    public void earthQuakeWidgetShowsTheQuakeNearItsOwnCityOrNoData() throws Exception {
        settings.getCity(0).pickedLatitude = 34.05f; // Los Angeles: the stand-in has a quake in Southern California; none near Bergen
        settings.getCity(0).pickedLongitude = -118.24f;
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        for (int city = 0; city < 2; city++)
            configure(GalrarelWeatherEarthQuakeActivityWidgetConfigure.class, shadowOf(manager).createWidget(GalrarelWeatherEarthQuakeWidget11.class, R.layout.weatherclockwidget), city);
        java.util.List<String> texts = drawnTexts(settings.skyWidgets);
        assertTrue(texts.toString(), texts.contains("Southern California"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.id_no_data_0_104_210)));
    }

    @Test
    public void switchCityRedrawsTheWidgetWithTheOtherCity() throws Exception {
        settings.setWidgetCity(1, app, widgetId);
        GalrarelWeatherUpdateService service = Robolectric.buildService(GalrarelWeatherUpdateService.class).create().get();
        waitFor(() -> WeatherState.state == 4 && drawnCity() == 1);
        service.onStart(new Intent("com.Galrarel.Map.SwitchCityRight.w" + widgetId).putExtra("com.Galrarel.Map.WidgetID", widgetId), 1);
        assertTrue(waitFor(() -> drawnCity() == 0));
        service.onStart(new Intent("com.Galrarel.Map.SwitchCityLeft.w" + widgetId).putExtra("com.Galrarel.Map.WidgetID", widgetId), 2);
        assertTrue(waitFor(() -> drawnCity() == 1));
    }

    @Test
    public void wakeUpAlarmRestartsTheStoppedWidgetUpdates() throws Exception {
        GalrarelWeatherUpdateService service = Robolectric.buildService(GalrarelWeatherUpdateService.class).create().get();
        waitFor(() -> WeatherState.state == 4 && drawnCity() >= 0);
        WeatherUpdateThread.instanceHolder[0].stopRequested = true; // as it stops itself with no screen of the app open
        WeatherUpdateThread.instanceHolder[0].join(10000);
        java.util.function.Supplier<Object> picture = () -> ((android.widget.ImageView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById(R.id.ID2)).getDrawable();
        Object drawn = picture.get();
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(app, WakeUpReceiver.class)); // the repeating alarm's broadcast
        shadowOf(android.os.Looper.getMainLooper()).idle();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        assertTrue(waitFor(() -> picture.get() != drawn));
    }

    @Test
    public void updateNowLoadsTheCitysWeatherAgain() throws Exception {
        GalrarelWeatherUpdateService service = Robolectric.buildService(GalrarelWeatherUpdateService.class).create().get();
        CityWeatherForecast city = settings.getCity(1);
        waitFor(() -> WeatherState.state == 4 && city.updateTime > 0);
        city.updateTime = 0;
        service.onStart(new Intent("com.Galrarel.Map.UpdateNow"), 1);
        assertTrue(waitFor(() -> city.updateTime > 0));
    }

    @Test
    public void bootStartsTheUpdateService() {
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(GalrarelWeatherUpdateService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void screenOffHoldsTheDueUpdateUntilTheScreenIsOn() throws Exception {
        CityWeatherForecast city = loadedByTheService();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        settings.lastStatTime = 1; // the next update is long due
        WeatherState.wakeUp();
        Thread.sleep(10000);
        assertEquals(0, city.updateTime);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> city.updateTime > 0));
    }

    @Test
    public void theChosenUpdatePeriodSchedulesTheNextUpdate() throws Exception {
        CityWeatherForecast city = loadedByTheService();
        settings.lastStatTime = System.currentTimeMillis() - 30 * 60 * 1000L; // half an hour ago; the default period is an hour
        WeatherState.wakeUp();
        Thread.sleep(10000);
        assertEquals(0, city.updateTime);
        settings.options.setInt(10, "UpdatePeriodGPRS"); // the mobile connection's period set to 10 minutes
        WeatherState.wakeUp();
        assertTrue(waitFor(() -> city.updateTime > 0));
    }

    // Update On Start (the update schedule's row, 10 minutes unless changed): the full-screen forecast started updates the
    // weather of half an hour ago, though the hour's update is not due
    @Test
    public void theForecastStartedUpdatesOlderWeather() throws Exception {
        CityWeatherForecast city = loadedByTheService();
        settings.lastStatTime = System.currentTimeMillis() - 30 * 60 * 1000L;
        Robolectric.buildActivity(GalrarelWeatherClockActivity.class).setup();
        assertTrue(waitFor(() -> city.updateTime > 0));
    }

    // the barometer widget draws the pressure bars of the last 24 hours left of now and of the next 24 hours (its trend) right of it
    @Test
    public void barometerWidgetDrawsThePastHoursAndTheTrend() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(GalrarelWeatherBarometerWidget11.class, R.layout.weatherday);
        shadowOf((ListView) shadowOf(Robolectric.buildActivity(GalrarelWeatherBarometerActivityWidgetConfigure.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()).getContentView()).performItemClick(1);
        settings.updateCities(-1, app);
        settings.initWidgets(app, manager);
        MapWidgetSettings.updateWidgets(3600, new unnamed.IconDrawer(), manager, app);
        android.graphics.Canvas picture = settings.weatherWidgets.mWidgetCanvas;
        shadowOf(picture).resetCanvasHistory();
        MapWidgetSettings.updateWidgets(3600, new unnamed.IconDrawer(), manager, app);
        boolean past = false, trend = false;
        for (int i = 0; i < shadowOf(picture).getRectPaintHistoryCount(); i++) {
            org.robolectric.shadows.ShadowCanvas.RectPaintHistoryEvent rect = shadowOf(picture).getDrawnRect(i);
            int color = rect.paint.getColor(); // a bar: the barometer colour (or its alert colour) at 80% opacity
            if (android.graphics.Color.alpha(color) != 204 || ((color | 0xFF000000) != settings.getIndexedInt(id, 0xFF0099CC, "BarometerColor")
                    && (color | 0xFF000000) != settings.getIndexedInt(id, 0xFFCC0000, "BarometerColorAlert"))) continue;
            past |= rect.right <= picture.getWidth() / 2;
            trend |= rect.left >= picture.getWidth() / 2;
        }
        assertTrue(past);
        assertTrue(trend);
    }

    // a place whose forecast has its next hours' pressures but no past ones: the barometer widget draws the trend's bars
    @Test
    public void barometerWidgetDrawsTheTrendOfAPlaceWithNoPastPressures() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        configure(GalrarelWeatherBarometerActivityWidgetConfigure.class, shadowOf(manager).createWidget(GalrarelWeatherBarometerWidget11.class, R.layout.weatherday), 1);
        settings.updateCities(-1, app);
        settings.getCity(1).pressureHistory = null;
        settings.initWidgets(app, manager);
        MapWidgetSettings.updateWidgets(3600, new unnamed.IconDrawer(), manager, app);
        org.robolectric.shadows.ShadowCanvas picture = shadowOf(settings.weatherWidgets.mWidgetCanvas);
        picture.resetCanvasHistory();
        MapWidgetSettings.updateWidgets(3600, new unnamed.IconDrawer(), manager, app);
        boolean trend = false;
        for (int i = 0; i < picture.getRectPaintHistoryCount(); i++) trend |= android.graphics.Color.alpha(picture.getDrawnRect(i).paint.getColor()) == 204; // a bar: 80% opacity
        assertTrue(trend);
        settings.weatherWidgets = null; // its canvas is this test's
    }

    // the 2x2 widget of a place whose date is always the device's day before (the device at UTC+12, the point at 175°W at
    // UTC-12), as the 4x2: a paid user's names the place's weekday beside its clock; unpaid, its date line is the place's
    // weekday and date
    @Test
    public void squareWidgetNamesThePlacesDate() throws Exception {
        CityWeatherForecast city = settings.getCity(0);
        city.pickedLatitude = -15;
        city.pickedLongitude = -175;
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Etc/GMT-12"));
        unnamed.PreferencesStorage.getInstance(app).setPurchased(true); // the clock is locked for an unpaid user
        try {
            configure(GalrarelWeatherActivityWidgetConfigure.class, widgetId, 0);
            settings.initWidgets(app, AppWidgetManager.getInstance(app));
            java.util.List<String> texts = drawnTexts(settings.squareWidgets);
            java.time.LocalDate placeToday = java.time.LocalDate.now(java.time.ZoneOffset.ofTotalSeconds(city.getLocalOffset() * 60));
            String place = placeToday.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault());
            assertTrue(texts.toString(), texts.contains(" " + place));
            unnamed.PreferencesStorage.getInstance(app).setPurchased(false);
            texts = drawnTexts(settings.squareWidgets);
            String date = place + "," + city.formatLongDate(java.util.Date.from(placeToday.atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant()));
            assertTrue(texts.toString(), texts.contains(date));
            assertFalse(texts.toString(), texts.stream().anyMatch(text -> text.contains("%"))); // no precipitation chance: its bar's setting is off, as on the 4x2
        } finally {
            java.util.TimeZone.setDefault(zone);
            unnamed.PreferencesStorage.getInstance(app).setPurchased(false);
            settings.squareWidgets = null; // its canvas is this test's
        }
    }

    @After
    public void stopThreads() throws Exception {
        WeatherUpdateThread.screenOff = false;
        GalrarelWeatherUpdateService.screenOn = true;
        WeatherState.stopThread();
        if (WeatherUpdateThread.instanceHolder[0] != null) WeatherUpdateThread.instanceHolder[0].stopRequested = true;
        for (Thread thread : new Thread[]{WeatherState.instanceHolder[0], WeatherUpdateThread.instanceHolder[0]}) if (thread != null) thread.join(10000);
    }

    // the service started, the cities' weather loaded, then the update time of a city cleared
    private CityWeatherForecast loadedByTheService() throws InterruptedException {
        Robolectric.buildService(GalrarelWeatherUpdateService.class).create();
        CityWeatherForecast city = settings.getCity(1);
        waitFor(() -> WeatherState.state == 4 && city.updateTime > 0);
        city.updateTime = 0;
        return city;
    }

    private void configure(Class<? extends BaseActivityWidgetConfigure> screen, int id, int city) {
        shadowOf((ListView) shadowOf(Robolectric.buildActivity(screen, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()).getContentView()).performItemClick(city);
    }

    // the cities' weather loaded and the widgets updated: the texts the widgets of one kind drew in the last update
    private java.util.List<String> drawnTexts(unnamed.WidgetFactory kind) throws InterruptedException {
        WeatherUpdateThread running = WeatherUpdateThread.instanceHolder[0]; // stopped, as with no screen open: it resizes the widgets' canvas
        if (running != null) { running.stopRequested = true; running.join(10000); }
        settings.updateCities(-1, app);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        settings.initWidgets(app, manager);
        MapWidgetSettings.updateWidgets(3600, new unnamed.IconDrawer(), manager, app);
        org.robolectric.shadows.ShadowCanvas canvas = shadowOf(kind.mWidgetCanvas);
        canvas.resetCanvasHistory();
        MapWidgetSettings.updateWidgets(3600, new unnamed.IconDrawer(), manager, app);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) texts.add(canvas.getDrawnTextEvent(i).text);
        return texts;
    }

    // the city the drawn widget opens when tapped, -1 before it is drawn
    private int drawnCity() {
        android.view.View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        if (view == null || !view.findViewById(R.id.ID2).performClick()) return -1;
        Intent opened = shadowOf(app).getNextStartedActivity();
        return opened == null ? -1 : opened.getIntExtra("com.Galrarel.Map.CityIndex", -1);
    }

    // the widget's published picture holds the color (the temperature's)
    private boolean drawsColor(int id, int color) {
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.ID2)).getDrawable()).getBitmap();
        for (int x = 0; x < picture.getWidth(); x++) for (int y = 0; y < picture.getHeight(); y++) if (picture.getPixel(x, y) == color) return true;
        return false;
    }

    private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++, Thread.sleep(100)) if (done.getAsBoolean()) return true;
        return false;
    }
}
