package com.Galrarel.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AlertDetailsDialog;
import unnamed.AlertItem;
import unnamed.CitiesListDialog;
import unnamed.CityListDialog;
import unnamed.CityWeatherForecast;
import unnamed.DisplayDialogFragment;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;

@RunWith(RobolectricTestRunner.class)
public class GalrarelWeatherClockActivityTest {
    @Test
    public void widgetIntentOpensTheCityAndTheViewsSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        settings.addCity(new CityWeatherForecast(settings), app);
        CityWeatherForecast city = new CityWeatherForecast(settings);
        city.pickedLatitude = 40.71f;
        city.pickedLongitude = -74.01f;
        int index = settings.addCity(city, app);
        assertTrue(city.updateWeather(app));
        settings.setCurrentCityIndex(0);

        Intent intent = new Intent(app, GalrarelWeatherClockActivity.class)
                .setAction("com.Galrarel.Map.ShowFromWidget.i" + index + ".t0")
                .putExtra("com.Galrarel.Map.CityIndex", index)
                .putExtra("com.Galrarel.Map.DayIndex", 0)
                .putExtra("com.Galrarel.Map.WidgetType", 0);
        GalrarelWeatherClockActivity activity = Robolectric.buildActivity(GalrarelWeatherClockActivity.class, intent).setup().get();

