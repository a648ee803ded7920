package com.Galrarel.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MapContextMenuDialog;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForecastViewTest {
    static class TextCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();

        TextCanvas() {
            super(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    }

    public static ForecastView openForecast() throws Exception {
        return openForecast(new LatLng(39.7, -89.6));
    }

    // long-press on the map at the point (near Springfield), "forecast" in the menu: the forecast dialog loads the point from the local server
    public static ForecastView openForecast(LatLng point) throws Exception {
        PreferencesStorage settings = PreferencesStorage.getInstance(RuntimeEnvironment.getApplication());
        settings.putString("ServerUrl", server.LocalWeatherServer.start());
        settings.putLong("ConsentTime", 1L);
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        activity.onMapLongClick(point);
        shadowOf(Looper.getMainLooper()).idle();
        MapContextMenuDialog menu = (MapContextMenuDialog) activity.getSupportFragmentManager().findFragmentByTag("BsvMapDialogContextMenu");
        assertEquals(View.VISIBLE, menu.findView(R.id.forecast_text).getVisibility());
        menu.findView(R.id.forecast_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout layout = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ForecastView view = (ForecastView) layout.getChildAt(1);
        for (int i = 0; i < 100 && layout.getChildCount() > 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, layout.getChildCount()); // loaded: the progress bar is gone
        return view;
    }

    // full-screen forecast → Options → Program → "Show current conditions in 10-day view" ticked (unticked on a phone): the ten-day
    // graph's first column is now's (the current conditions'); a test that ticks it sets it back in its finally
    static void tickCurrentConditionsIn10Day() throws Exception {
        android.widget.CheckBox box = GalrarelWeatherClockActivityTest.optionsRow(R.id.IDOptionsClock).findViewById(R.id.IDShowCurrentConditionsin10Day);
        assertFalse(box.isChecked());
        box.performClick();
    }

    public static List<String> draw(ForecastView view, int type) {
        view.settings.setForecastViewType(type);
        view.layout(0, 0, 480, 800);
        TextCanvas canvas = new TextCanvas();
        view.draw(canvas);
        return canvas.texts;
    }

    @Test
    public void longPressOpensTheForecastWithTheServersData() throws Exception {
        ForecastView view = openForecast();
        assertEquals(2, view.state);
        // the point had only lat/lon: the name, the station and the air-quality note are the server's
        assertTrue(draw(view, 0).containsAll(List.of("Springfield", "LOCAL >>>")));
        assertTrue(draw(view, 1).contains(view.forecastData.getHour(view.forecastData.findHourIndex(view.forecastData.getNow())).getHumidity().toString()));
        assertTrue(draw(view, 2).contains(view.forecastData.getDayForecast(0).getTempHighDisplay() + "°"));
        assertTrue(draw(view, 3).stream().anyMatch(text -> text.matches("-?\\d+°F")));
        assertTrue(draw(view, 5).contains("Local air quality >>>"));
        float[] nameTop = {Float.NaN}; // the place's name over the air-quality screen: within the view, not cut off at its top edge
        view.draw(new TextCanvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.equals("Springfield")) nameTop[0] = y + paint.ascent();
            }
        });
        assertTrue(String.valueOf(nameTop[0]), nameTop[0] >= 0);
    }

    @Test
    public void unpaidUserSeesTheLockedPartsLocked() throws Exception {
        ForecastView view = openForecast();
        assertFalse(PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).isPurchased());
        // ten-day graph: the later columns show the lock
        draw(view, 2);
        assertTrue(view.graphView.iconDrawer.drawables.containsKey(MapWidgetSettings.getLockedIcon()));
        // air-quality graph: covered by the "full version" note
        assertTrue(draw(view, 5).contains(RuntimeEnvironment.getApplication().getString(R.string.GraphPremium)));
    }

    // a tap on the air-quality reading opens its details: the distance from the point to the reading's station, its share of the permitted limit
    @Test
    public void airQualityReadingTappedShowsItsStationsDistance() throws Exception {
        ForecastView view = openForecast();
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).setPurchased(true); // no purchase prompt on the tap
        try {
            draw(view, 5);
            unnamed.TextLabel reading = null;
            for (Object item : view.forecastData.forecastPeriods.items) if (((unnamed.TextLabel) item).lat != -1000) reading = (unnamed.TextLabel) item;
            long time = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, reading.bounds.centerX(), reading.bounds.centerY(), 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, reading.bounds.centerX(), reading.bounds.centerY(), 0));
            List<String> shown = draw(view, 5);
            float[] meters = new float[1];
            android.location.Location.distanceBetween(39.7, -89.6, reading.lat, reading.lon, meters);
            java.util.regex.Matcher distance = java.util.regex.Pattern.compile("(\\d+) +" + view.settings.getDistanceUnitName()).matcher(String.join(" ", shown));
            assertTrue(shown.toString(), distance.find());
            assertEquals(shown.toString(), view.settings.convertDistance(Math.round(meters[0] / 1000)), Integer.parseInt(distance.group(1)), 2);
            assertTrue(shown.toString(), String.join(" ", shown).contains(reading.pdk + "%")); // its share of the permitted limit
        } finally {
            PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).setPurchased(false);
        }
    }

    // the 365-day archive's settings button (paid: every fifth tap on a view asks an unpaid user to buy) opens its options dialog:
    // every row shown has words, and "+" raises the step that the archive then draws with
    @Test
    public void archiveSettingsButtonOpensItsOptionsAndStepPlusReachesTheArchive() throws Exception {
        ForecastView view = openForecast();
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).setPurchased(true);
        try {
            draw(view, 3);
            android.graphics.Rect button = view.archiveView.archiveDrawer.settingsButton;
            assertFalse(button.isEmpty()); // drawn
            long time = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, button.centerX(), button.centerY(), 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, button.centerX(), button.centerY(), 0));
            Dialog options = ShadowDialog.getLatestDialog();
            ViewGroup rows = options.findViewById(R.id.IDLayout);
            List<View> texts = new ArrayList<>(List.of(options.findViewById(R.id.Archive365ShowYears), options.findViewById(R.id.buttonStepDecrease), options.findViewById(R.id.buttonStepIncrease)));
            for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i) instanceof TextView) texts.add(rows.getChildAt(i));
            for (View row : texts) assertFalse(row.toString(), ((TextView) row).getText().toString().isEmpty());
            assertFalse(((TextView) options.findViewById(R.id.IDPrecipitation)).getText().toString().endsWith("?")); // a known amount
            // the Sky box: each year's column adds its day's sky as the archive holds it (today's forecast text; last year's day its
            // archived sky's), not the "N/A" of a night icon such a day never has
            ((android.widget.CheckBox) options.findViewById(R.id.Archive365ShowSky)).setChecked(true);
            List<String> shown = draw(view, 3);
            java.text.SimpleDateFormat date = new java.text.SimpleDateFormat("yyyy-MM-dd");
            String device = date.format(new java.util.Date());
            date.setTimeZone(java.util.TimeZone.getTimeZone("UTC")); // a day's date: the place's, at midnight UTC
            unnamed.WeatherDay today = view.forecastData.getDayForecast(0); // the archive's today is the device's date: the place's day 1 before the place's midnight
            for (Object day : view.forecastData.forecastDays) if (date.format(((unnamed.WeatherDay) day).getObservationDate()).equals(device)) today = (unnamed.WeatherDay) day;
            assertTrue(shown.contains(today.getDescription()));
            unnamed.ArchiveView archive = view.archiveView.archiveDrawer;
            String lastYear = archive.getDay(archive.getSelectedDay(), archive.years[0].year).getAlertLocalized();
            java.util.Calendar yearAgo = java.util.Calendar.getInstance();
            yearAgo.add(java.util.Calendar.YEAR, -1); // 366 days back over a 29 February, before the archive's 365 days
            assertTrue(shown + " " + lastYear, System.currentTimeMillis() - yearAgo.getTimeInMillis() > 365 * 86400000L || lastYear != null && shown.contains(lastYear));
            assertFalse(shown.toString(), shown.contains("N/A"));
            int step = view.settings.getArchive365Step(0);
            options.findViewById(R.id.buttonStepIncrease).performClick();
            assertTrue(view.settings.getArchive365Step(0) > step);
            assertTrue(((TextView) options.findViewById(R.id.IDDescription)).getText().toString().contains(" " + view.settings.getArchive365Step(0) + " "));
            draw(view, 3);
            assertEquals(view.settings.getArchive365Step(0), view.archiveView.archiveDrawer.dayStep);
        } finally {
            view.settings.setPrefixedBoolean(0, null, "Archive365Text", false);
            PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).setPurchased(false);
        }
    }

    // the place's forecast days reach the 365-day archive: on a device in New York the slot of each of the place's days holds its high
    @Test
    public void archiveHoldsTheForecastDaysOnThePlacesDates() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            ForecastView view = openForecast();
            draw(view, 3);
            unnamed.ArchiveView archive = view.archiveView.archiveDrawer;
            for (int i = 0; i < view.forecastData.forecastDays.size(); i++) {
                unnamed.WeatherDay day = view.forecastData.getDayForecast(i);
                java.util.Calendar utc = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
                utc.setTime(day.getObservationDate()); // the place's date, at midnight UTC
                if (utc.get(java.util.Calendar.YEAR) > archive.years[archive.years.length - 1].year) continue; // the archive's years end with yesterday's: no slot for next January's days
                assertEquals((int) day.highTempF, archive.highTemps.get(archive.getDayIndex(utc.get(java.util.Calendar.YEAR), utc.get(java.util.Calendar.DAY_OF_YEAR))));
            }
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    // map menu → Options → Units → Temperature °C, then the forecast beside a buoy: the 365-day archive's sea temperature table (°F,
    // as its past days and its curve's scale) holds today's sea surface temperature in °F, not its °C number
    @Test
    public void archiveHoldsTodaysSeaTemperatureInFahrenheitWhenCelsiusIsPicked() throws Exception {
        shadowOf(USARadarActivityTest.startMap()).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.units).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsTemperature).performClick();
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(0); // °C, °F
        MapWidgetSettings settings = MapWidgetSettings.instance;
        try {
            ForecastView view = openForecast(new LatLng(40.25, -73.16));
            assertFalse(view.settings.fahrenheit);
            draw(view, 3);
            unnamed.ArchiveView archive = view.archiveView.archiveDrawer;
            java.util.Calendar utc = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
            utc.setTime(view.forecastData.getDayForecast(0).getObservationDate());
            int today = archive.getDayIndex(utc.get(java.util.Calendar.YEAR), utc.get(java.util.Calendar.DAY_OF_YEAR));
            assertEquals((int) view.forecastData.currentHour.waterTempF, archive.waterTemps.get(today));
        } finally {
            settings.fahrenheit = true;
            settings.saveOptions(RuntimeEnvironment.getApplication(), true);
        }
    }

    // the 365-day archive opens on today: its legend is dated today, not January 1; drawn again, its temperature axis shows the
    // lowest and highest temperatures (of the curves drawn before) that it made room for beside the chart
    @Test
    public void archiveOpensOnToday() throws Exception {
        ForecastView view = openForecast();
        assertTrue(draw(view, 3).contains(java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).format(new java.util.Date())));
        List<String> texts = draw(view, 3);
        unnamed.ArchiveView archive = view.archiveView.archiveDrawer;
        assertTrue(texts.toString(), texts.containsAll(List.of(archive.minTemperatureLabel, archive.maxTemperatureLabel)));
    }

    // the archive options' precipitation row: "Disable" leaves the archive no band for its precipitation bars, "Double height" twice the default's;
    // each year's bars (standing on the chart's bottom) stay in that band over the chart, last year's too, whose days begin in the year
    @Test
    public void archivePrecipitationRowSetsTheBandOfThePrecipitationBars() throws Exception {
        ForecastView view = openForecast();
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).setPurchased(true);
        try {
            draw(view, 3);
            int band = view.archiveView.archiveDrawer.barPadding;
            Dialog options = archiveOptions(view);
            for (int pick : new int[] {0, 2}) {
                options.findViewById(R.id.IDPrecipitation).performClick();
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(pick);
                unnamed.ArchiveView archive = view.archiveView.archiveDrawer;
                List<android.graphics.RectF> bars = new ArrayList<>();
                for (android.graphics.RectF bounds : drawnPaths(view)) if (bounds.bottom == archive.bottomY) bars.add(bounds);
                assertEquals(band * pick, archive.barPadding);
                assertEquals(pick == 0 ? 0 : archive.years.length, bars.size());
                for (android.graphics.RectF bar : bars) assertTrue(bar + " " + archive.leftX, bar.top >= archive.bottomY - archive.barPadding && bar.left >= archive.leftX);
            }
        } finally {
            PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).setPurchased(false);
        }
    }

    // the archive options' 31-day box (its row naming the view shown, 365 days then 31 days): the 31-day view's temperature curves run to the chart's right end, through the last day's column;
    // its axis names each month once (the view's measuring pass draws nothing)
    @Test
    public void archive31DayViewDrawsTheCurvesAcrossEveryDaysColumn() throws Exception {
        ForecastView view = openForecast();
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).setPurchased(true);
        try {
            draw(view, 3);
            TextView show = archiveOptions(view).findViewById(R.id.IDShow365);
            assertTrue(show.getText().toString(), show.getText().toString().contains("365 days"));
            show.performClick();
            assertTrue(show.getText().toString(), show.getText().toString().contains("31 days"));
            float right = 0;
            for (android.graphics.RectF bounds : drawnPaths(view)) right = Math.max(right, bounds.right);
            assertTrue(view.archiveView.archiveDrawer.archiveMode);
            assertEquals(view.archiveView.archiveDrawer.rightX, right, 1f);
            List<String> months = draw(view, 3);
            months.retainAll(List.of(new java.text.DateFormatSymbols().getMonths()));
            assertEquals(months.toString(), new java.util.HashSet<>(months).size(), months.size());
            assertFalse(months.isEmpty());
        } finally {
            PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).setPurchased(false);
        }
    }

    // the bounds of each path the view draws at 480x800
    private static List<android.graphics.RectF> drawnPaths(ForecastView view) {
        List<android.graphics.RectF> paths = new ArrayList<>();
        view.layout(0, 0, 480, 800);
        view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(android.graphics.Path path, Paint paint) {
                android.graphics.RectF bounds = new android.graphics.RectF();
                path.computeBounds(bounds, true);
                paths.add(bounds);
            }
        });
        return paths;
    }

    // the archive's options, opened by its settings button as drawn
    static Dialog archiveOptions(ForecastView view) {
        android.graphics.Rect button = view.archiveView.archiveDrawer.settingsButton;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, button.centerX(), button.centerY(), 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, button.centerX(), button.centerY(), 0));
        return ShadowDialog.getLatestDialog();
    }

    // a day's wind, sun times and sky (the ten-day graph's third column tapped until its details show) near Springfield and at a point in the Atlantic
    @Test
    public void twoPlacesShowTheirOwnWindSunTimesAndSky() throws Exception {
        String wind = RuntimeEnvironment.getApplication().getString(R.string.id_Wind_0_0_259) + ":";
        String sun = RuntimeEnvironment.getApplication().getString(R.string.id_Sunrise_0_0_352) + "(" + RuntimeEnvironment.getApplication().getString(R.string.id_Sunset_0_0_353) + "):";
        String sky = RuntimeEnvironment.getApplication().getString(R.string.id_Day_0_0_198) + ":";
        List<String> here = dayDetails(openForecast(), sun), there = dayDetails(openForecast(new LatLng(45.0, -22.1)), sun);
        for (List<String> shown : List.of(here, there)) assertTrue(shown.toString(), shown.containsAll(List.of(wind, sun, sky)));
        assertFalse(here.get(here.indexOf(wind) + 1).equals(there.get(there.indexOf(wind) + 1))); // speed, direction
        assertFalse(here.get(here.indexOf(sun) + 1).equals(there.get(there.indexOf(sun) + 1)));
        String[] hereSky = here.get(here.indexOf(sky) + 1).split(", "), thereSky = there.get(there.indexOf(sky) + 1).split(", "); // temperature, sky
        assertFalse(hereSky[1].equals(thereSky[1]));
    }

    // the sky now by day and by night on the place's own clock: two points on the equator, one at its noon now, one at its midnight
    @Test
    public void currentConditionsIconIsTheDayIconByDayAndTheNightIconByNightOnThePlacesClock() throws Exception {
        int g = 12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour(); // the zone (hours) whose clock reads 12:xx now
        ForecastView noon = openForecast(new LatLng(0, g * 15)), midnight = openForecast(new LatLng(0, (g > 0 ? g - 12 : g + 12) * 15));
        assertEquals(32, noon.forecastData.getCurrentConditions().adjustIconCode(32)); // sunny
        assertEquals(31, midnight.forecastData.getCurrentConditions().adjustIconCode(32)); // clear night
    }

    // a device in New York: the ten-day graph's first day is the place's today by its weekday and date, a day's sun times and the
    // hourly graph's hours read on the place's clock, as on a device at UTC (the server dates the days and times the sun on the place's clock);
    // an alert at 11:30 PM on the place's clock falls under that day's details
    @Test
    public void daysAndSunTimesReadOnThePlacesClockOnADeviceInAnotherZone() throws Exception {
        String sun = RuntimeEnvironment.getApplication().getString(R.string.id_Sunrise_0_0_352) + "(" + RuntimeEnvironment.getApplication().getString(R.string.id_Sunset_0_0_353) + "):";
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            ForecastView view = openForecast();
            List<String> shown = dayDetails(view, sun);
            unnamed.WeatherDay pressed = view.graphView.pressedDay;
            long late = pressed.getObservationDate().getTime() + (23 * 60 + 30 - view.forecastData.getLocalOffset()) * 60000L; // 11:30 PM on the place's clock
            unnamed.AlertItem alert = new unnamed.AlertItem(view.forecastData, new java.util.Date(late), new java.util.Date(late + 1200000L), "Gale Warning", "Strong wind", 3);
            view.forecastData.alertList.add(alert);
            view.forecastData.checkRsxxPrefix();
            List<String> details = draw(view, 2);
            String alerts = RuntimeEnvironment.getApplication().getString(R.string.id_Alerts_0_105_32789) + ":"; // an alert late in the day's evening: under that day
            assertTrue(details.toString(), details.contains(alerts) && details.get(details.indexOf(alerts) + 1).contains(alert.getTitleText(view.settings)));
            unnamed.WeatherDay day = pressed; // the day whose details show (its neighbours' sun times differ by minutes away from the solstices)
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
            assertEquals(day.getSunriseText() + "(" + day.getSunsetText() + ")", shown.get(shown.indexOf(sun) + 1));
            unnamed.WeatherDay today = view.forecastData.getDayForecast(0); // the first day's label (weekday, date): the place's today
            assertEquals(today.getWeekdayName() + " " + today.getDateFormatted(), shown.stream().filter(text -> text.matches("\\S+ \\d+\\.\\d+")).findFirst().orElse(null));
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York")); // the hourly graph's first hour's label: the place's hour
            unnamed.CityWeatherForecast city = view.forecastData;
            long first = city.getHour(city.findHourIndex(city.getNow())).getObservationDate().getTime() + city.getLocalOffset() * 60000L;
            List<String> hours = draw(view, 1);
            java.text.SimpleDateFormat hour = new java.text.SimpleDateFormat("ha", java.util.Locale.US);
            hour.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            assertEquals(hour.format(new java.util.Date(first)), hours.stream().filter(text -> text.matches("\\d+[AP]M")).findFirst().orElse(null));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    // a device whose clock springs forward on a forecast day's date (a zone made for the test, UTC-5 with its change at 4 AM that day,
    // so that any date has one in the forecast): that day's column shows the sun times the server sent for it, the sunrise not an hour late
    @Test
    public void sunTimesOfADaylightSavingChangeDayAreTheOnesTheServerSent() throws Exception {
        String sun = RuntimeEnvironment.getApplication().getString(R.string.id_Sunrise_0_0_352) + "(" + RuntimeEnvironment.getApplication().getString(R.string.id_Sunset_0_0_353) + "):";
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            ForecastView view = openForecast();
            dayDetails(view, sun);
            unnamed.WeatherDay day = view.graphView.pressedDay; // the day of the column dayDetails presses
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC")); // the server's times: the place's clock read in UTC
            String sent = day.getSunriseText() + "(" + day.getSunsetText() + ")";
            java.util.Calendar change = java.util.Calendar.getInstance(), end = java.util.Calendar.getInstance();
            change.setTime(day.getObservationDate());
            end.setTimeInMillis(day.getObservationDate().getTime() + 86400000L);
            java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(-5 * 3600000, "DST change tomorrow", change.get(java.util.Calendar.MONTH), change.get(java.util.Calendar.DAY_OF_MONTH), 0, 4 * 3600000,
                    end.get(java.util.Calendar.MONTH), end.get(java.util.Calendar.DAY_OF_MONTH), 0, 4 * 3600000));
            List<String> shown = draw(view, 2);
            assertEquals(sent, shown.get(shown.indexOf(sun) + 1));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    // a device at UTC+14, a point at UTC-10 (a day behind): the hourly graph's title over the hour now's details names it by the
    // place's hour, weekday and date; the ten-day graph's title over now (the current conditions', their Options' box ticked) names the place's now, as its first day (Today)
    @Test
    public void hourlyGraphsTitleNamesTheHourOnThePlacesClockOnADeviceInAnotherZone() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        tickCurrentConditionsIn10Day();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Etc/GMT-14"));
        try {
            ForecastView view = openForecast(new LatLng(20, -150));
            unnamed.CityWeatherForecast city = view.forecastData;
            java.util.Date hour = new java.util.Date(city.getHour(city.findHourIndex(city.getNow())).getObservationDate().getTime() + city.getLocalOffset() * 60000L);
            List<String> shown = draw(view, 1);
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC")); // the place's clock read in UTC
            assertEquals(-600, city.getLocalOffset());
            String title = android.text.format.DateFormat.format("haa", hour) + ", " + unnamed.CityWeatherForecast.formatWeekdayName(hour) + ", " + city.formatLongDate(hour);
            assertTrue(title + " " + shown, shown.contains(title));
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Etc/GMT-14"));
            shown = draw(view, 2);
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
            java.util.Date now = new java.util.Date(System.currentTimeMillis() - 600 * 60000L);
            String day = ", " + unnamed.CityWeatherForecast.formatWeekdayName(now) + ", " + city.formatLongDate(now);
            assertTrue(day + " " + shown, shown.stream().anyMatch(text -> text.startsWith(city.getCurrentConditions().getRelativeDayText() + ", ") && text.endsWith(day)));
        } finally {
            java.util.TimeZone.setDefault(zone);
            MapWidgetSettings.getInstance(RuntimeEnvironment.getApplication()).options.setBoolean("ShowCurrentConditionsin10Day", false);
        }
    }

    // the hourly graph's sunrise markers (circles in the sunrise colour on its time axis) lie where the place's sunrise falls
    // among the hours (real instants; the parser keeps the sun times on the place's clock read in UTC)
    @Test
    public void hourlyGraphMarksSunriseAtThePlacesSunriseHour() throws Exception {
        ForecastView view = openForecast();
        int sunColor = view.settings.getColorForSetting(16, 0);
        List<Float> marks = new ArrayList<>();
        view.settings.setForecastViewType(1);
        view.layout(0, 0, 1200, 800);
        view.draw(new Canvas(Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                if (paint.getColor() == sunColor) marks.add(x);
            }
        });
        unnamed.CityWeatherForecast city = view.forecastData;
        long first = city.getHour(city.findHourIndex(city.getNow())).getDate().getTime(), day = 86400000L;
        long sunrise = city.getSunDay(0).getSunrise().getTime() - city.getLocalOffset() * 60000L;
        android.graphics.Rect columns = view.graphView.touchBounds;
        assertFalse(marks.isEmpty());
        for (float x : marks) {
            long at = first + (long) ((x - columns.left) * 24 * 3600000L / columns.width()), off = Math.floorMod(at - sunrise, day);
            assertTrue(marks + " " + (at - sunrise) / 60000, Math.min(off, day - off) < 3600000L);
        }
    }

    // the current conditions tapped once (their pressure graph as bars with values, mode 2) at a point whose pressure climbs
    // steeply now: the bars left of "Now" hold, from the newest, the mean pressure of each equal span of the last 24 hours
    @Test
    public void pressureBarsLeftOfNowHoldTheLast24HoursInOrder() throws Exception {
        double phase = (System.currentTimeMillis() - 12 * 3600000L) / 86400000.0 * 1.1 % (2 * Math.PI); // the server's pressure wave
        ForecastView view = openForecast(new LatLng(30, -20 * phase));
        draw(view, 0);
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 240, 400, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 240, 400, 0));
        assertEquals(2, view.settings.getCurrentConditionsMode());
        java.util.TreeMap<Float, String> bars = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        float[] now = {0};
        view.layout(0, 0, 480, 800);
        view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.matches("\\d+\\.\\d+")) bars.put(x, text); else if (text.equals(RuntimeEnvironment.getApplication().getString(R.string.id_Now_0_0_104))) now[0] = x;
            }
        });
        List<String> past = new ArrayList<>(bars.tailMap(now[0], false).values()), expected = new ArrayList<>();
        int[] history = view.forecastData.pressureHistory;
        for (int bar = 0; bar < past.size(); bar++) {
            int sum = 0, from = bar * 24 / past.size(), to = (bar + 1) * 24 / past.size();
            for (int hour = from; hour < to; hour++) sum += history[hour];
            expected.add(view.settings.formatPressure(sum / (to - from)));
        }
        assertTrue(past.size() > 2);
        assertEquals(expected, past);
    }

    // the current conditions on a wide (landscape) forecast, tapped until their header form (mode 2, the header left, the pressure
    // graph right): the pressure graph and its "Tomorrow" label end at the forecast's right edge, as in the other forms
    @Test
    public void widePressureGraphEndsAtTheRightEdge() throws Exception {
        ForecastView view = openForecast();
        int mode = view.settings.getCurrentConditionsMode();
        try {
            draw(view, 0);
            for (int i = 0; i < 3 && view.settings.getCurrentConditionsMode() != 2; i++) {
                long time = android.os.SystemClock.uptimeMillis();
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 240, 400, 0));
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 240, 400, 0));
            }
            assertEquals(2, view.settings.getCurrentConditionsMode());
            String tomorrow = RuntimeEnvironment.getApplication().getString(R.string.id_Tomorrow_0_0_197);
            float[] right = {0, 0};
            view.layout(0, 0, 1200, 700);
            view.draw(new Canvas(Bitmap.createBitmap(1200, 700, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawRect(float left, float top, float r, float bottom, Paint paint) {
                    right[0] = Math.max(right[0], r);
                }

                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    if (text.equals(tomorrow)) right[1] = paint.getTextAlign() == Paint.Align.RIGHT ? x : x + paint.measureText(text);
                }
            });
            assertTrue(right[1] > 600);
            assertTrue(right[0] + " " + right[1], right[0] <= 1200 && right[1] <= 1200);
        } finally {
            view.settings.setCurrentConditionsMode(mode);
        }
    }

    // the current conditions as lines (mode 1) at a point beside a buoy (the server sends the sea surface temperature of the
    // water station near the point): the SST row shows that temperature with the buoy's name; the wind row its speed in the unit picked, with the unit's name;
    // the alerts row the title of the place's alert
    @Test
    public void currentConditionsShowTheSeaSurfaceTemperatureNearABuoy() throws Exception {
        ForecastView view = openForecast(new LatLng(40.25, -73.16));
        int mode = view.settings.getCurrentConditionsMode();
        unnamed.AlertItem alert = new unnamed.AlertItem(view.forecastData, null, null, "Gale Warning", "Strong wind", 3);
        view.forecastData.alertList.add(alert);
        view.forecastData.refreshAlerts();
        try {
            draw(view, 0);
            for (int i = 0; i < 3 && view.settings.getCurrentConditionsMode() != 1; i++) {
                long time = android.os.SystemClock.uptimeMillis();
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 240, 400, 0));
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 240, 400, 0));
            }
            List<String> shown = draw(view, 0);
            String sst = RuntimeEnvironment.getApplication().getString(R.string.id_SST) + ":";
            assertTrue(shown.toString(), shown.contains(sst));
            String value = shown.get(shown.indexOf(sst) + 1);
            assertTrue(value, value.matches("-?\\d+°F,\\(Long Island Buoy\\).*"));
            String wind = shown.get(shown.indexOf(RuntimeEnvironment.getApplication().getString(R.string.id_Wind_0_0_259) + ":") + 1);
            assertTrue(wind, wind.matches("\\d+ " + MapWidgetSettings.getSpeedUnitName(view.settings.windSpeedUnit) + ", [A-Z]+")); // speed with its unit, direction
            String alerts = RuntimeEnvironment.getApplication().getString(R.string.id_Alerts_0_105_32789) + ":";
            assertTrue(shown.toString(), shown.contains(alerts) && shown.get(shown.indexOf(alerts) + 1).contains(alert.getTitleText(view.settings)));
        } finally {
            view.settings.setCurrentConditionsMode(mode);
        }
    }

    // the ten-day graph's precipitation row (the Options' box for the current conditions ticked): in each column (the first, now, with today's) a bar as high as the day's amount
    // (the row's full height for 40 mm) on the row's background
    @Test
    public void tenDayGraphDrawsEachDaysPrecipitationBar() throws Exception {
        tickCurrentConditionsIn10Day();
        ForecastView view = openForecast();
        try {
            List<Float> rects = new ArrayList<>();
            view.settings.setForecastViewType(2);
            view.layout(0, 0, 480, 800);
            view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                    if (paint.getShader() != null && bottom == view.graphView.iconHitRect.bottom) rects.add(bottom - top);
                }
            });
            float row = view.graphView.iconHitRect.height();
            List<Float> bars = new ArrayList<>(), expected = new ArrayList<>();
            for (float height : rects) if (height < row) bars.add(height);
            for (int column = 0; column < rects.size() - bars.size(); column++) {
                float amount = view.forecastData.getDayForecast(Math.max(0, column - 1)).precipAmount;
                if (row * amount / 40 > 1) expected.add(row * amount / 40);
            }
            assertFalse(expected.isEmpty());
            assertEquals(expected.size(), bars.size());
            for (int i = 0; i < bars.size(); i++) assertEquals(expected.get(i), bars.get(i), 0.01f);
        } finally {
            view.settings.options.setBoolean("ShowCurrentConditionsin10Day", false);
        }
    }

    // the Cancel button drawn last in the forecast's bar, tapped where it is drawn, closes the forecast
    @Test
    public void cancelButtonClosesTheForecast() throws Exception {
        ForecastView view = openForecast();
        Dialog dialog = ShadowDialog.getLatestDialog();
        draw(view, 0);
        unnamed.MenuButton cancel = view.layout.activeItems[view.layout.activeItems.length - 1];
        assertEquals(R.drawable.ic_menu_cancel, cancel.iconId);
        android.graphics.Rect button = (android.graphics.Rect) cancel.bounds;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, button.centerX(), button.centerY(), 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, button.centerX(), button.centerY(), 0));
        assertFalse(dialog.isShowing());
    }

    // the ten-day graph's day details in their icon form (the selected column tapped until "Night" shows): the night cell draws the
    // day's night sky (its night icon), not the "no data" icon; the wind cell's speed (with its unit) holds no direction, which the cell draws below it;
    // the details' title names the selected day (as the current conditions' title does), not its weather, which the cells show
    @Test
    public void dayDetailsNightCellDrawsTheNightIcon() throws Exception {
        ForecastView view = openForecast();
        try {
            List<String> shown = dayDetails(view, "Night");
            assertTrue(shown.contains("Night"));
            assertTrue(shown.toString(), shown.contains(view.graphView.pressedDay.getFullDateLine()));
            String wind = shown.get(shown.indexOf(RuntimeEnvironment.getApplication().getString(R.string.id_Wind_0_0_259)) - 1); // the speed, drawn above the direction
            assertEquals(view.graphView.pressedDay.getWindSpeedRounded() + " " + MapWidgetSettings.getSpeedUnitName(view.settings.windSpeedUnit), wind);
            view.graphView.iconDrawer.drawables.clear();
            draw(view, 2);
            unnamed.WeatherDay day = view.graphView.pressedDay;
            int style = view.settings.temperatureUnitIndex;
            java.util.Set<Object> drawn = view.graphView.iconDrawer.drawables.keySet();
            boolean night = false;
            for (int w = 8; w <= 240; w++) {
                int icon = MapWidgetSettings.getWeatherIcon(style, day.nightIconCode, w, -1, false);
                night |= drawn.contains(icon == R.drawable.moon ? R.drawable.real_moon50x2x : icon); // a clear night: the moon in its phase (WeatherDay.drawMoonPhase)
                assertFalse(drawn.contains(MapWidgetSettings.getWeatherIcon(style, -1000, w, -1, false)));
            }
            assertTrue(night);
        } finally {
            view.settings.setTenDayMode(0);
        }
    }

    // the texts drawn after the ten-day graph's third column (the day after tomorrow) is tapped until the label shows (a tap on
    // the selected column switches its details' form)
    public static List<String> dayDetails(ForecastView view, String label) {
        List<String> texts = draw(view, 2);
        android.graphics.Rect columns = view.graphView.touchBounds;
        int x = columns.left + columns.width() * 5 / 22, y = columns.centerY();
        for (int i = 0; i < 4 && !texts.contains(label); i++) {
            long time = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            draw(view, 2);
            texts = draw(view, 2);
        }
        return texts;
    }
}
