package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Galrarel.Map.ForecastView;
import com.Galrarel.Map.ForecastViewTest;
import com.Galrarel.Map.GalrarelWeatherClockActivity;
import com.Galrarel.Map.GalrarelWeatherClockActivityTest;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.Galrarel.Map.USARadarActivityTest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.LocalWeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The Options dialog's update row opens the update schedule (dialog 10), whose switch stores its setting; Manual on its rows schedules no update.
@RunWith(RobolectricTestRunner.class)
public class OptionsDialogTest {

    // the update threads a test started run on with its settings and save them over the next test's (statics outlive a test in the sandbox)
    @org.junit.After
    public void stopThreads() throws Exception {
        new com.Galrarel.Map.WidgetsTest().stopThreads();
    }

    @Test
    public void updateRowOpensTheScheduleAndItsSwitchIsStored() throws Exception {
        LocalWeatherServer.start();
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        activity.showDialog(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUpdate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof SelectOptionsDialog && dialog.isShowing());

        CheckBox screenOff = (CheckBox) dialog.findViewById(R.id.updateScreenOff);
        boolean before = screenOff.isChecked();
        screenOff.performClick();
        assertEquals(!before, MapWidgetSettings.getInstance(activity).options.getBoolean("DisableUpdateWhenScreenIsOff", true));

        // the schedule due (its hour passed): with Update On Internet unticked the connection coming up updates nothing; ticked again, it updates
        MapWidgetSettings settings = MapWidgetSettings.getInstance(activity);
        Robolectric.buildService(com.Galrarel.Map.GalrarelWeatherUpdateService.class).create();
        for (int i = 0; i < 100 && WeatherState.state != 4; i++) Thread.sleep(100);
        for (boolean ticked : new boolean[]{false, true}) {
            dialog.findViewById(R.id.updateOnInternet).performClick();
            long old = settings.lastStatTime = System.currentTimeMillis() - 2 * 60 * 60 * 1000L;
            activity.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 100 && settings.lastStatTime == old; i++) Thread.sleep(100); // the update thread takes a request within 3 s
            assertEquals(ticked, settings.lastStatTime > old);
        }

