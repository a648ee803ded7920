package com.Galrarel.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AlertItem;
import unnamed.CitiesListDialog;
import unnamed.CityDayItem;
import unnamed.CityDayItemFlashListThread;
import unnamed.HurricaneTrackLayer;
import unnamed.MapMarker;
import unnamed.MapOptionsDialog;
import unnamed.MapWidgetSettings;
import unnamed.Notes;
import unnamed.PreferencesStorage;
import unnamed.RadarAnimation;
import unnamed.RadarFlags;
import unnamed.TileCache;
import unnamed.UsaRadarItemList;
import unnamed.WeatherMapOptions;

@RunWith(RobolectricTestRunner.class)
public class USARadarActivityTest {

    // from the launcher through splash and consent to the map, with the local server stand-in as the app's server
    public static USARadarActivity startMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (!intent.getComponent().getClassName().equals(USARadarActivity.class.getName())) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            View agree = screen.findViewById(R.id.consentAgree);
            if (agree != null) agree.performClick();
            intent = shadowOf(screen).getNextStartedActivity();
        }
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    // the window laid out as the tests' 1080x1920 screen (a layout pass of the window in between lays it out at its own size)
    private static View layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    // draws the window; returns the buttons drawn lit (a pressed button's background)
    private static java.util.List<android.graphics.Rect> draw(Activity activity) {
        View root = layOut(activity);
        java.util.List<android.graphics.Rect> lit = new java.util.ArrayList<>();
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override public void drawRect(android.graphics.Rect r, android.graphics.Paint paint) {
                if (paint.getColor() == 0xC0FFFFFF) lit.add(new android.graphics.Rect(r));
                super.drawRect(r, paint);
            }
        });
        return lit;
    }

    // the radar frame list (radservices.aspx) and the shown frame's tiles, the alerts feed with a hurricane track, the
    // earthquakes (on the first-run theme drawn in the animated quakes layer), the lightning flashes and the cities'
    // temperatures and skies (the first-run theme's animated icons in the icons layer) of the shown region come from the server and the map draws them
    @Test
    public void loadsRadarAndMarkersFromServer() throws Exception {
        USARadarActivity activity = startMap();
        UsaRadarItemList radar = MapWidgetSettings.getInstance(activity).getOrCreateLayer(0);
        boolean tile = false, hurricane = false, flashes = false, quakes = false, temperatures = false;
        ViewGroup quakesLayer = activity.findViewById(R.id.idLayoutQuakes), iconsLayer = activity.findViewById(R.id.idLayoutIcons);
        for (int i = 0; i < 100 && !(tile && hurricane && flashes && quakes && quakesLayer.getChildCount() > 0 && temperatures && iconsLayer.getChildCount() > 0); i++) {
            draw(activity);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Object frame : radar.frames.toArray())
                tile |= ((TileCache[]) ((RadarAnimation) frame).frames[0].bitmaps)[0].bitmap != null;
            if (RadarFlags.instances[0] != null && RadarFlags.instances[0].alerts != null)
                for (Object alert : RadarFlags.instances[0].alerts)
                    hurricane |= ((AlertItem) alert).selected && ((Notes) ((AlertItem) alert).extraItems.get(2)).screenX != 0;
            CityDayItemFlashListThread lightning = CityDayItemFlashListThread.instances[0];
            flashes = lightning != null && lightning.regionRequest != null && lightning.regionRequest.items.size() > 1;
            for (Object quake : MapWidgetSettings.getInstance(activity).currentCity.getQuakes().toArray())
                quakes |= ((MapMarker) quake).position != null;
            if (activity.mUSARadarOverlayBase.forecastItems != null)
                for (Object city : activity.mUSARadarOverlayBase.forecastItems.toArray())
                    temperatures |= !((CityDayItem) city).iconRect.isEmpty();
        }
        assertTrue(radar.hasItems());
        assertTrue(tile);
        assertTrue(hurricane);
        assertTrue(flashes);
        assertTrue(quakes && quakesLayer.getChildCount() > 0);
        assertTrue(temperatures && iconsLayer.getChildCount() > 0);
    }

    // the map left at the hurricane, close enough for its wind rings; map menu → Options → Units → Wind → m/s: the rings are labelled with
    // their winds (the feed's km/h) in m/s, and a tap on a point of its track gives its line with its wind in m/s
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured, as on a phone
    public void hurricanesWindIsInTheWindUnitPicked() throws Exception {
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putLastPosition(new com.google.android.gms.maps.model.LatLng(25.6, -72.8));
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putFloat("MapZoom", 7f);
        USARadarActivity activity = startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.units).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsSpeed).performClick();
        shadowOf(((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())).clickOnItem(1); // km/h, m/s, ...
        java.util.Set<String> rings = new java.util.TreeSet<>();
        AlertItem hurricane = null;
        for (int i = 0; i < 100 && (i < 20 || rings.size() < 3); i++) { // until the map stands still
            rings.clear();
            View root = layOut(activity);
            root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
                @Override public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                    if (text.startsWith("  ")) rings.add(text.trim()); // a ring's label
                }
            });
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (RadarFlags.instances[0] != null && RadarFlags.instances[0].alerts != null)
                for (Object alert : RadarFlags.instances[0].alerts)
                    if (((AlertItem) alert).selected) hurricane = (AlertItem) alert;
        }
        java.util.Set<String> expected = new java.util.TreeSet<>();
        for (int speed : ((Notes) hurricane.extraItems.get(2)).windSpeeds) expected.add(Math.round(speed / 3.6f) + " m/s");
        assertEquals(expected, rings);
        String line = null;
        for (Object point : hurricane.extraItems) { // the first of the track's points whose tap the hurricane takes (no place's label there)
            Notes at = (Notes) point;
            press(activity, new android.graphics.Rect(at.screenX, at.screenY, at.screenX, at.screenY));
            if (hurricane.note != at) continue;
            line = activity.mUSARadarOverlayBase.dialogText;
            assertTrue(line, line.contains(", " + Math.round(at.windSpeed / 3.6f) + " m/s / " + Math.round(at.windGust / 3.6f) + " m/s"));
            break;
        }
        activity.getGoogleMap().moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(PreferencesStorage.getInstance(activity).getDefaultPosition(), 3f));
        for (int i = 0; i < 30; i++) { // the map back where the next tests' maps start
            draw(activity);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no point of the track tapped", line);
    }

    // the map at rest (its timer's redraws drawn), then the action: the map's timer has the view its quakes are drawn on drawn again
    private static boolean quakesRedrawnAfter(USARadarActivity activity, Runnable action) throws InterruptedException {
        View quakes = ((ViewGroup) activity.findViewById(R.id.idLayoutInfo)).getChildAt(0);
        for (int i = 0; i < 40; i++, Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (quakes.isDirty()) draw(activity);
        }
        action.run();
        for (int i = 0; i < 20 && !quakes.isDirty(); i++, Thread.sleep(100)) shadowOf(Looper.getMainLooper()).idle();
        return quakes.isDirty();
    }

    // a tap as a user makes it, on the middle of a button the map drew (the buttons' layer is drawn at its place in the window)
    private static java.util.List<android.graphics.Rect> tap(USARadarActivity activity, android.graphics.Rect button) {
        press(activity, button);
        return draw(activity);
    }

    // the same tap, with no redraw of the window after it
    private static void press(USARadarActivity activity, android.graphics.Rect button) {
        View root = layOut(activity);
        int[] at = new int[2];
        ((ViewGroup) activity.findViewById(R.id.idLayoutLocation)).getChildAt(0).getLocationInWindow(at);
        long time = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0] + button.centerX(), at[1] + button.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0] + button.centerX(), at[1] + button.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // with the animation on, the map's timer steps the shown radar frame; after stop, step back and step move it by one,
    // and the map's timer has the radar view drawn again; a tapped button is drawn lit;
    // the radar button steps from the future radar to the radar and off, the tide button switches the tide setting;
    // paid, the provider button steps only through the providers from the server's ProviderParam min (1) to its max (2)
    @Test
    public void animationStepsAndButtonsAnswerWhereDrawn() throws Exception {
        USARadarActivity activity = startMap();
        HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
        MapWidgetSettings settings = MapWidgetSettings.getInstance(activity);
        java.util.Set<Integer> shown = new java.util.HashSet<>();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            draw(activity);
            shown.add(HurricaneTrackLayer.frameIndex);
        }
        assertTrue(HurricaneTrackLayer.animationRunning && shown.size() > 1);
        tap(activity, map.playButtonRect);
        assertTrue(!HurricaneTrackLayer.animationRunning && HurricaneTrackLayer.frameIndex == 0);
        tap(activity, map.stepBackRect);
        assertTrue(HurricaneTrackLayer.frameIndex == 1);
        press(activity, map.stepRect);
        assertTrue(HurricaneTrackLayer.frameIndex == 0);
        View radarView = ((ViewGroup) activity.findViewById(R.id.idLayoutRadar)).getChildAt(0);
        for (int i = 0; i < 20 && !radarView.isDirty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(radarView.isDirty());
        assertTrue(tap(activity, map.radarRect).contains(map.radarRect));
        assertTrue(settings.getRadarForecast(0) == 0 && settings.isRadarEnabledFor(0, 4));
        tap(activity, map.radarRect);
        assertTrue(!settings.isRadarEnabledFor(0, 4));
        boolean tides = PreferencesStorage.getInstance(activity).getBoolean("TideOnMap", true);
        tap(activity, map.tideRect);
        assertTrue(PreferencesStorage.getInstance(activity).getBoolean("TideOnMap", true) != tides);
        PreferencesStorage.getInstance(activity).setPurchased(true);
        java.util.Set<Integer> providers = new java.util.TreeSet<>();
        for (int i = 0; i < 3; i++, providers.add(settings.getWeatherProvider())) tap(activity, map.providerRect);
        PreferencesStorage.getInstance(activity).setPurchased(false);
        assertEquals("[1, 2]", providers.toString());
    }

    // a tap on a quake the map drew (the map takes the tap, no button is there) names the quake in the message bar, a tap on
    // the bar opens the quake list: the map's drawn quakes, the tapped one first (on a first run, and with a place added
    // whose 1000 km leave the quake out); the same for the hurricane's line and its details; QUAKES off, a tap where it was names nothing;
    // the quake options' minimum magnitude leaves those under it off the map
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured, as on a phone
    public void tapOnQuakeNamesIt() throws Exception {
        MapWidgetSettings settings = MapWidgetSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.cities.clear(); // a first run: no place
        USARadarActivity activity = startMap();
        HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
        MapMarker quake = null;
        android.graphics.Point at = null;
        for (int i = 0; i < 100 && (i < 20 || quake == null || !quake.position.equals(at)); i++) { // until the map stands still
            at = quake == null ? null : new android.graphics.Point(quake.position);
            draw(activity);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (map.hitItems != null)
                for (Object item : map.hitItems.toArray())
                    if (quake == null && ((MapMarker) item).position != null) quake = (MapMarker) item;
        }
        press(activity, new android.graphics.Rect(quake.position.x, quake.position.y, quake.position.x, quake.position.y));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(map.labelMode == 5001 && map.dialogText.endsWith(quake.region));
        draw(activity); // the message bar shows it
        assertTrue(!map.bounds.isEmpty());
        for (int run = 0; run < 2; run++) {
            if (run == 1) { // a place added (New York) whose 1000 km hold no quake
                unnamed.CityWeatherForecast city = new unnamed.CityWeatherForecast(settings);
                city.updateLocationByCoordinates(40.71, -74.01);
                settings.setCurrentCityIndex(settings.addCity(city, activity));
                assertTrue(city.updateWeather(activity) && city.getQuakes().isEmpty());
            }
            press(activity, map.bounds); // a tap on the bar opens the quake list at the quake
            assertTrue(ShadowDialog.getLatestDialog() instanceof unnamed.CityListDialog && settings.selectedViewId == map.hitItems.indexOf(quake));
            String list = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.IDText)).getText().toString();
            assertTrue(list.startsWith("M" + quake.magnitude + " " + quake.region + ", "));
            for (Object item : map.hitItems.toArray())
                assertTrue(((MapMarker) item).position == null || list.contains(((MapMarker) item).region)); // the map's drawn quakes
        }
        assertTrue(quakesRedrawnAfter(activity, () -> { // the quake list's own Min Magnitude pick: the map's quakes too
            ShadowDialog.getLatestDialog().findViewById(R.id.IDText).performClick();
            shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        }));
        AlertItem hurricane = null;
        for (Object alert : map.frameList.toArray())
            if (((AlertItem) alert).selected) hurricane = (AlertItem) alert;
        android.graphics.Rect track = (android.graphics.Rect) hurricane.hitRects.get(0);
        press(activity, new android.graphics.Rect(track.left + 2, track.top + 2, track.left + 2, track.top + 2)); // a tap on the hurricane (clear of a place's icon) shows its line
        draw(activity);
        press(activity, map.bounds); // a tap on that line opens its details
        assertTrue(ShadowDialog.getLatestDialog() instanceof unnamed.AlertDetailsDialog && unnamed.AlertDetailsDialog.defaultAlert == hurricane);
        android.graphics.Rect away = new android.graphics.Rect(100, 150, 100, 150); // a point clear of the hurricane's track, which moves with the hour
        for (Object alert : map.frameList.toArray())
            for (Object r : ((AlertItem) alert).hitRects)
                while (((android.graphics.Rect) r).contains(away.left, away.top)) away.offset(0, 50);
        press(activity, away);
        assertTrue(map.timestamp == 0 || map.labelMode != 5000); // a release elsewhere hides the line (a later message of the map's own may show)
        for (int i = 0; i < 3 && settings.isRadarQuakesShown(0, 4); i++) tap(activity, map.quakesRect); // QUAKES off: a tap where the quake was names nothing; on again
        press(activity, new android.graphics.Rect(at.x, at.y, at.x, at.y));
        assertTrue(map.labelMode != 5001);
        assertTrue(quakesRedrawnAfter(activity, () -> { // the quakes' layer drawn again with them at the timer's next tick
            for (int i = 0; i < 3 && !settings.isRadarQuakesShown(0, 4); i++) press(activity, map.quakesRect);
        }));
        assertTrue(quakesRedrawnAfter(activity, () -> { // Options → Quakes → Min Magnitude 5.0: the map draws none under it, at once
            shadowOf(activity).clickMenuItem(R.id.Options);
            ShadowDialog.getLatestDialog().findViewById(R.id.IDQuakesText).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.IDQuakesText).performClick();
            shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(10);
        }));
        draw(activity);
        for (Object item : map.hitItems.toArray())
            assertTrue(((MapMarker) item).position == null || ((MapMarker) item).magnitude >= 5.0f);
        for (int id : new int[]{R.id.IDQuakesBox, R.id.quakeAnimation}) // Options' Earth Quake box, Quakes → the animation box (each turned back)
            for (int twice = 0; twice < 2; twice++)
                assertTrue(quakesRedrawnAfter(activity, () -> {
                    shadowOf(activity).clickMenuItem(R.id.Options);
                    if (id != R.id.IDQuakesBox) ShadowDialog.getLatestDialog().findViewById(R.id.IDQuakesText).performClick();
                    ShadowDialog.getLatestDialog().findViewById(id).performClick();
                }));
        settings.setPrefixedInt(activity, 20, 0, "EarthQuakeMagnitudeMinForMap"); // the default again, for the next tests (after the check: the map may draw meanwhile)
    }

    // on a device in New York, a tap on the hurricane's current position shows in the message bar its time on the device's clock
    // (the feed's UTC hour), not the UTC one
    @Test
    public void hurricanesPositionShowsItsTimeOnTheDevicesClock() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            unnamed.RadarFlags.lastLoadTime = 0; // a new start on that device loads the feed again
            USARadarActivity activity = startMap();
            HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
            Notes current = null;
            android.graphics.Point at = null;
            for (int i = 0; i < 100 && (i < 20 || current == null || current.screenX != at.x || current.screenY != at.y); i++) { // until the map stands still
                at = current == null ? null : new android.graphics.Point(current.screenX, current.screenY);
                draw(activity);
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                if (map.frameList != null)
                    for (Object alert : map.frameList.toArray())
                        if (((AlertItem) alert).selected) current = (Notes) ((AlertItem) alert).extraItems.get(2);
            }
            press(activity, new android.graphics.Rect(current.screenX - 10, current.screenY - 10, current.screenX - 10, current.screenY - 10)); // clear of a flash south-east of it
            java.util.Date now = new java.util.Date(unnamed.RadarFlags.lastLoadTime / 3600000L * 3600000L); // the feed's hour {h:0}
            MapWidgetSettings settings = MapWidgetSettings.getInstance(activity);
            assertTrue(map.dialogText, map.dialogText.startsWith(settings.formatDate(now) + " " + settings.formatTime(now) + ", H2"));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    // on a device in New York, the animation stopped (the newest frame shown): the radar's time label shows that frame's time
    // (its name's UTC time) on the device's clock
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void radarFramesTimeIsOnTheDevicesClock() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        MapWidgetSettings settings = MapWidgetSettings.getInstance(RuntimeEnvironment.getApplication());
        try {
            settings.pageSlots[0] = null; // a new start on that device: the frame list loaded again
            unnamed.LeadingRadarFlags.reset();
            USARadarActivity activity = startMap();
            for (int i = 0; i < 100 && !(settings.getOrCreateLayer(0).hasData(0) && settings.getOrCreateLayer(0).hasItems()); i++) texts(activity);
            tap(activity, activity.mUSARadarOverlayBase.playButtonRect);
            assertTrue(!HurricaneTrackLayer.animationRunning && HurricaneTrackLayer.frameIndex == 0);
            String name = ((RadarAnimation) ((unnamed.RadarSequence) settings.getOrCreateLayer(0).groups.get(0)).animations.get(0)).getName();
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", java.util.Locale.US);
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            String time = settings.formatTime(format.parse(name.substring(name.indexOf("_20") + 1, name.indexOf("_20") + 20)));
            java.util.List<String> shown = texts(activity);
            tap(activity, activity.mUSARadarOverlayBase.playButtonRect); // the animation on again, as the next tests' maps start
            assertTrue(time + " " + shown, shown.stream().anyMatch(text -> text.startsWith(time)));
        } finally {
            java.util.TimeZone.setDefault(zone);
            settings.pageSlots[0] = null; // the frames loaded again on the next tests' clock
            unnamed.LeadingRadarFlags.reset();
        }
    }

    // ALERT on, a tap in the server's flood watch area names it in the message bar as the server sent it
    @Test
    public void alertAreaTappedIsNamedAsTheServerSent() throws Exception {
        USARadarActivity activity = startMap();
        HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
        draw(activity);
        tap(activity, map.alarmRect);
        shadowOf(activity).clickMenuItem(R.id.ZoomIn);
        shadowOf(activity).clickMenuItem(R.id.ZoomIn);
        android.graphics.Point corner = null, at = null;
        for (int i = 0; i < 100 && (i < 20 || !corner.equals(at)); i++) { // until the map stands still
            at = corner;
            draw(activity);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            corner = new android.graphics.Point(map.geoToScreen(-91300000L, 30700000L, null, 0)); // inside the area, clear of its flash
        }
        press(activity, new android.graphics.Rect(corner.x, corner.y, corner.x, corner.y));
        String shown = map.dialogText;
        shadowOf(activity).clickMenuItem(R.id.ZoomOut); // the map as the next tests start it
        shadowOf(activity).clickMenuItem(R.id.ZoomOut);
        draw(activity);
        tap(activity, map.alarmRect);
        assertTrue(shown, shown.startsWith("Flood - watch"));
    }

    // a tap on a lightning flash the map drew names it, with its age, in the message bar
    @Test
    public void flashTappedShowsItsAge() throws Exception {
        USARadarActivity activity = startMap();
        HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
        CityDayItem flash = drawn(activity, 2).get(0);
        press(activity, new android.graphics.Rect(flash.iconRect.centerX(), flash.iconRect.centerY(), flash.iconRect.centerX(), flash.iconRect.centerY()));
        assertTrue(map.labelMode + " " + map.dialogText, map.labelMode == 5002 && map.dialogText.matches("Lightning, \\d+ min"));
    }

    // the flashes drawn, map menu → Options → the Lightning box, then the Buttons box, each unticked (then ticked again): each time the
    // map's timer has the view it draws on (the flashes', the buttons') drawn again at its next tick, the map not moved
    @Test
    public void lightningAndButtonsBoxesInOptionsRedrawTheirViewsAtOnce() throws Exception {
        USARadarActivity activity = startMap();
        assertTrue(drawn(activity, 2).size() > 1);
        int[][] boxes = {{R.id.flash, R.id.idLayoutFlash}, {R.id.Buttons, R.id.idLayoutLocation}};
        for (int[] box : boxes) {
            View view = ((ViewGroup) activity.findViewById(box[1])).getChildAt(0);
            for (int twice = 0; twice < 2; twice++) {
                for (int i = 0; i < 40; i++, Thread.sleep(100)) { // the map at rest, its timer's redraws drawn
                    shadowOf(Looper.getMainLooper()).idle();
                    if (view.isDirty()) draw(activity);
                }
                shadowOf(activity).clickMenuItem(R.id.Options);
                ShadowDialog.getLatestDialog().findViewById(box[0]).performClick();
                for (int i = 0; i < 20 && !view.isDirty(); i++, Thread.sleep(100)) shadowOf(Looper.getMainLooper()).idle();
                assertTrue(box[0] + " " + twice, view.isDirty());
            }
        }
        assertTrue(MapWidgetSettings.getInstance(activity).isRadarButtonsEnabled());
    }

    // the animation stopped and the map at rest, map menu → Options → Map transparency 50: the map's timer has the radar view
    // (which draws the map's shade) drawn again at its next tick, the map not moved
    @Test
    public void mapTransparencyPickedRedrawsTheRadarViewAtOnce() throws Exception {
        USARadarActivity activity = startMap();
        HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
        draw(activity);
        boolean running = HurricaneTrackLayer.animationRunning;
        if (running) tap(activity, map.playButtonRect);
        View radar = ((ViewGroup) activity.findViewById(R.id.idLayoutRadar)).getChildAt(0);
        for (int i = 0; i < 40; i++, Thread.sleep(100)) { // the map at rest, its timer's redraws drawn
            shadowOf(Looper.getMainLooper()).idle();
            if (radar.isDirty()) draw(activity);
        }
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.backgroundTitle).performClick();
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(5); // 50
        for (int i = 0; i < 20 && !radar.isDirty(); i++, Thread.sleep(100)) shadowOf(Looper.getMainLooper()).idle();
        boolean redrawn = radar.isDirty();
        MapWidgetSettings.getInstance(activity).setWeatherMapTransparency(-1, activity, 4); // the default again (none stored),
        if (running) tap(activity, map.playButtonRect); // and the animation as it was, for the next tests
        assertTrue(redrawn);
    }

    // map menu → Options → the Hurricane box unticked, the map drawn without the track; ticked again: the map's timer has the
    // view the track is drawn on drawn again (with it), the map not moved
    @Test
    public void hurricaneBoxInOptionsBringsTheTrackBackAtOnce() throws Exception {
        RadarFlags earlier = RadarFlags.instances[0]; // an earlier test's feed loader (statics outlive a test) marks that test's settings
        if (earlier != null) { earlier.stopRequested = true; earlier.join(10000); }
        USARadarActivity activity = startMap();
        View alerts = ((ViewGroup) activity.findViewById(R.id.idLayoutAlert)).getChildAt(0);
        shadowOf(activity).clickMenuItem(R.id.Options);
        android.widget.CheckBox box = ShadowDialog.getLatestDialog().findViewById(R.id.Hurricane);
        assertTrue(box.isChecked());
        box.performClick();
        for (int i = 0; i < 40; i++, Thread.sleep(100)) { // the map at rest without the track, its timer's redraws drawn
            shadowOf(Looper.getMainLooper()).idle();
            if (alerts.isDirty() || i == 0) draw(activity);
        }
        box.performClick();
        for (int i = 0; i < 50 && !alerts.isDirty(); i++, Thread.sleep(100)) shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.isChecked() && alerts.isDirty());
        draw(activity);
        boolean track = false;
        for (Object alert : activity.mUSARadarOverlayBase.frameList.toArray())
            for (Object at : ((AlertItem) alert).hitRects) track |= ((AlertItem) alert).selected && !((android.graphics.Rect) at).isEmpty();
        assertTrue(track);
    }

    // the hurricane's details (a tap on its track, then on its line) list its track: its past, current and forecast positions;
    // also with the alerts options' Enable alerts (the notifications' switch, not the map's hurricane button) unticked
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the line's bar measured, as on a phone
    public void hurricanesDetailsListItsTrack() throws Exception {
        USARadarActivity activity = startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDRadarText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsAlerts).performClick();
        View enable = ShadowDialog.getLatestDialog().findViewById(R.id.IDEnableAlert);
        enable.performClick();
        HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
        AlertItem hurricane = null;
        android.graphics.Rect at = null;
        for (int i = 0; i < 100 && (i < 20 || hurricane == null || !hurricane.hitRects.get(0).equals(at)); i++) { // until the map stands still
            at = hurricane == null ? null : new android.graphics.Rect((android.graphics.Rect) hurricane.hitRects.get(0));
            draw(activity);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (map.frameList != null)
                for (Object alert : map.frameList.toArray())
                    if (((AlertItem) alert).selected) hurricane = (AlertItem) alert;
        }
        press(activity, new android.graphics.Rect(at.left + 2, at.top + 2, at.left + 2, at.top + 2));
        draw(activity);
        press(activity, map.bounds);
        enable.performClick(); // ticked again
        assertTrue(ShadowDialog.getLatestDialog() instanceof unnamed.AlertDetailsDialog);
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.IDAlert)).getText().toString();
        assertTrue(text, text.split(" - ").length == 3 && text.contains(" *** Now, ") && text.split(" \\+ ").length == 3);
    }

    // the hurricane's track ahead of its current position (the feed's forecast points) is drawn as its forecast: the dashed line
    @Test
    public void hurricanesForecastTrackIsDrawnDashed() throws Exception {
        USARadarActivity activity = startMap();
        android.graphics.RectF dashed = new android.graphics.RectF();
        for (int i = 0; i < 100 && dashed.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            layOut(activity).draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
                @Override public void drawPath(android.graphics.Path path, android.graphics.Paint paint) {
                    if (paint.getColor() == 0xffffff00 && paint.getPathEffect() != null) path.computeBounds(dashed, true);
                    super.drawPath(path, paint);
                }
            });
        }
        assertTrue(dashed.toString(), dashed.width() + dashed.height() > 0);
    }

    // location allowed and the device at a fix: the map draws the device's location point there
    @Test
    public void mapDrawsTheDevicesLocationAtItsFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(41.5);
        fix.setLongitude(-100.25);
        new com.google.android.gms.location.FusedLocationProviderClient().setMockLocation(fix);
        try {
            USARadarActivity activity = startMap();
            draw(activity);
            assertEquals(-100.25, activity.mUSARadarOverlayBase.locationX / 1e6, 0.001);
            assertEquals(41.5, activity.mUSARadarOverlayBase.locationY / 1e6, 0.001);
        } finally {
            new com.google.android.gms.location.FusedLocationProviderClient().setMockLocation(null);
            PreferencesStorage.getInstance(app).setLastLatLong(null);
        }
    }

    // the user's city, with its weather, is among the map's temperatures at its own latitude and longitude
    @Test
    public void ownCityIsAtItsPlaceOnTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        unnamed.CityWeatherForecast city = new unnamed.CityWeatherForecast(settings);
        city.updateLocationByCoordinates(40.71, -74.01);
        settings.setCurrentCityIndex(settings.addCity(city, app));
        assertTrue(city.updateWeather(app));
        String name = java.util.stream.Stream.of(city.cityNameDisplay, city.cityNameShort, city.cityNameLong, city.cityName).filter(n -> n.length() > 0).findFirst().get(); // as the map names it
        USARadarActivity activity = startMap();
        shadowOf(activity).clickMenuItem(R.id.ZoomIn); // a region the map has not loaded yet
        CityDayItem own = null;
        for (int i = 0; i < 100 && own == null; i++) {
            draw(activity);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.mUSARadarOverlayBase.forecastItems != null)
                for (Object item : activity.mUSARadarOverlayBase.forecastItems.toArray())
                    if (((CityDayItem) item).cityCode == city.cityCode && ((CityDayItem) item).getName().equals(name)) own = (CityDayItem) item; // (a point's code is null, as other marks' may be)
        }
        assertTrue(Math.abs(own.latitude - 40.71) < 0.01 && Math.abs(own.longitude + 74.01) < 0.01);
    }

    // the map's SST button tapped to the satellite source, then map menu → Options: the SST box unticked and ticked again brings that source back
    @Test
    public void optionsMenuOpensMapOptions() throws Exception {
        USARadarActivity activity = startMap();
        MapWidgetSettings settings = MapWidgetSettings.getInstance(activity);
        draw(activity);
        for (int i = 0; i < 3 && settings.getWaterTempEx(0, 4) != 1; i++) tap(activity, activity.mUSARadarOverlayBase.waterRect);
        shadowOf(activity).clickMenuItem(R.id.Options);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WeatherMapOptions);
        dialog.findViewById(R.id.WaterTemp).performClick();
        dialog.findViewById(R.id.WaterTemp).performClick();
        assertEquals(1, settings.getWaterTempEx(0, 4));
        dialog.dismiss();
        tap(activity, activity.mUSARadarOverlayBase.waterRect); // the buoys again, as the next tests' maps start
    }

    // the map opened on a portrait screen counts as portrait: the settings take the screen's width and height as they are
    @Test
    public void portraitScreenIsNotTakenForLandscape() throws Exception {
        USARadarActivity activity = startMap();
        android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertTrue(screen.heightPixels > screen.widthPixels);
        assertEquals(false, MapWidgetSettings.getInstance(activity).isLandscape());
    }

    // the map menu's forecast and options rows and the radar options' memory row open their dialogs
    @Test
    public void mapMenuAndMemoryRowsOpenTheirDialogs() throws Exception {
        USARadarActivity activity = startMap();
        MapWidgetSettings.getInstance(activity).options.putFloat("LastXonMap", -89.6f);
        MapWidgetSettings.getInstance(activity).options.putFloat("LastYonMap", 39.7f);
        activity.showDialog(43);
        ShadowDialog.getLatestDialog().findViewById(R.id.forecastHere).performClick();
        ViewGroup forecast = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(forecast.getChildAt(1) instanceof ForecastView);
        activity.showDialog(43);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptions).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WeatherMapOptions);
        activity.showDialog(27);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDOptionsMemory).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MapOptionsDialog && ShadowDialog.getLatestDialog().findViewById(R.id.clearCash) != null);
    }

    // a long press on the map opens the long-press menu, which shows no row without words
    @Test
    public void longPressOpensContextMenuWithWordsOnEachRow() throws Exception {
        USARadarActivity activity = startMap();
        draw(activity);
        View root = activity.getWindow().getDecorView();
        long time = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 540, 960, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 540, 960, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BsvMapDialogContextMenu"));
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("BsvMapDialogContextMenu").getView()).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i) instanceof TextView && rows.getChildAt(i).getVisibility() == View.VISIBLE)
                assertTrue(((TextView) rows.getChildAt(i)).getText().length() > 0);
    }

    // Chicago the list's place, the long-press menu's forecast of a point (near Springfield) with two alerts: its current conditions'
    // alert sign opens the list of the point's alerts headed with the point's name, and Chicago is still in its slot after a new start
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the alert sign is placed by its text
    public void pointForecastsAlertSignListsThePointsAlertsUnderItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        unnamed.CityWeatherForecast chicago = new unnamed.CityWeatherForecast(settings);
        chicago.pickedLatitude = 41.88f;
        chicago.pickedLongitude = -87.63f;
        assertTrue(chicago.updateWeather(app));
        int index = settings.addCity(chicago, app); // the current place, stored with its name
        ForecastView view = ForecastViewTest.openForecast();
        unnamed.CityWeatherForecast point = view.forecastData;
        point.alertList.clear(); // its two alerts (the server sends the point others at some hours)
        point.alertList.add(new AlertItem(point, null, null, "Flood Warning", "River flooding", 3));
        point.alertList.add(new AlertItem(point, null, null, "Wind Advisory", "Strong wind", 2));
        int mode = settings.getCurrentConditionsMode();
        PreferencesStorage.getInstance(app).setPurchased(true); // paid: no tap taken for an offer
        try {
            ForecastViewTest.draw(view, 0);
            for (int i = 0; i < 3 && view.conditionalView.alertRect.isEmpty(); i++) { // the form that shows the sign
                long time = android.os.SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 240, 400, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 240, 400, 0));
                ForecastViewTest.draw(view, 0);
            }
            android.graphics.Rect sign = view.conditionalView.alertRect;
            long time = android.os.SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, sign.centerX(), sign.centerY(), 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, sign.centerX(), sign.centerY(), 0));
            Dialog list = shadowOf((Activity) view.getContext()).getDialogById(18);
            String header = (String) ((android.widget.ListView) list.findViewById(R.id.combo_list)).getAdapter().getItem(0);
            assertTrue(header, header.startsWith("Springfield\r\n")); // the point's name, as the forecast's header shows it
            MapWidgetSettings.instance = null; // a new start reads the stored places
            assertEquals("Chicago", MapWidgetSettings.getInstance(app).getCity(index).cityName);
        } finally {
            MapWidgetSettings.instance = settings; // the one the app's threads run with
            settings.setCurrentConditionsMode(mode);
            settings.cities.clear();
            PreferencesStorage.getInstance(app).setPurchased(false);
        }
    }

    // the long-press menu's forecast of a point at a tide station (The Battery), its Tide view: the tide table lists among the tides
    // the sunrise and sunset of each day to come, not only today's; on a device in New York (the table's time on the phone's clock)
    // at the times the forecast's days give them, from the next one to come
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the table's rows are laid out by their text
    public void pointForecastsTideTableListsEachDaysSunriseAndSunset() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            ForecastView view = ForecastViewTest.openForecast(new com.google.android.gms.maps.model.LatLng(40.70, -74.01));
            java.util.List<String> table = ForecastViewTest.draw(view, 4), sunTimes = new java.util.ArrayList<>();
            assertTrue(table.toString(), table.contains("High tide") && java.util.Collections.frequency(table, "Sunrise") > 1 && java.util.Collections.frequency(table, "Sunset") > 1);
            for (Object day : view.forecastData.forecastDays) sunTimes.addAll(java.util.List.of(((unnamed.WeatherDay) day).getSunriseText(), ((unnamed.WeatherDay) day).getSunsetText()));
            for (int i = 2; i < table.size(); i++) if (table.get(i).matches("Sunrise|Sunset")) assertTrue(table.toString(), sunTimes.contains(table.get(i - 2))); // its row: time, sign, name
            long now = System.currentTimeMillis(), next = Long.MAX_VALUE; // the first sun row: the sun's next rise or set, still to come (this morning's sunrise too)
            String nextRow = null;
            for (Object item : view.forecastData.forecastDays) {
                unnamed.WeatherDay day = (unnamed.WeatherDay) item;
                long rise = day.getSunrise().getTime() - view.forecastData.getLocalOffset() * 60000L, set = day.getSunset().getTime() - view.forecastData.getLocalOffset() * 60000L;
                if (rise >= now && rise < next) { next = rise; nextRow = day.getSunriseText() + " Sunrise"; }
                if (set >= now && set < next) { next = set; nextRow = day.getSunsetText() + " Sunset"; }
            }
            for (int i = 2; i < table.size(); i++) if (table.get(i).matches("Sunrise|Sunset")) { assertEquals(table.toString(), nextRow, table.get(i - 2) + " " + table.get(i)); break; }
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    // map menu → Options → Radar → Future radar, 60 minutes, and Period Count 2; the map left and shown again (it loads its frames
    // again when shown): the radar's animation gets frames after now, up to an hour ahead, and the 2 frames up to now (those of
    // the start's 6 dropped)
    @Test
    public void futureRadarOptionAddsFramesAfterNow() throws Exception {
        USARadarActivity activity = startMap();
        MapWidgetSettings settings = MapWidgetSettings.getInstance(activity);
        for (int i = 0; i < 100 && !settings.getOrCreateLayer(0).hasItems(); i++) Thread.sleep(100); // the start's frames
        shadowOf(activity).clickMenuItem(R.id.Options);
        ShadowDialog.getLatestDialog().findViewById(R.id.IDRadarText).performClick();
        Dialog radarOptions = ShadowDialog.getLatestDialog();
        radarOptions.findViewById(R.id.periodFuture).performClick();
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(2); // 60 minutes
        radarOptions.findViewById(R.id.periodCount).performClick();
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(1); // 2
        long now = System.currentTimeMillis(), later = now, latest = 0; // the list asked after now, read by later: its 10 minutes are now's or, past a 10-minute mark, later's
        int past = 0, pastLater = 0;
        for (int i = 0; i < 100 && (latest <= now || past != 2 && pastLater != 2); i++) { // (a list read while the loader fills it is read again)
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            past = pastLater = 0;
            Object[] frames = settings.getOrCreateLayer(0).frames.toArray();
            later = System.currentTimeMillis();
            for (Object frame : frames) {
                latest = Math.max(latest, ((RadarAnimation) frame).getTimestamp());
                if (((RadarAnimation) frame).getTimestamp() <= now) past++;
                if (((RadarAnimation) frame).getTimestamp() <= later) pastLater++;
            }
        }
        settings.setIntOption(activity, 6, "USARadarFramesCount"); // the default again, for the next tests' loads
        assertTrue(latest > now && latest <= later + 3600000L);
        assertTrue(past + " " + pastLater, past == 2 || pastLater == 2);
    }

    // draws the window as a phone does (native graphics measure the labels); returns the texts drawn
    private static java.util.List<String> texts(Activity activity) throws Exception {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        View root = layOut(activity);
        java.util.List<String> texts = new java.util.ArrayList<>();
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }

    // the places (kind 0), air-quality stations (1) or lightning flashes (2) the map drew, once it has drawn some
    private static java.util.List<CityDayItem> drawn(USARadarActivity activity, int kind) throws Exception {
        java.util.List<CityDayItem> drawn = new java.util.ArrayList<>();
        for (int i = 0; i < 100 && drawn.size() < 2; i++) {
            texts(activity);
            java.util.ArrayList items = kind == 2 ? activity.mUSARadarOverlayBase.flashItems : activity.mUSARadarOverlayBase.forecastItems;
            for (Object item : items == null ? new Object[0] : items.toArray())
                if (((CityDayItem) item).isAirQuality == (kind == 1) && !((CityDayItem) item).iconRect.isEmpty()) drawn.add((CityDayItem) item);
        }
        return drawn;
    }

    // NAME on labels each place the map draws with its name (and its state when the options' box is on, the places redrawn at
    // once; off: no name), POP on with its population from the server's data; a tap on a place's icon shows its name
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void nameAndPopulationButtonsLabelThePlaces() throws Exception {
        USARadarActivity activity = startMap();
        HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
        java.util.List<CityDayItem> places = drawn(activity, 0);
        tap(activity, map.nRect);
        tap(activity, map.populationRect);
        assertTrue(quakesRedrawnAfter(activity, () -> { // the options' box: the view the places are drawn on is drawn again at the timer's next tick
            shadowOf(activity).clickMenuItem(R.id.Options);
            ShadowDialog.getLatestDialog().findViewById(R.id.CityState).performClick();
        }));
        ShadowDialog.getLatestDialog().dismiss();
        String labels = String.join("|", texts(activity));
        for (CityDayItem place : drawn(activity, 0))
            assertTrue(place.population > 0 && labels.contains(place.name + "," + (place.getState().isEmpty() ? "" : place.stateName + ",")
                    + String.format(java.util.Locale.US, "%,d", place.population).replace(',', ' ')));
        tap(activity, map.nRect);
        tap(activity, map.populationRect);
        String shown = String.join("|", texts(activity));
        for (CityDayItem place : places) assertTrue(!shown.contains(place.name));
        CityDayItem named = null; // a tap on a place's icon (clear of a flash or quake) shows its name, also with the lightning drawn
        for (CityDayItem place : drawn(activity, 0))
            if (map.findObjectAt(place.iconRect.centerX(), place.iconRect.centerY()) == null && map.findNearestItem(place.iconRect.centerX(), place.iconRect.centerY()) == null) named = place;
        for (int i = 0; i < 3 && !(map.labelMode == 5002 && named.getName().equals(map.dialogText)); i++) press(activity, new android.graphics.Rect(named.iconRect)); // again if taken as a drag
        assertTrue(map.labelMode == 5002 && named.getName().equals(map.dialogText));
        assertTrue(places.size() > 1);
    }

    // the clock button tapped (until it shows the clocks): each place drawn shows its own time now, from the server's gmtMin
    @Test
    public void clockButtonShowsEachPlacesOwnTime() throws Exception {
        USARadarActivity activity = startMap();
        MapWidgetSettings settings = MapWidgetSettings.getInstance(activity);
        for (int i = 0; i < 3 && !settings.isRadarClockShown(0, 4); i++) tap(activity, activity.mUSARadarOverlayBase.clockRect);
        assertTrue(settings.isRadarClockShown(0, 4));
        java.util.List<CityDayItem> places = drawn(activity, 0);
        texts(activity);
        java.util.List<String> shown = texts(activity); // a second frame: the clocks of a redraw
        long now = System.currentTimeMillis();
        int clocks = 0;
        for (CityDayItem place : places) {
            if (place.utcOffsetMinutes == -1000) continue;
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(settings.is24Hour() ? "H:mm" : "h:mm", java.util.Locale.US);
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            String time = format.format(new java.util.Date(now + place.utcOffsetMinutes * 60000L)), before = format.format(new java.util.Date(now - 60000L + place.utcOffsetMinutes * 60000L));
            assertTrue(place.name + " " + time + " " + shown, shown.contains(time) || shown.contains(before));
            clocks++;
        }
        assertTrue(clocks > 1);
        for (int i = 0; i < 3 && settings.isRadarClockShown(0, 4); i++) tap(activity, activity.mUSARadarOverlayBase.clockRect); // off again,
        for (int i = 0; i < 20; i++) texts(activity); // the places drawn without their clocks (their marks are kept for the next map)
    }

    // NOW's places drawn, NOW tapped to the 24-hour forecast (the map not moved): the places are drawn where they are, each with its forecast
    // hour's temperature (a step of the server's answer has no lat/lon of its own); the forecast bar's first and last dots
    // tapped (animation stopped) pick the first and the last hour (the places then at the hour the dot is labelled with), the play button's tap turning the animation over; two taps more back to NOW
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void nowButtonsForecastHoursDrawThePlaces() throws Exception {
        USARadarActivity activity = startMap();
        HurricaneTrackLayer map = activity.mUSARadarOverlayBase;
        assertTrue(drawn(activity, 0).size() > 1); // NOW's places loaded
        tap(activity, map.accumulationRect);
        assertEquals(1, MapWidgetSettings.getInstance(activity).getWeatherMapForecast(0));
        java.util.List<CityDayItem> places = drawn(activity, 0);
        assertTrue(places.size() > 1 && texts(activity).stream().anyMatch(text -> text.matches("-?\\d+°")));
        boolean running = HurricaneTrackLayer.animationRunning;
        tap(activity, map.playButtonRect); // play/stop, drawn as the animation runs: a tap turns it over
        assertTrue(HurricaneTrackLayer.animationRunning != running);
        if (HurricaneTrackLayer.animationRunning) tap(activity, map.playButtonRect);
        java.util.TreeMap<Integer, android.graphics.Rect> dots = new java.util.TreeMap<>();
        layOut(activity).draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override public void drawCircle(float x, float y, float r, android.graphics.Paint paint) {
                if (map.barBounds.contains((int) x, (int) y)) dots.put((int) x, new android.graphics.Rect((int) x, (int) y, (int) x + 1, (int) y + 1));
            }
        });
        press(activity, dots.firstEntry().getValue());
        assertEquals(0, MapWidgetSettings.getInstance(activity).getForecastViewPosition(1));
        View placesView = ((ViewGroup) activity.findViewById(R.id.idLayoutInfo)).getChildAt(0);
        for (int i = 0; i < 40; i++, Thread.sleep(100)) { // the map at rest (the animation stopped), its timer's redraws drawn
            shadowOf(Looper.getMainLooper()).idle();
            if (placesView.isDirty()) draw(activity);
        }
        press(activity, dots.lastEntry().getValue());
        assertEquals(22, MapWidgetSettings.getInstance(activity).getForecastViewPosition(1));
        for (int i = 0; i < 20 && !placesView.isDirty(); i++, Thread.sleep(100)) shadowOf(Looper.getMainLooper()).idle();
        assertTrue(placesView.isDirty()); // the map's timer has the places' view drawn again (at that hour) at its next tick, the map not moved
        java.util.GregorianCalendar label = new java.util.GregorianCalendar(); // the dot's label, as the bar has it: the whole hour + 22
        label.set(java.util.Calendar.MINUTE, 0);
        label.set(java.util.Calendar.SECOND, 0);
        label.set(java.util.Calendar.MILLISECOND, 0);
        label.add(java.util.Calendar.HOUR, 22);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US);
        for (CityDayItem place : drawn(activity, 0)) { // the places show the stand-in's step of that hour (its time on the place's clock)
            format.setTimeZone(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds(place.utcOffsetMinutes * 60)));
            String shown = place.getItemFor(22, true).dateText; // or the hour before, if the hour passed since the load
            if (!shown.equals(format.format(label.getTime()))) assertEquals(format.format(new java.util.Date(label.getTimeInMillis() - 3600000L)), shown);
        }
        for (int i = 0; i < 6 && MapWidgetSettings.getInstance(activity).getWeatherMapForecast(0) != 0; i++) tap(activity, map.accumulationRect); // back to NOW, for the next tests' maps
    }

    // AQI on draws each air-quality station the server's data has in view with its AQI, besides the cities' temperatures,
    // which stay where they were; the lightning drawn is the server data's flashes
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void airQualityAndLightningDrawTheirData() throws Exception {
        USARadarActivity activity = startMap();
        java.util.Map<String, android.graphics.Rect> cities = new java.util.HashMap<>();
        for (CityDayItem city : drawn(activity, 0)) cities.put(city.cityCode, new android.graphics.Rect(city.iconRect));
        tap(activity, activity.mUSARadarOverlayBase.aqiRect);
        java.util.List<CityDayItem> stations = drawn(activity, 1);
        java.util.List<String> labels = texts(activity);
        String data = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/airquality.xml")))
                + new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/lightning.xml")));
        for (CityDayItem station : stations)
            assertTrue(labels.contains(String.valueOf(station.aqi)) && data.contains(String.format(java.util.Locale.US, "lat=\"%.2f\" lon=\"%.2f\" aqi=\"%d\"", station.latitude, station.longitude, station.aqi)));
        // each station's box, filled in its category's colour, shaped by its srcT as its reading's box in the forecast (none: a rounded box)
        java.util.List<Integer> levels = java.util.List.of(-16718848, -256, -33280, -65536, -6750132, -8519645), boxes = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override public void drawPath(android.graphics.Path path, android.graphics.Paint paint) { boxes.add(levels.contains(paint.getColor()) && paint.getStyle() == android.graphics.Paint.Style.FILL ? -1 : 0); }
            @Override public void drawRoundRect(android.graphics.RectF rect, float rx, float ry, android.graphics.Paint paint) { boxes.add(levels.contains(paint.getColor()) ? 1 : 0); }
        });
        assertTrue(boxes.toString(), !boxes.contains(-1) && java.util.Collections.frequency(boxes, 1) >= stations.size());
        for (CityDayItem city : drawn(activity, 0)) assertTrue(city.iconRect.equals(cities.remove(city.cityCode)));
        assertTrue(cities.isEmpty() && stations.size() > 1);
        tap(activity, activity.mUSARadarOverlayBase.aqiRect);
        java.util.List<CityDayItem> flashes = drawn(activity, 2);
        for (CityDayItem flash : flashes)
            assertTrue(data.contains(String.format(java.util.Locale.US, "lat=\"%.2f\" lon=\"%.2f\"", flash.latitude, flash.longitude)));
        assertTrue(flashes.size() > 1);
    }

    // types the text into the place list's filter and, once the server's answer lists the row alone, taps it
    private static void pick(CitiesListDialog list, String text, String row) throws Exception {
        list.filterEdit.setText(text);
        for (int i = 0; i < 50 && !(list.adapter != null && list.adapter.getCount() == 1 && row.equals(list.adapter.getItem(0)) && list.cityFilter.places.containsKey(row)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a first start with no places: the place list → the data's country → a few letters → the place → dialog 25 (titled with it) → Add city
    // gives the current place with the server's forecast, listed by a widget's configure screen and kept after a new start;
    // from the full-screen forecast's "List of cities" row a name not in the data shows the error, a corrected one lists its rows
    // under the list's own title, and a second place is added
    @Test
    public void firstStartAddsAPlaceFromThePlaceList() throws Exception {
        MapWidgetSettings settings = MapWidgetSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.cities.clear(); // a first start: no places
        USARadarActivity activity = startMap();
        CitiesListDialog list = (CitiesListDialog) ShadowDialog.getLatestDialog();
        assertEquals("Choose country", list.titleView.getText().toString());
        pick(list, "us", "USA");
        assertEquals("Choose city USA", list.titleView.getText().toString());
        pick(list, "chi", "Chicago, IL");
        assertEquals("Chicago", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ID_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.IDAddCity).performClick();
        unnamed.CityWeatherForecast city = settings.getCurrentCity();
        for (int i = 0; i < 100 && !city.hasForecastData(); i++) Thread.sleep(100);
        assertTrue(city.hasForecastData() && Math.abs(city.pickedLatitude - 41.88) < 0.01);
        android.widget.ListView rows = (android.widget.ListView) shadowOf(Robolectric.buildActivity(GalrarelWeatherActivityWidgetConfigure.class,
                new Intent().putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get()).getContentView();
        assertEquals("Chicago", rows.getAdapter().getItem(0));

        MapWidgetSettings.instance = null; // a new start from the launcher (the settings are kept in a static)
        MapWidgetSettings restarted = MapWidgetSettings.getInstance(startMap());
        MapWidgetSettings.instance = settings; // the one the app's threads run with
        assertTrue(restarted.cities.size() == 1 && restarted.getCurrentCity().cityName.equals("Chicago"));
        PreferencesStorage.getInstance(activity).setPurchased(true);
        try {
            GalrarelWeatherClockActivity clock = Robolectric.buildActivity(GalrarelWeatherClockActivity.class).setup().get();
            shadowOf(clock).clickMenuItem(R.id.CitiesList);
            list = (CitiesListDialog) ShadowDialog.getLatestDialog();
            pick(list, "us", "USA");
            list.filterEdit.setText("Springfeld");
            for (int i = 0; i < 100 && !list.hasError; i++) Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(list.titleView.getText().toString().equals("Error") && list.adapter.isEmpty());
            pick(list, "hou", "Houston, TX");
            assertEquals("Choose city USA", list.titleView.getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.IDAddCity).performClick();
            assertTrue(shadowOf(clock).getDialogById(25) == null && settings.cities.size() == 2 && settings.getCurrentCity().cityName.equals("Houston"));
        } finally {
            PreferencesStorage.getInstance(activity).setPurchased(false);
        }
    }

    // FIND on the map opens the place search; a place picked there has the map's camera at it
    @Test
    public void findOpensThePlaceSearchAndMovesTheMapToThePlace() throws Exception {
        USARadarActivity activity = startMap();
        draw(activity);
        tap(activity, activity.mUSARadarOverlayBase.searchRect);
        CitiesListDialog list = (CitiesListDialog) ShadowDialog.getLatestDialog();
        pick(list, "king", "United Kingdom");
        pick(list, "lon", "London");
        com.google.android.gms.maps.model.LatLng at = activity.getGoogleMap().getCameraPosition().target;
        assertTrue(Math.abs(at.latitude - 51.51) < 0.01 && Math.abs(at.longitude + 0.13) < 0.01);
    }

    // a place added with dialog 25's Provider row set to its second provider: FIND then lists the countries again (not the
    // last country's places), and a new start keeps the place's provider (the one the forecast's header draws the icon of);
    // the next place picked starts at the first provider
    @Test
    public void findAfterAnAddListsTheCountriesAndANewStartKeepsThePlacesProvider() throws Exception {
        MapWidgetSettings settings = MapWidgetSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.cities.clear();
        USARadarActivity activity = startMap();
        CitiesListDialog list = (CitiesListDialog) ShadowDialog.getLatestDialog();
        pick(list, "us", "USA");
        pick(list, "chi", "Chicago, IL");
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.IDProvider).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        add.findViewById(R.id.IDAddCity).performClick();
        draw(activity);
        tap(activity, activity.mUSARadarOverlayBase.searchRect);
        assertEquals("Choose country", ((CitiesListDialog) ShadowDialog.getLatestDialog()).titleView.getText().toString());
        MapWidgetSettings.instance = null; // the settings of a new start, read as the app's start reads them
        MapWidgetSettings restarted = MapWidgetSettings.getInstance(activity);
        MapWidgetSettings.instance = settings; // the one the app's threads run with
        assertEquals(1, restarted.getCurrentCity().getProviderType());
        // then USA → Seattle, its Provider row untouched: added at the first provider, as the first place picked is
        pick((CitiesListDialog) ShadowDialog.getLatestDialog(), "us", "USA");
        pick((CitiesListDialog) ShadowDialog.getLatestDialog(), "sea", "Seattle, WA");
        ShadowDialog.getLatestDialog().findViewById(R.id.IDAddCity).performClick();
        assertEquals("Seattle 0", settings.getCurrentCity().cityName + " " + settings.getCurrentCity().getProviderType());
        settings.cities.clear(); // the map shows the first place: the next tests' own
    }

    // location allowed, the device at a fix in Houston: a place added with dialog 25's Follow by row set to My location gets the
    // forecast of the device's position, not of the place picked in the list (Chicago); after a new start it still follows the
    // device, now at a fix in Dallas; a place picked after a Back from dialog 25 is the one dialog 25 names, and is at Manual
    @Test
    public void placeFollowingMyLocationGetsTheDevicesPositionAlsoAfterANewStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        settings.cities.clear();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(29.76);
        fix.setLongitude(-95.37);
        new com.google.android.gms.location.FusedLocationProviderClient().setMockLocation(fix);
        try {
            unnamed.CityWeatherForecast added = addPlaceFollowingMyLocation(settings);
            assertTrue(added.pickedLatitude + ", " + added.pickedLongitude, Math.abs(added.pickedLatitude - 29.76) < 0.01 && Math.abs(added.pickedLongitude + 95.37) < 0.01);
            fix.setLatitude(32.78);
            fix.setLongitude(-96.8);
            MapWidgetSettings.instance = null; // a new start from the launcher (the settings are kept in a static)
            USARadarActivity map = startMap();
            MapWidgetSettings restarted = MapWidgetSettings.getInstance(map);
            MapWidgetSettings.instance = settings; // the one the app's threads run with
            unnamed.CityWeatherForecast city = restarted.getCurrentCity();
            assertTrue(city.updateWeather(app));
            assertTrue(city.pickedLatitude + ", " + city.pickedLongitude, Math.abs(city.pickedLatitude - 32.78) < 0.01 && Math.abs(city.pickedLongitude + 96.8) < 0.01);
            // FIND → USA → Miami, Back from dialog 25; FIND → USA → Seattle: dialog 25 names Seattle, and Seattle, its Follow by
            // row untouched, is added at Manual with its own point's forecast
            draw(map);
            tap(map, map.mUSARadarOverlayBase.searchRect);
            pick((CitiesListDialog) ShadowDialog.getLatestDialog(), "us", "USA");
            pick((CitiesListDialog) ShadowDialog.getLatestDialog(), "mia", "Miami, FL");
            ShadowDialog.getLatestDialog().onBackPressed();
            draw(map);
            tap(map, map.mUSARadarOverlayBase.searchRect);
            pick((CitiesListDialog) ShadowDialog.getLatestDialog(), "us", "USA");
            pick((CitiesListDialog) ShadowDialog.getLatestDialog(), "sea", "Seattle, WA");
            Dialog add = ShadowDialog.getLatestDialog();
            assertEquals("Seattle", ((TextView) add.findViewById(R.id.ID_title)).getText().toString());
            add.findViewById(R.id.IDAddCity).performClick();
            city = settings.getCurrentCity();
            for (int i = 0; i < 100 && !city.hasForecastData(); i++) Thread.sleep(100);
            assertTrue(city.cityName + " " + city.followByMode + " " + city.pickedLatitude, city.cityName.equals("Seattle") && city.followByMode == 0 && Math.abs(city.pickedLatitude - 47.61) < 0.01);
        } finally {
            unnamed.AddCityDialog.cityIndex = 0;
            new com.google.android.gms.location.FusedLocationProviderClient().setMockLocation(null);
            PreferencesStorage.getInstance(app).setLastLatLong(null);
            settings.cities.clear();
        }
    }

    // from a start with no places: the place list → USA → Chicago → dialog 25's Follow by row → My location → Add city; the place once its forecast came
    private static unnamed.CityWeatherForecast addPlaceFollowingMyLocation(MapWidgetSettings settings) throws Exception {
        startMap();
        CitiesListDialog list = (CitiesListDialog) ShadowDialog.getLatestDialog();
        pick(list, "us", "USA");
        pick(list, "chi", "Chicago, IL");
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.IDFollowBy).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        add.findViewById(R.id.IDAddCity).performClick();
        unnamed.CityWeatherForecast city = settings.getCurrentCity();
        for (int i = 0; i < 100 && !city.hasForecastData(); i++) Thread.sleep(100);
        assertTrue(city.hasForecastData());
        return city;
    }
}