        assertSame(city, settings.getCurrentCity());
        assertTrue(city.getCurrentConditions() != null);
        assertEquals(1, settings.getViewMode()); // hour by hour
        activity.handleMenuCommand(R.id.ChangeMode1);
        assertEquals(2, settings.getViewMode()); // day by day
        activity.handleMenuCommand(R.id.ChangeMode1);
        assertEquals(3, settings.getViewMode()); // current conditions
        activity.handleMenuCommand(R.id.ChangeMode2);
        assertEquals(2, settings.getViewMode());
    }

    @Test
    public void eachMenuEntryOfAnUnpaidUserOpensItsDialogOrTheActivationDialog() {
        GalrarelWeatherClockActivity activity = Robolectric.buildActivity(GalrarelWeatherClockActivity.class).setup().get();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertEquals(11, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            Dialog before = ShadowDialog.getLatestDialog();
            assertTrue(activity.onOptionsItemSelected(menu.getItem(i)));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (id == R.id.ChangeMode1 || id == R.id.ChangeMode2 || id == R.id.UpdateNow) {
                assertSame(before, dialog);
                continue;
            }
            assertTrue(id == R.id.Options ? dialog instanceof DisplayDialogFragment : dialog instanceof ActivationDialog);
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
    }

    @Test
    public void aPaidUserReachesTheAlertsEarthquakesAndCitiesDialogs() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).setPurchased(true);
        try {
            MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
            settings.setCurrentCityIndex(settings.addCity(new CityWeatherForecast(settings), app));
            GalrarelWeatherClockActivity activity = Robolectric.buildActivity(GalrarelWeatherClockActivity.class).setup().get();
            CityWeatherForecast city = settings.getCurrentCity();
            city.alertList.add(new AlertItem(city, null, null, "Flood Warning", "River flooding", 3));
            activity.handleMenuCommand(R.id.Alerts);
            assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDetailsDialog);
            activity.handleMenuCommand(R.id.EarthQuake);
            assertTrue(ShadowDialog.getLatestDialog() instanceof CityListDialog);
            activity.handleMenuCommand(R.id.CitiesList);
            assertTrue(ShadowDialog.getLatestDialog() instanceof CitiesListDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            PreferencesStorage.getInstance(app).setPurchased(false);
        }
    }

    // a paid user's two alerts: menu Alerts lists them, a tap on one opens its details on this screen, and their close removes them;
    // on a device in New York (the place's clock too) the alert's times are shown on that clock, as the server's UTC times
    @Test
    public void anAlertTappedInTheListOpensItsDetailsWhoseCloseRemovesThem() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).setPurchased(true);
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
            settings.setCurrentCityIndex(settings.addCity(new CityWeatherForecast(settings), app));
            GalrarelWeatherClockActivity activity = Robolectric.buildActivity(GalrarelWeatherClockActivity.class).setup().get();
            CityWeatherForecast city = settings.getCurrentCity();
            long tomorrow = System.currentTimeMillis() / 86400000L * 86400000L + 86400000L; // the alert still to come, whenever the test runs
            java.util.Date from = new java.util.Date(tomorrow + 55800000L), to = new java.util.Date(tomorrow + 70200000L); // 15:30 and 19:30 UTC
            city.alertList.add(new AlertItem(city, null, null, "Flood Warning", "River flooding", 3));
            city.alertList.add(new AlertItem(city, from, to, "Wind Advisory", "Strong wind", 2));
            shadowOf(activity).clickMenuItem(R.id.Alerts);
            ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.combo_list);
            assertTrue(list.getAdapter().getItem(2).toString().contains(" " + settings.formatTime(from) + "\r\n")); // 10:30 AM
            assertTrue(list.getAdapter().getItem(2).toString().endsWith(" " + settings.formatTime(to))); // 2:30 PM
            shadowOf(list).performItemClick(2); // the header, then the alerts
            Dialog details = shadowOf(activity).getDialogById(17);
            assertTrue(details instanceof AlertDetailsDialog && details.isShowing());
            assertTrue(((TextView) details.findViewById(R.id.IDAlert)).getText().toString().contains(" " + settings.formatTime(from) + "\n"));
            details.findViewById(R.id.IDAboutClose).performClick();
            assertEquals(null, shadowOf(activity).getDialogById(17));
        } finally {
            java.util.TimeZone.setDefault(zone);
            PreferencesStorage.getInstance(app).setPurchased(false);
        }
    }

    // a paid user taps New York's alert sign on its current conditions, then opens New Orleans from its widget: menu Alerts
    // lists New Orleans' two alerts (the server's, its point in two alert areas; not New York's), and New York is still in its place after a new start;
    // New Orleans' alerts, read in that list, are still read (its sign in its read form) in the forecast the new start loads
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the alert sign is placed by its text
    public void menuAlertsListsTheShownPlaceAfterAnotherPlacesAlertSignWasTapped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        PreferencesStorage.getInstance(app).setPurchased(true);
        try {
            int newYork = tapNewYorksAlertSign(app);
            long hour = System.currentTimeMillis() / 3600000L; // the server's alerts start at times counted from the hour
            GalrarelWeatherClockActivity activity = openFromWidget(app, 29.95f, -90.07f, 3);
            shadowOf(activity).clickMenuItem(R.id.Alerts);
            android.widget.Adapter rows = ((ListView) shadowOf(activity).getDialogById(18).findViewById(R.id.combo_list)).getAdapter();
            assertEquals("New Orleans", rows.getItem(0));
            assertEquals(6, rows.getCount()); // the header, two alerts, e-mail, Options, OK
            int newOrleans = MapWidgetSettings.getInstance(app).getCurrentCityIndex();
            MapWidgetSettings.instance = null;
            PreferencesStorage.instance = null; // a new start reads the stored places
            MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
            assertEquals("New York", settings.getCity(newYork).cityName);
            settings.updateCities(-1, app);
            unnamed.WeatherDay now = settings.getCity(newOrleans).getCurrentConditions();
            assertTrue(now.getAlertCount() == 2 && (now.allAlertsOk() || System.currentTimeMillis() / 3600000L != hour)); // (past the hour, they start an hour later: new alerts)
        } finally {
            PreferencesStorage.getInstance(app).setPurchased(false);
        }
    }

    // a paid user taps New York's alert sign, then opens Los Angeles from its widget and sends its weather by e-mail: the mail
    // tells Los Angeles' alert under its name, and New York is still in its place after a new start
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the alert sign is placed by its text
    public void theEmailTellsTheShownPlacesAlertAfterAnotherPlacesAlertSignWasTapped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        PreferencesStorage.getInstance(app).setPurchased(true);
        try {
            int newYork = tapNewYorksAlertSign(app);
            MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
            GalrarelWeatherClockActivity activity = openFromWidget(app, 34.05f, -118.24f, 0);
            CityWeatherForecast city = settings.getCurrentCity();
            AlertItem alert = new AlertItem(city, null, null, "Heat Advisory", "Hot", 2);
            city.alertList.clear(); // its one alert (the server sends Los Angeles a Winter Weather Advisory on January mornings)
            city.alertList.add(alert);
            shadowOf(activity).clickMenuItem(R.id.SendEmail);
            Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String text = mail.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.contains("\r\nLos Angeles\r\n\r\n" + alert.getTitleText(settings) + "\r\n"));
            MapWidgetSettings.instance = null;
            PreferencesStorage.instance = null; // a new start reads the stored places
            assertEquals("New York", MapWidgetSettings.getInstance(app).getCity(newYork).cityName);
        } finally {
            PreferencesStorage.getInstance(app).setPurchased(false);
        }
    }

    // a paid user opens New Orleans (the server's Flood watch and Tornado watch) from its widget: Options → Alerts (its Exclude label
    // "Alerts Exclude (comma separated): "), "Flood" typed in Exclude and OK: menu Alerts shows the Tornado watch alone; "Flood" in
    // Include, Exclude emptied: the Flood watch alone; Include emptied, "Flood, Tornado" in Exclude: neither (its toast of no alerts);
    // each OK draws the screen again at once, the current conditions' alert sign there while an alert is let through
    @Test
    public void theAlertsOptionsIncludeAndExcludeTextsFilterTheAlertsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        PreferencesStorage.getInstance(app).setPurchased(true);
        try {
            GalrarelWeatherClockActivity activity = openFromWidget(app, 29.95f, -90.07f, 3);
            String both = alertsShown(activity);
            assertTrue(both, both.contains("Flood") && both.contains("Tornado"));
            String[][] filters = {{"", "Flood", "Tornado"}, {"Flood", "", "Flood"}, {"", "Flood, Tornado", ""}}; // Include, Exclude, shown
            for (String[] filter : filters) {
                shadowOf(activity).clickMenuItem(R.id.Options);
                ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsAlerts).performClick();
                Dialog options = ShadowDialog.getLatestDialog();
                assertEquals("Alerts Exclude (comma separated): ", ((TextView) options.findViewById(R.id.IDAlertExclude)).getText().toString());
                ((android.widget.EditText) options.findViewById(R.id.editTextAlertInclude)).setText(filter[0]);
                ((android.widget.EditText) options.findViewById(R.id.editTextAlertExclude)).setText(filter[1]);
                View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                shadowOf(screen).clearWasInvalidated();
                options.findViewById(R.id.IDTextOptionsClose).performClick();
                assertTrue(shadowOf(screen).wasInvalidated());
                assertEquals(filter[2].length() > 0, alertSignDrawn(screen));
                String shown = alertsShown(activity);
                assertTrue(shown, shown.contains("Flood") == filter[2].contains("Flood") && shown.contains("Tornado") == filter[2].contains("Tornado"));
            }
        } finally {
            MapWidgetSettings.getInstance(app).options.putString("AlertFilterInclude", ""); // the defaults again (the options file's)
            MapWidgetSettings.getInstance(app).options.putString("AlertFilterExclude", "");
            MapWidgetSettings.getInstance(app).saveOptions(app, true);
            PreferencesStorage.getInstance(app).setPurchased(false);
        }
    }

    // a paid user opens New Orleans from its widget: Options → Alerts → the alerts list, Tornado watch unticked: menu Alerts shows
    // the Flood watch alone, the current conditions still draw the alert sign; the list's Clear all: every kind's box unticked, the
    // current conditions drawn again at once without the sign; Tornado watch ticked again: drawn again at once with it
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the alert sign is placed by its text
    public void aKindUntickedInTheAlertsOptionsListIsNotShownAndClearAllUnticksThemAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        PreferencesStorage.getInstance(app).setPurchased(true);
        unnamed.AlertKind.enabled = false; // the list binds the kinds to this test's settings (statics outlive a test)
        try {
            GalrarelWeatherClockActivity activity = openFromWidget(app, 29.95f, -90.07f, 3);
            shadowOf(activity).clickMenuItem(R.id.Options);
            ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsAlerts).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.IDAlertCategory).performClick();
            Dialog list = ShadowDialog.getLatestDialog();
            CheckBox tornadoWatch = list.findViewById(107 + 1); // a kind's box: its code + 1
            assertTrue(tornadoWatch.isChecked());
            tornadoWatch.performClick();
            String shown = alertsShown(activity);
            assertTrue(shown, shown.contains("Flood") && !shown.contains("Tornado"));
            View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(alertSignDrawn(screen));
            shadowOf(screen).clearWasInvalidated();
            list.findViewById(R.id.IDclearAll).performClick();
            for (unnamed.AlertKind kind : unnamed.AlertKind.values) {
                CheckBox box = list.findViewById(kind.code + 1);
                assertTrue(kind.code + "", box == null || !box.isChecked());
            }
            assertTrue(shadowOf(screen).wasInvalidated());
            assertFalse(alertSignDrawn(screen));
            shadowOf(screen).clearWasInvalidated();
            tornadoWatch.performClick();
            assertTrue(shadowOf(screen).wasInvalidated());
            assertTrue(alertSignDrawn(screen));
        } finally {
            for (unnamed.AlertKind kind : unnamed.AlertKind.values) MapWidgetSettings.getInstance(app).setPreference(app, "AlertFilter_" + kind.code, true); // the defaults again
            unnamed.ForecastListDialog.alertMode = 12;
            PreferencesStorage.getInstance(app).setPurchased(false);
        }
    }

    // the full-screen forecast's screen drawn: whether its current conditions draw the alert sign (WeatherDay.drawIcon draws it when
    // they count an alert, getAlertCount; their alerts line, getForecastSummary, goes by the same count)
    private static boolean alertSignDrawn(View screen) {
        screen.layout(0, 0, 1200, 800);
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1200, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        return MapWidgetSettings.getInstance(screen.getContext()).getCurrentCity().getCurrentHourForecast().getAlertCount() > 0;
    }

    // what menu Alerts shows of the shown place's alerts: the rows of their list (dialog 18), the one alert's details' title (17),
    // or its toast when there are none
    private static String alertsShown(GalrarelWeatherClockActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.Alerts);
        Dialog list = shadowOf(activity).getDialogById(18), details = shadowOf(activity).getDialogById(17);
        if (list == null) return details == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : ((AlertDetailsDialog) details).title;
        android.widget.Adapter rows = ((ListView) list.findViewById(R.id.combo_list)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i < rows.getCount() - 3; i++) shown.append(rows.getItem(i)).append('\n'); // after the header, before e-mail, Options, OK
        return shown.toString();
    }

    // the map started, then a widget's full-screen forecast of Los Angeles → menu Earth Quake → a tap on the list → Min Magnitude 2.0:
    // the list still holds the quakes near Los Angeles (not the map's)
    @Test
    public void theQuakeListsPickWithTheMapRunningKeepsThePlacesQuakes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        USARadarActivityTest.startMap();
        new WidgetsTest().stopThreads(); // the map's update threads, which would load its places over the forecast's
        PreferencesStorage.getInstance(app).setPurchased(true);
        try {
            String near = earthQuakeRow(app, 34.05f, -118.24f); // Los Angeles
            assertTrue(near, near.startsWith("M4.2 Southern California, 59 km"));
            TextView list = ShadowDialog.getLatestDialog().findViewById(R.id.IDText);
            list.performClick();
            shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(4); // 2.0, the default
            assertEquals(near, list.getText().toString());
        } finally {
            PreferencesStorage.getInstance(app).setPurchased(false);
            org.robolectric.util.ReflectionHelpers.setStaticField(unnamed.GalrarelActivity.class, "mStaticThis", null); // no map running again
            org.robolectric.util.ReflectionHelpers.setStaticField(USARadarActivity.class, "mContext", null);
        }
    }

    @Test
    public void aPaidUsersEarthQuakeRowListsTheQuakesNearTheWidgetsCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        PreferencesStorage.getInstance(app).setPurchased(true);
        try {
            assertTrue(earthQuakeRow(app, 34.05f, -118.24f).matches("M4\\.2 Southern California, 59 km, [^\n]+\n")); // Los Angeles
            TextView list = ShadowDialog.getLatestDialog().findViewById(R.id.IDText); // a tap on it → Min Magnitude 5.0: the M4.2 off it
            list.performClick();
            shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(10);
            MapWidgetSettings.getInstance(app).setPrefixedInt(app, 20, 0, "EarthQuakeMagnitudeMinForMap"); // the default again
            assertEquals("", list.getText().toString());
            assertEquals("", earthQuakeRow(app, 40.71f, -74.01f)); // New York, none near
        } finally {
            PreferencesStorage.getInstance(app).setPurchased(false);
        }
    }

    @Test
    public void aTapOnTheCurrentConditionsScreenSwitchesItsView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        View screen = ((ViewGroup) openFromWidget(app, 40.71f, -74.01f, 3).findViewById(android.R.id.content)).getChildAt(0);
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        int mode = settings.getCurrentConditionsMode();
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals((mode + 1) % 3, settings.getCurrentConditionsMode());
    }

    @Test
    public void aPaidUsersEmailTellsTheWeatherOfEachHour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        PreferencesStorage.getInstance(app).setPurchased(true);
        try {
            GalrarelWeatherClockActivity activity = openFromWidget(app, 40.71f, -74.01f, 0);
            shadowOf(activity).clickMenuItem(R.id.SendEmail);
            Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String text = mail.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text.contains(", " + MapWidgetSettings.getInstance(app).getCurrentCity().getCurrentConditions().getDescription() + "\r\n"));
            assertFalse(text.contains("N/A"));
        } finally {
            PreferencesStorage.getInstance(app).setPurchased(false);
        }
    }

    // full-screen forecast of the current conditions, Options → Program → Icons → Symbols, the screen tapped to its full form (mode 0):
    // the moon cell draws the symbol of today's moon phase
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the cells measure their text
    public void symbolIconsDrawTheMoonPhaseOfTheCurrentConditions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        GalrarelWeatherClockActivity activity = openFromWidget(app, 40.71f, -74.01f, 3);
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsTheme).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Symbols
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        for (int i = 0; i < 3 && settings.getCurrentConditionsMode() != 0; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        screen.layout(0, 0, 1200, 800);
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1200, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        int phase = settings.getCurrentCity().getCurrentConditions().getMoonPhase();
        java.util.Set<?> drawn = ((unnamed.IconDrawer) org.robolectric.util.ReflectionHelpers.getField(activity, "drawStyle")).drawables.keySet();
        assertTrue(phase + " " + drawn, drawn.contains(MapWidgetSettings.ICON_IDS_01_24[phase]) || drawn.contains(MapWidgetSettings.ICON_IDS_01[phase])
                || drawn.contains(MapWidgetSettings.ICON_IDS_01_2X[phase]));
    }

    // Options → Program → "Current conditions in the 10-day view" ticked, then the full-screen forecast opened from a day widget
    // showing tomorrow: its day by day view shows tomorrow (the day whose details it draws), not today
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the columns are laid out by their text
    public void aDayWidgetsTomorrowIsShownWithTheCurrentConditionsInTheTenDayView() throws Exception {
        CheckBox box = optionsRow(R.id.IDOptionsClock).findViewById(R.id.IDShowCurrentConditionsin10Day);
        Application app = RuntimeEnvironment.getApplication();
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        try {
            if (!box.isChecked())
                box.performClick();
            View screen = ((ViewGroup) openFromWidget(app, 40.71f, -74.01f, 1, 2).findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(2, settings.getViewMode()); // day by day
            screen.layout(0, 0, 1200, 800);
            screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1200, 800, android.graphics.Bitmap.Config.ARGB_8888)));
            GalrarelWeatherGraphView days = org.robolectric.util.ReflectionHelpers.getField(screen, "graphView");
            assertSame(settings.getCurrentCity().findForecastByDay(1), days.pressedDay);
        } finally {
            settings.options.setBoolean("ShowCurrentConditionsin10Day", false);
        }
    }

    // the full-screen forecast's day by day view, Options → Program → "Current conditions in the 10-day view" (unticked on a phone)
    // ticked and unticked: the screen is drawn again at once, with the now-column (its label: the current conditions' time) when
    // ticked, without it when not (also before, as the box shows)
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the columns are laid out by their text
    public void currentConditionsBoxInProgramOptionsShowsAndHidesTheNowColumnAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        GalrarelWeatherClockActivity activity = openFromWidget(app, 40.71f, -74.01f, 1, 1);
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        assertEquals(2, settings.getViewMode()); // day by day
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String now = settings.formatTime(settings.getCurrentCity().getCurrentConditions().getObservationDate());
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        CheckBox box = ShadowDialog.getLatestDialog().findViewById(R.id.IDShowCurrentConditionsin10Day);
        try {
            assertFalse(box.isChecked()); // a phone
            for (int i = 0; i < 3; i++) {
                if (i > 0) {
                    shadowOf(screen).clearWasInvalidated();
                    box.performClick();
                    assertTrue(shadowOf(screen).wasInvalidated());
                }
                screen.layout(0, 0, 480, 800);
                ForecastViewTest.TextCanvas drawn = new ForecastViewTest.TextCanvas();
                screen.draw(drawn);
                assertEquals(drawn.texts.toString(), box.isChecked(), drawn.texts.contains(now));
            }
        } finally {
            settings.options.setBoolean("ShowCurrentConditionsin10Day", box.isChecked()); // the box as it was
        }
    }

    // the full-screen forecast (hour by hour, from a widget) → Options → Units → Temperature → the other unit: the screen is drawn
    // again at once, in that unit
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the columns are laid out by their text
    public void temperatureUnitPickedInUnitsRedrawsTheScreenAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        GalrarelWeatherClockActivity activity = openFromWidget(app, 40.71f, -74.01f, 0, 1);
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        boolean fahrenheit = settings.fahrenheit;
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        try {
            shadowOf(activity).clickMenuItem(R.id.Options);
            ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUnit).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsTemperature).performClick();
            shadowOf(screen).clearWasInvalidated();
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(fahrenheit ? 0 : 1); // °C, °F
            assertTrue(shadowOf(screen).wasInvalidated());
            screen.layout(0, 0, 480, 800);
            ForecastViewTest.TextCanvas drawn = new ForecastViewTest.TextCanvas();
            screen.draw(drawn);
            assertTrue(drawn.texts.toString(), drawn.texts.contains(fahrenheit ? "°C" : "°F"));
        } finally {
            settings.fahrenheit = fahrenheit; // the unit as it was
        }
    }

    // the day by day view opened from a day widget showing tomorrow, its column tapped again (its details switch to the list form):
    // the screen drawn as it asks is left as it is drawn from then on (the list above the graph), not the first frame of the new form
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the columns are laid out by their text
    public void aTapOnTheSelectedDaySwitchesItsDetailsAndTheScreenSettles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        View screen = ((ViewGroup) openFromWidget(app, 40.71f, -74.01f, 1, 2).findViewById(android.R.id.content)).getChildAt(0);
        android.graphics.Bitmap shown = frame(screen);
        android.graphics.Rect day = GalrarelWeatherGraphView.touchRects[0]; // tomorrow's column
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, day.centerX(), day.centerY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, day.centerX(), day.centerY(), 0));
        try {
            assertEquals(1, MapWidgetSettings.getInstance(app).getTenDayMode());
            for (int i = 0; i < 3 && shadowOf(screen).wasInvalidated(); i++) { // each frame the screen asks for
                shadowOf(screen).clearWasInvalidated();
                shown = frame(screen);
            }
            assertTrue(frame(screen).sameAs(shown));
        } finally {
            MapWidgetSettings.getInstance(app).setTenDayMode(0);
        }
    }

    // the screen drawn at 1200x800
    private static android.graphics.Bitmap frame(View screen) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1200, 800, android.graphics.Bitmap.Config.ARGB_8888);
        screen.layout(0, 0, 1200, 800);
        screen.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    // full-screen forecast → Options → Earth Quake: the notification box ticked there is still ticked after a new start
    @Test
    public void quakeNotificationBoxIsKeptAfterANewStart() throws Exception {
        CheckBox box = optionsRow(R.id.IDOptionsEarthQuake).findViewById(R.id.IDEnableQuakeNotification);
        assertFalse(box.isChecked());
        box.performClick();
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // a new start reads the stored options
        assertTrue(((CheckBox) optionsRow(R.id.IDOptionsEarthQuake).findViewById(R.id.IDEnableQuakeNotification)).isChecked());
    }

    // the dialog a row of the full-screen forecast's Options opens
    static Dialog optionsRow(int row) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        shadowOf(openFromWidget(app, 40.71f, -74.01f, 0)).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    // the full-screen forecast opened from a widget of the given type showing a city at the point
    public static GalrarelWeatherClockActivity openFromWidget(Application app, float lat, float lon, int widgetType) {
        return openFromWidget(app, lat, lon, widgetType, 0);
    }

    // the same from a widget showing the given day (0 now, 1 today, 2 tomorrow...)
    public static GalrarelWeatherClockActivity openFromWidget(Application app, float lat, float lon, int widgetType, int day) {
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        CityWeatherForecast city = new CityWeatherForecast(settings);
        city.pickedLatitude = lat;
        city.pickedLongitude = lon;
        int index = settings.addCity(city, app);
        assertTrue(city.updateWeather(app));
        Intent intent = new Intent(app, GalrarelWeatherClockActivity.class)
                .setAction("com.Galrarel.Map.ShowFromWidget.i" + index + ".t" + widgetType + ".d" + day)
                .putExtra("com.Galrarel.Map.CityIndex", index)
                .putExtra("com.Galrarel.Map.DayIndex", day)
                .putExtra("com.Galrarel.Map.WidgetType", widgetType);
        return Robolectric.buildActivity(GalrarelWeatherClockActivity.class, intent).setup().get();
    }

    // the full-screen forecast of New York with an alert, opened from a widget, its alert sign tapped in the current conditions
    // and the alert's details closed; New York's index
    private static int tapNewYorksAlertSign(Application app) {
        GalrarelWeatherClockActivity activity = openFromWidget(app, 40.71f, -74.01f, 3);
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        CityWeatherForecast city = settings.getCurrentCity();
        city.alertList.clear(); // its one alert (the server may send others at some hours), whose sign opens its details
        city.alertList.add(new AlertItem(city, null, null, "Flood Warning", "River flooding", 3));
        View screen = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1200, 800, android.graphics.Bitmap.Config.ARGB_8888));
        screen.layout(0, 0, 1200, 800);
        for (int i = 0; i < 3 && settings.getCurrentConditionsMode() != 2; i++) { // the view that shows the sign
            screen.draw(canvas);
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 795, 0));
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 795, 0));
        }
        screen.draw(canvas);
        android.graphics.Rect sign = ((GalrarelView) org.robolectric.util.ReflectionHelpers.getField(screen, "currentConditionsView")).alertRect;
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sign.centerX(), sign.centerY(), 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, sign.centerX(), sign.centerY(), 0));
        shadowOf(activity).getDialogById(17).findViewById(R.id.IDAboutClose).performClick();
        return settings.getCurrentCityIndex();
    }

    // the text of the Earth Quake dialog of the full-screen forecast opened from a widget of a city at the point
    private static String earthQuakeRow(Application app, float lat, float lon) {
        openFromWidget(app, lat, lon, 0).handleMenuCommand(R.id.EarthQuake);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CityListDialog && dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.IDText)).getText().toString();
    }
}