        MapWidgetSettings.getInstance(activity).lastStatTime = System.currentTimeMillis(); // updated just now; each connection's row set to Manual: no next update
        for (int row : new int[]{R.id.IDOptionsUpdateWiFi, R.id.IDOptionsUpdateGPRS, R.id.IDOptionsUpdateRoaming}) {
            dialog.findViewById(row).performClick();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1); // No, Manual, every 10 minutes, ...
        }
        String next = ((TextView) dialog.findViewById(R.id.IDNextUpdate)).getText().toString();
        assertTrue(next, !next.contains(activity.getString(R.string.id_Next_update__0_415_406).trim()));

        // Update On Unlock ticked (its 10 minutes): the screen on updates the weather of half an hour ago
        dialog.findViewById(R.id.updateOnUnlock).performClick();
        long old = settings.lastStatTime = System.currentTimeMillis() - 30 * 60 * 1000L;
        activity.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && settings.lastStatTime == old; i++) Thread.sleep(100);
        assertTrue(settings.lastStatTime > old);

        // Update On Start unticked, its list names each pick with its number; 2 hours picked (the row ticked again), the row of a new start names it
        dialog.findViewById(R.id.updateOnStart).performClick();
        dialog.findViewById(R.id.updateOnStartText).performClick();
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String items = list.getListView().getAdapter().getItem(1) + "; " + list.getListView().getAdapter().getItem(8);
        assertTrue(items, items.matches("\\D*10\\D*; \\D*24\\D*"));
        shadowOf(list).clickOnItem(4); // Disable, 10, 30, 60 minutes, 2 hours, ...
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // a new start reads the stored options
        Robolectric.buildActivity(USARadarActivity.class).setup().get().showDialog(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUpdate).performClick();
        String row = ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.updateOnStart)).getText().toString();
        assertTrue(row, row.contains("2 " + activity.getString(R.string.id_Hour)));
    }

    // map menu → Options → map type: the map shows each pick on its next tick (0, 7, 8 the plain map), the row names it, and the last is kept after a new start
    @Test
    public void mapTypePickedInOptionsIsShownAndKept() throws Exception {
        int[] shown = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID};
        String[] named = {"google", "google", "google", "satellite", "terrain", "hybrid"};
        USARadarActivity activity = USARadarActivityTest.startMap();
        String label = null;
        for (int i = 0; i <= shown.length; i++) {
            shadowOf(activity).clickMenuItem(R.id.Options);
            TextView row = ShadowDialog.getLatestDialog().findViewById(R.id.mapType);
            if (label != null) assertTrue(row.getText().toString(), row.getText().toString().endsWith(": " + label + " >>>"));
            if (i == shown.length) break;
            row.performClick();
            AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            label = list.getListView().getAdapter().getItem(i).toString();
            assertTrue(label, label.toLowerCase().contains(named[i]));
            shadowOf(list).clickOnItem(i);
            for (int tick = 0; tick < 30 && activity.getGoogleMap().getMapType() != shown[i]; tick++) {
                Thread.sleep(100); // the map's timer ticks each second
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(shown[i], activity.getGoogleMap().getMapType());
        }
        PreferencesStorage.instance = null; // a new start reads the stored type, not the kept one
        activity = USARadarActivityTest.startMap();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, activity.getGoogleMap().getMapType());
        shadowOf(activity).clickMenuItem(R.id.Options);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mapType)).getText().toString().endsWith(": " + label + " >>>"));
    }

    // map → radar options' memory row → the map cache's size 20 MB picked: a new start (its settings read anew) shows 20 MB picked
    @Test
    public void mapCacheSizePickedInMemoryOptionsIsKeptAfterANewStart() throws Exception {
        USARadarActivity activity = USARadarActivityTest.startMap();
        activity.showDialog(27);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsMemory).performClick();
        android.widget.Spinner size = ShadowDialog.getLatestDialog().findViewById(R.id.IDOSM_MaxCash);
        size.setSelection(2); // 20 MB
        shadowOf(Looper.getMainLooper()).idle();
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // a new start reads the stored options
        activity = USARadarActivityTest.startMap();
        activity.showDialog(27);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsMemory).performClick();
        size = ShadowDialog.getLatestDialog().findViewById(R.id.IDOSM_MaxCash);
        assertEquals("20 MB", size.getSelectedItem());
        size.setSelection(1); // the default again
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a first start, map menu → Options → map type Hybrid: the next start (its settings read anew) shows the hybrid map
    @Test
    public void mapTypePickedOnTheFirstStartIsShownOnTheNext() throws Exception {
        shadowOf(USARadarActivityTest.startMap()).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.mapType).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(5); // hybrid
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // the next start reads the stored options
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, USARadarActivityTest.startMap().getGoogleMap().getMapType());
    }

    // map menu → Options → Units → Wind: another unit changes the wind value the forecast (long-press on the map) shows, also after a new start
    @Test
    public void windUnitChosenInUnitsChangesTheForecastsWind() throws Exception {
        String before = windShown(ForecastViewTest.openForecast());
        USARadarActivity activity = USARadarActivityTest.startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.units).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsSpeed).performClick();
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("m/s", list.getListView().getAdapter().getItem(1).toString());
        shadowOf(list).clickOnItem(1);
        String after = windShown(ForecastViewTest.openForecast());
        assertTrue(before + " -> " + after, !before.equals(after));
        MapWidgetSettings.instance = null; // a new start loads the stored unit
        assertEquals(after, windShown(ForecastViewTest.openForecast()));
    }

    // map menu → Options → Units → Precipitation Amount → mm: a day's amount in the forecast's day details (long-press on the map) is in mm,
    // also after a new start
    @Test
    public void precipitationUnitChosenInUnitsIsTheDayDetailsAmounts() throws Exception {
        shadowOf(USARadarActivityTest.startMap()).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.units).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsPrecipitationAmount).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0); // mm, inch
        String label = RuntimeEnvironment.getApplication().getString(R.string.id_PrecipitationAmount) + ":";
        for (int start = 0; start < 2; start++, MapWidgetSettings.instance = null, PreferencesStorage.distanceUnitCache = -1) { // a new start loads the stored unit
            List<String> texts = ForecastViewTest.dayDetails(ForecastViewTest.openForecast(), label);
            assertTrue(texts.toString(), texts.get(texts.indexOf(label) + 1).endsWith(" mm"));
        }
    }

    // map menu → Options → Units → the pressure row: "Pressure Sea Level" picked titles the forecast's pressure graph so, and the row keeps it after a new start
    @Test
    public void seaLevelPressureChosenInUnitsTitlesTheForecastsPressureAndIsKept() throws Exception {
        USARadarActivity activity = USARadarActivityTest.startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.units).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsPressureSea).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0); // Pressure Sea Level, Pressure
        String texts = String.join("|", ForecastViewTest.draw(ForecastViewTest.openForecast(), 0));
        assertTrue(texts, texts.contains(activity.getString(R.string.id_pressure_sea_for_last__next24h)));
        MapWidgetSettings.instance = null; // a new start loads the stored choice
        shadowOf(activity = USARadarActivityTest.startMap()).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.units).performClick();
        assertEquals(activity.getString(R.string.id_PressureSeaLevel), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsPressureSea)).getText().toString());
    }

    // map menu → Options → Units → Day Before Date ticked: the forecast's days (long-press on the map) are dated day first, also after a new start
    @Test
    public void dayBeforeDateTickedInUnitsDatesTheForecastsDaysDayFirst() throws Exception {
        shadowOf(USARadarActivityTest.startMap()).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.units).performClick();
        CheckBox box = ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsDateFormat);
        box.performClick();
        assertTrue(box.isChecked());
        for (int start = 0; start < 2; start++, MapWidgetSettings.instance = null) { // a new start loads the stored box
            ForecastView view = ForecastViewTest.openForecast();
            List<String> texts = ForecastViewTest.draw(view, 2);
            for (int day = 0; day < 2; day++) {
                String dayFirst = new java.text.SimpleDateFormat("d.M").format(view.forecastData.getDayForecast(day).getDate());
                assertTrue(dayFirst + " " + texts, texts.stream().anyMatch(text -> text.endsWith(" " + dayFirst)));
            }
        }
    }

    // full-screen forecast → Options → Units → time format "24 hours": Options → Update's "Do not update after" row reads its time so (23:59)
    @Test
    public void twentyFourHoursPickedInUnitsIsTheUpdateSchedulesTimeFormat() throws Exception {
        GalrarelWeatherClockActivity activity = openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUnit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsTimeFormat).performClick();
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.id_time_24h), list.getListView().getAdapter().getItem(0));
        shadowOf(list).clickOnItem(0);
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUpdate).performClick();
        String to = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUpdateTo)).getText().toString();
        assertTrue(to, to.endsWith(" 23:59"));
    }

    // the user's city (New York) on the map, map menu → Options → Dew P ticked: the city's mark on the map has its dew point
    @Test
    public void dewPointTickedInOptionsIsOnTheUsersCitysMark() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", LocalWeatherServer.start());
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        CityWeatherForecast city = new CityWeatherForecast(settings);
        city.updateLocationByCoordinates(40.71, -74.01);
        settings.setCurrentCityIndex(settings.addCity(city, app));
        assertTrue(city.updateWeather(app));
        USARadarActivity activity = USARadarActivityTest.startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.DewPoint).performClick();
        CityDayItem own = null;
        for (int i = 0; i < 100 && (own == null || own.iconRect.isEmpty()); i++) { // until the map has drawn it
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Object item : activity.mUSARadarOverlayBase.forecastItems == null ? new Object[0] : activity.mUSARadarOverlayBase.forecastItems.toArray())
                if (((CityDayItem) item).cityCode == city.cityCode) own = (CityDayItem) item;
        }
        assertEquals(city.getCurrentHourForecast().dewPointC.intValue(), own.dewPointC, 0f);
    }

    // map menu → Options → Radar row → the radar options, and from them the alerts options: each shown row has words (a field only its label);
    // the radar options' Traffic box ticked shows the map's traffic at once, unticked hides it
    @Test
    public void radarAndAlertsOptionsShowNoRowWithoutWords() throws Exception {
        USARadarActivity activity = USARadarActivityTest.startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDRadarText).performClick();
        Dialog radar = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(radar), radar instanceof RadarMapDialog);
        assertRowsHaveWords(radar.findViewById(android.R.id.content));
        radar.findViewById(R.id.ShowTraffic).performClick();
        assertEquals(true, ReflectionHelpers.getField(activity.getGoogleMap(), "trafficEnabled"));
        radar.findViewById(R.id.ShowTraffic).performClick();
        assertEquals(false, ReflectionHelpers.getField(activity.getGoogleMap(), "trafficEnabled"));
        radar.findViewById(R.id.IDOptionsAlerts).performClick();
        Dialog alerts = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(alerts), alerts != radar && alerts.findViewById(R.id.IDEnableAlert) != null);
        assertRowsHaveWords(alerts.findViewById(android.R.id.content));
    }

    // map menu → Options → Radar → the Alerts box shows the map's ALERT (off); ticked, the map draws the server's alert areas
    // (not the hurricane's track alone); unticked again for the next tests
    @Test
    public void radarOptionsAlertsBoxDrawsTheAlertAreas() throws Exception {
        USARadarActivity activity = USARadarActivityTest.startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDRadarText).performClick();
        CheckBox box = ShadowDialog.getLatestDialog().findViewById(R.id.ShowAlerts);
        assertTrue(!box.isChecked());
        box.performClick();
        boolean area = false;
        for (int i = 0; i < 100 && !area; i++, Thread.sleep(100)) {
            oldestFlashDrawn(activity); // the map drawn
            ArrayList alerts = activity.mUSARadarOverlayBase.frameList;
            for (Object alert : alerts == null ? new Object[0] : alerts.toArray())
                for (Object at : ((AlertItem) alert).hitRects) area |= !((AlertItem) alert).selected && !((android.graphics.Rect) at).isEmpty();
        }
        box.performClick();
        assertTrue(area);
    }

    // map menu → Options → Radar → Animation: the row names the speed picked, also after a new start
    @Test
    public void radarAnimationSpeedPickedIsShownOnItsRow() throws Exception {
        String picked = null;
        for (int start = 0; start < 2; start++) {
            shadowOf(USARadarActivityTest.startMap()).clickMenuItem(R.id.Options);
            ShadowDialog.getLatestDialog().findViewById(R.id.IDRadarText).performClick();
            TextView row = ShadowDialog.getLatestDialog().findViewById(R.id.animationTitle);
            if (picked != null) {
                assertTrue(row.getText().toString(), row.getText().toString().endsWith(": " + picked));
                break;
            }
            row.performClick();
            AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            picked = list.getListView().getAdapter().getItem(0).toString();
            shadowOf(list).clickOnItem(0);
            MapWidgetSettings.instance = null; // a new start loads the stored speed
        }
    }

    // map menu → Options → GOES box ticked, GOES " >>>" → the indicators box unticked: it is still unticked after a new start;
    // Period Count 4 picked there once the map holds the default's 6 frames: its satellite layers hold 4 frames each, the map still shown,
    // and its row names the 4, also after a new start
    @Test
    public void goesIndicatorsUntickedAreKept() throws Exception {
        Thread radar = LeadingRadarFlags.instances[0]; // an earlier test's radar loader (statics outlive a test) loads that test's map, not this one's
        if (radar != null) { radar.interrupt(); radar.join(10000); }
        for (int start = 0; start < 2; start++, MapWidgetSettings.instance = null, PreferencesStorage.instance = null) { // a new start reads the stored options
            USARadarActivity activity = USARadarActivityTest.startMap();
            shadowOf(activity).clickMenuItem(R.id.Options);
            if (start == 0) ShadowDialog.getLatestDialog().findViewById(R.id.IDGoesBox).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.IDGoesText).performClick();
            CheckBox indicators = ShadowDialog.getLatestDialog().findViewById(R.id.indicators);
            if (start == 0) indicators.performClick();
            assertTrue("start " + start, !indicators.isChecked());
            TextView period = ShadowDialog.getLatestDialog().findViewById(R.id.periodCount);
            if (start == 1) { assertTrue(period.getText().toString(), period.getText().toString().endsWith(": 4")); continue; }
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            for (int count : new int[]{6, 4}) { // the default's 6 frames loaded first; the pick reloads them on the map
                if (count == 4) {
                    period.performClick();
                    shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(3); // 4
                    assertTrue(period.getText().toString(), period.getText().toString().endsWith(": 4"));
                }
                int frames = 0;
                for (int i = 0; i < 100 && frames != count; i++, Thread.sleep(100), shadowOf(Looper.getMainLooper()).idle()) {
                    root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))); // drawn, the map loads its satellite layers
                    frames = 0;
                    for (int type = 1; type < 7; type++) {
                        UsaRadarItemList layer = MapWidgetSettings.getInstance(activity).getLayer(type);
                        if (layer != null) frames = Math.max(frames, layer.frames.size());
                    }
                }
                assertEquals(count, frames);
            }
        }
    }

    // map menu → Options → GOES box ticked: each satellite layer the map draws (getIconForType of the three satellite types) gets its
    // frames, on the Google map picked in Options (dark layers 2, 5, 4), then on the Satellite map picked there (white layers 1, 6, 3)
    @Test
    public void satelliteLayersDrawnAreLoaded() throws Exception {
        stopSatelliteLoaders(); // an earlier test's loaders (statics outlive a test) load that test's map
        USARadarActivity activity = USARadarActivityTest.startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDGoesBox).performClick();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (String expected : new String[]{"[2, 5, 4]", "[1, 6, 3]"}) {
            shadowOf(activity).clickMenuItem(R.id.Options);
            ShadowDialog.getLatestDialog().findViewById(R.id.mapType).performClick();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(expected.startsWith("[1") ? 3 : 0); // satellite, google
            int[] drawn = {};
            int loaded = 0;
            for (int i = 0; i < 100 && loaded < 3; i++, Thread.sleep(100), shadowOf(Looper.getMainLooper()).idle()) {
                root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))); // drawn, the map loads its satellite layers
                HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
                drawn = new int[]{map.getIconForType(2), map.getIconForType(3), map.getIconForType(4)};
                loaded = 0;
                for (int type : drawn) {
                    UsaRadarItemList layer = MapWidgetSettings.getInstance(activity).getLayer(type);
                    if (layer != null && layer.frames.size() > 0) loaded++;
                }
            }
            assertEquals(expected, java.util.Arrays.toString(drawn));
            assertEquals(expected, 3, loaded);
        }
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDGoesBox).performClick(); // off again: the stored options outlive a test here
        stopSatelliteLoaders();
    }

    private static void stopSatelliteLoaders() throws InterruptedException {
        for (Thread loader : new Thread[]{ChannelOneFlags.instances[0], ChannelTwoFlags.instances[0], ChannelThreeFlags.instances[0],
                ChannelFourFlags.instances[0], ChannelFiveFlags.instances[0], ChannelSixFlags.instances[0]}) {
            if (loader != null) { loader.interrupt(); loader.join(10000); }
        }
    }

    // map menu → Options → Lightning → duration row, 1 hour: the row names the 60 minutes; 5 min: the map drops at once the
    // flashes it drew older than that (the stand-in's 520 s old one)
    @Test
    public void lightningDurationPickedIsShownOnItsRow() throws Exception {
        Thread loader = CityDayItemFlashListThread.instances[0]; // an earlier test's flash loader (statics outlive a test) reads that test's settings
        if (loader != null) { loader.interrupt(); loader.join(10000); }
        USARadarActivity activity = USARadarActivityTest.startMap();
        for (int i = 0; i < 100 && oldestFlashDrawn(activity) < 300000; i++) Thread.sleep(100);
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.flashDuration).performClick();
        TextView row = ShadowDialog.getLatestDialog().findViewById(R.id.flashDuration);
        row.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(6); // 1 hour
        assertTrue(row.getText().toString(), row.getText().toString().contains("60"));
        row.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0); // 5 min
        long oldest = Long.MAX_VALUE;
        for (int i = 0; i < 50 && oldest >= 300000; i++, Thread.sleep(100)) oldest = oldestFlashDrawn(activity);
        assertTrue("" + oldest, oldest > 0 && oldest < 300000);
    }

    // map menu → Options → Lightning and Quakes rows: each box of their options has words, the quake animation box stores what it shows;
    // Radar → Alerts → the alerts list row: the list shows a box with words for each kind of alert
    @Test
    public void lightningQuakeAndAlertListOptionsShowTheirBoxes() throws Exception {
        USARadarActivity activity = USARadarActivityTest.startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.flashDuration).performClick();
        assertRowsHaveWords(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDQuakesText).performClick();
        Dialog quakes = ShadowDialog.getLatestDialog();
        assertRowsHaveWords(quakes.findViewById(android.R.id.content));
        CheckBox animation = quakes.findViewById(R.id.quakeAnimation);
        animation.performClick();
        assertEquals(animation.isChecked(), MapWidgetSettings.getInstance(activity).isQuakeAnimationsEnabled());
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDRadarText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsAlerts).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDAlertCategory).performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout);
        assertEquals(2 * AlertKind.values.length, list.getChildCount()); // a separator and a box each
        assertTrue(((CheckBox) list.getChildAt(1)).getText().length() > 0);
    }

    // map menu → Options → Alerts ">>>" → "Show disabled": the kinds list of the kinds turned off (weather type 12) opens, Tornado watch (type 1) unticked
    @Test
    public void alertCategoriesShowDisabledListsTheKindsTurnedOff() throws Exception {
        USARadarActivity activity = USARadarActivityTest.startMap();
        AlertKind.enabled = false; // the list binds the kinds to this test's settings (statics outlive a test)
        ForecastListDialog.alertMode = 13; // as the alerts options' list left it
        try {
            shadowOf(activity).clickMenuItem(R.id.Options);
            ShadowDialog.getLatestDialog().findViewById(R.id.IDAlertText).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.IDshowDisabled).performClick();
            CheckBox tornadoWatch = ShadowDialog.getLatestDialog().findViewById(107 + 1); // a kind's box: its code + 1
            assertTrue(!tornadoWatch.isChecked());
        } finally {
            ForecastListDialog.alertMode = 12; // the default again
        }
    }

    // widget tap → full-screen forecast → menu Options → Program → Colors → "Text color >>>": the colour editor opens on that screen,
    // the colour its red bar makes is stored (setColor) and the forecast draws its text in it
    @Test
    public void fullScreenForecastsTextColorOpensTheEditorAndItsColorIsDrawn() throws Exception {
        GalrarelWeatherClockActivity activity = openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textColor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textColor1m).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(editor), editor.isShowing() && editor.getOwnerActivity() == activity);
        SeekBar red = editor.findViewById(R.id.seekBarRed);
        shadowOf(red).getOnSeekBarChangeListener().onProgressChanged(red, 77, true);
        int color = MapWidgetSettings.getInstance(activity).getColorForSetting(3, 0);
        assertEquals(77, Color.red(color));
        List<Integer> drawn = new ArrayList<>();
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(paint.getColor());
            }
        });
        assertTrue(drawn.contains(color));
        editor.cancel();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.textColor).isShown());
    }

    // full-screen forecast → Options → Program → Colors: the text colour picked there is still the text colour after a new start
    @Test
    public void textColorPickedInColorsIsKeptAfterANewStart() throws Exception {
        openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textColor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textColor1m).performClick();
        SeekBar red = ShadowDialog.getLatestDialog().findViewById(R.id.seekBarRed);
        shadowOf(red).getOnSeekBarChangeListener().onProgressChanged(red, 77, true);
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // a new start reads the stored options
        openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textColor).performClick();
        View swatch = ShadowDialog.getLatestDialog().findViewById(R.id.textColor1);
        assertEquals(77, Color.red(((ColorDrawable) swatch.getBackground()).getColor()));
    }

    // full-screen forecast → Options → Program → Icons: the set picked is the one the forecast draws its icons from, also after a new start
    @Test
    public void iconSetPickedInProgramIsDrawnAndKept() throws Exception {
        openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsTheme).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(1, MapWidgetSettings.instance.temperatureUnitIndex); // the set the views draw their icons from
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // a new start reads the stored options
        openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        TextView row = ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsTheme);
        assertTrue(row.getText().toString(), row.getText().toString().endsWith(" Symbols"));
    }

    // full-screen forecast → Options → Units → TIDE → ft: the row reads ft, the list preselects ft when opened again and the forecast's tide table
    // (long-press near The Battery, NY) is in feet; Program → Icons → Symbols changes none of them
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the table measures its text
    public void tideUnitPickedInUnitsIsShownPreselectedAndDrawnWhateverTheIcons() throws Exception {
        GalrarelWeatherClockActivity activity = openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUnit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsTide).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(3); // cm, m, inch, ft
        for (int pass = 0; pass < 2; pass++) {
            shadowOf(activity).clickMenuItem(R.id.Options);
            if (pass == 1) { // Program → Icons → Symbols
                ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsTheme).performClick();
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
                shadowOf(activity).clickMenuItem(R.id.Options);
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsUnit).performClick();
            TextView row = ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsTide);
            assertTrue(row.getText().toString(), row.getText().toString().endsWith(": ft"));
            row.performClick();
            assertEquals(3, ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().getCheckedItemPosition());
            List<String> table = ForecastViewTest.draw(ForecastViewTest.openForecast(new LatLng(40.70, -74.01)), 4);
            assertTrue(String.valueOf(table), table.contains("ft"));
        }
    }

    // full-screen forecast → Options → Program → View: the field picked is still the row's after a new start; Graph options opens them
    @Test
    public void programsViewIsKeptAndGraphOptionsOpen() throws Exception {
        openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsView).performClick();
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String wind = list.getListView().getAdapter().getItem(3).toString();
        shadowOf(list).clickOnItem(3);
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // a new start reads the stored options
        openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        TextView row = ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsView);
        assertTrue(row.getText().toString(), row.getText().toString().endsWith(" " + wind));
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptions10Day).performClick(); // graph options
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof Options10DayDialog);
    }

    // full-screen forecast → Options → Program → Colors → Set default → OK: the text colour is the default white again, also after a new start
    @Test
    public void setDefaultInColorsResetsTheTextColor() throws Exception {
        GalrarelWeatherClockActivity activity = openFullScreenOptions();
        MapWidgetSettings.getInstance(activity).setColor(0xFF4D0000, activity, 3); // a text colour picked before
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textColor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDsetDefault).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // a new start reads the stored options
        assertEquals(Color.WHITE, MapWidgetSettings.getInstance(openFullScreenOptions()).getColorForSetting(3, 0));
    }

    // an alarm clock app installed, full-screen forecast → Options → Program → System clock " >>>" → the app: the row names it, also after a new start
    @Test
    public void systemClockAppPickedInProgramIsShownAndKept() throws Exception {
        android.content.pm.ResolveInfo clock = new android.content.pm.ResolveInfo();
        clock.activityInfo = new android.content.pm.ActivityInfo();
        clock.activityInfo.packageName = "com.example.alarmpro";
        clock.activityInfo.name = "com.example.alarmpro.Alarms";
        clock.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        clock.activityInfo.applicationInfo.packageName = "com.example.alarmpro";
        clock.activityInfo.applicationInfo.nonLocalizedLabel = "Alarm Pro";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER), clock);
        for (int start = 0; start < 2; start++) {
            openFullScreenOptions();
            ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
            Dialog program = ShadowDialog.getLatestDialog();
            if (start == 0) {
                program.findViewById(R.id.IDEnableAlarmClockText).performClick();
                AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                assertEquals("Alarm Pro", list.getListView().getAdapter().getItem(0));
                shadowOf(list).clickOnItem(0);
            }
            String row = ((TextView) program.findViewById(R.id.IDEnableAlarmClock)).getText().toString();
            assertTrue(row, row.endsWith(": Alarm Pro"));
            MapWidgetSettings.instance = null;
            PreferencesStorage.instance = null; // a new start reads the stored options
        }
    }

    // full-screen forecast → Options → Program → Menu → a style: the row names it and its list has it picked, also after a new start
    @Test
    public void menuStylePickedInProgramIsShownAndKept() throws Exception {
        String style = null;
        for (int start = 0; start < 2; start++) {
            openFullScreenOptions();
            ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
            Dialog program = ShadowDialog.getLatestDialog();
            if (start == 0) {
                program.findViewById(R.id.IDMenu).performClick();
                AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
                style = list.getListView().getAdapter().getItem(2).toString();
                shadowOf(list).clickOnItem(2);
            }
            String row = ((TextView) program.findViewById(R.id.IDMenu)).getText().toString();
            assertTrue(row, row.endsWith(": " + style));
            program.findViewById(R.id.IDMenu).performClick();
            assertEquals(2, ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().getCheckedItemPosition());
            MapWidgetSettings.instance = null;
            PreferencesStorage.instance = null; // a new start reads the stored options
        }
    }

    // widget tap → full-screen forecast → menu Options → Widget row: it shows its message
    @Test
    public void fullScreenForecastsWidgetRowShowsItsMessage() throws Exception {
        GalrarelWeatherClockActivity activity = openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsWidget).performClick();
        assertEquals(activity.getString(R.string.id_WidgetNotSupported), ShadowToast.getTextOfLatestToast());
    }

    // full-screen forecast (no map running) → Options → Program → Graph options: a box ticked there is still so after a new start
    @Test
    public void graphOptionsBoxIsKeptFromTheFullScreenForecast() throws Exception {
        noMapRunning();
        openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptions10Day).performClick();
        CheckBox moon = ShadowDialog.getLatestDialog().findViewById(R.id.IDShowMoon);
        moon.performClick();
        boolean ticked = moon.isChecked();
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // a new start reads the stored options
        openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsClock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptions10Day).performClick();
        assertEquals(ticked, ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.IDShowMoon)).isChecked());
    }

    // full-screen forecast (no map running) → Options → Alerts: its list row opens the alerts list there;
    // Options → EarthQuake → the memory row opens the memory options there; Options → Radar → Alerts opens the alerts options there
    @Test
    public void fullScreenForecastsAlertAndQuakeRowsOpenTheirDialogs() throws Exception {
        noMapRunning();
        GalrarelWeatherClockActivity activity = openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsAlerts).performClick();
        Dialog alerts = ShadowDialog.getLatestDialog();
        alerts.findViewById(R.id.IDAlertCategory).performClick();
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof ForecastListDialog);
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsEarthQuake).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsMemory).performClick();
        Dialog memory = ShadowDialog.getLatestDialog();
        assertTrue(memory.findViewById(R.id.clearCash) != null && memory.getOwnerActivity() == activity);
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsRadar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsAlerts).performClick();
        Dialog radarAlerts = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(radarAlerts), radarAlerts.findViewById(R.id.IDAlertSound) != null && radarAlerts.getOwnerActivity() == activity && radarAlerts.isShowing());
    }

    // map menu → Options → Radar → Alerts → sound row: it lists off and default; default is stored and, after a new start, shown on the
    // full-screen forecast's (no map running) Alerts options, with the include filter typed before OK; there Options → EarthQuake → sound
    // row stores its own picks, leaving the alert's
    @Test
    public void soundRowsListOffAndDefaultAndThePickIsStoredAndShown() throws Exception {
        USARadarActivity map = USARadarActivityTest.startMap();
        shadowOf(map).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDRadarText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsAlerts).performClick();
        Dialog alerts = ShadowDialog.getLatestDialog();
        alerts.findViewById(R.id.IDAlertSound).performClick();
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(map.getString(R.string.id_No), list.getListView().getAdapter().getItem(0));
        String title = list.getListView().getAdapter().getItem(1).toString();
        shadowOf(list).clickOnItem(1);
        ((EditText) alerts.findViewById(R.id.editTextAlertInclude)).setText("Tornado");
        alerts.findViewById(R.id.IDTextOptionsClose).performClick();
        MapWidgetSettings.instance = null;
        PreferencesStorage.instance = null; // a new start reads the stored options
        noMapRunning();
        GalrarelWeatherClockActivity activity = openFullScreenOptions();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsAlerts).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.IDAlertSound)).getText().toString().endsWith(":" + title));
        assertEquals("Tornado", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextAlertInclude)).getText().toString());
        MapWidgetSettings.getInstance(activity).options.putString("AlertFilterInclude", ""); // the default again (it filters the alert lists)
        MapWidgetSettings.getInstance(activity).saveOptions(activity, true);
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsEarthQuake).performClick();
        TextView quakeRow = ShadowDialog.getLatestDialog().findViewById(R.id.IDQuakeSound);
        for (int item = 1; item >= 0; item--) {
            quakeRow.performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            PreferencesStorage options = MapWidgetSettings.getInstance(activity).options;
            assertEquals(item == 1, options.getBoolean("NotificationQuakeSound", false));
            assertTrue(options.getBoolean("NotificationAlertSound", false) && title.equals(options.getString("QuakeSoundTitle", "")));
            assertTrue(quakeRow.getText().toString(), quakeRow.getText().toString().endsWith(":" + (item == 1 ? title : map.getString(R.string.id_No))));
        }
    }

    // the map drawn: the age of the oldest lightning flash it drew (-1: none)
    private static long oldestFlashDrawn(USARadarActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        long oldest = -1;
        ArrayList flashes = activity.mUSARadarOverlayBase.flashItems;
        for (Object flash : flashes == null ? new Object[0] : flashes.toArray())
            if (!((CityDayItem) flash).iconRect.isEmpty()) oldest = Math.max(oldest, ((CityDayItem) flash).getAgeMillis(System.currentTimeMillis()));
        return oldest;
    }

    private static void noMapRunning() {
        ReflectionHelpers.setStaticField(GalrarelActivity.class, "mStaticThis", null);
        ReflectionHelpers.setStaticField(USARadarActivity.class, "mContext", null);
    }

    private static GalrarelWeatherClockActivity openFullScreenOptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", LocalWeatherServer.start());
        GalrarelWeatherClockActivity activity = GalrarelWeatherClockActivityTest.openFromWidget(app, 40.71f, -74.01f, 0);
        shadowOf(activity).clickMenuItem(R.id.Options);
        return activity;
    }

    private static void assertRowsHaveWords(View view) {
        if (!view.isShown() || view instanceof EditText) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertRowsHaveWords(((ViewGroup) view).getChildAt(i));
        } else {
            String name = view.getResources().getResourceEntryName(view.getId());
            assertTrue(name, view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0);
        }
    }

    private static String windShown(ForecastView view) {
        List<String> texts = ForecastViewTest.draw(view, 0);
        return texts.get(texts.indexOf(view.getContext().getString(R.string.id_Wind_0_0_259) + ":") + 1);
    }
}
