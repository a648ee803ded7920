package com.galrarel.tide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPath;

import com.Galrarel.Map.R;

import unnamed.BsvSearchDialog;
import unnamed.DayEvent;
import unnamed.PreferencesStorage;
import unnamed.StationManager;
import unnamed.TideDate;
import unnamed.TimeConstants;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TideActivityTableTest {
    @Before
    public void startServer() throws Exception {
        server.LocalWeatherServer.start();
    }

    static TideActivityTable open(String stationKey) {
        return Robolectric.buildActivity(TideActivityTable.class, new Intent().putExtra("StationKey", stationKey)).setup().get();
    }

    // lets the replies of the local server arrive, refreshing the screen as its timer would
    static void waitFor(TideActivityTable table, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            table.refresh();
        }
    }

    // a device in Persian (digits not Latin): the station's tides come, the request asking its start and end in Latin digits
    @Test
    @org.robolectric.annotation.Config(qualifiers = "fa")
    public void tidesComeOnADeviceInPersian() throws Exception {
        try {
            TideActivityTable table = open("9414290");
            waitFor(table, () -> table.station.isLoaded() && table.adapter != null);
            assertTrue(table.station.isLoaded() && table.adapter.getItemCount() > 0);
        } finally {
            unnamed.MapWidgetSettings.cachedLanguage = null; // the language the app read, kept in statics that outlive a test in the sandbox
            unnamed.MapWidgetSettings.languageIndex = -1;
        }
    }

    // the table and the graph of a station for the days asked, from the local server stand-in
    @Test
    public void showsStationTableAndGraphForTheDatesAsked() throws Exception {
        TideActivityTable table = open("9414290");
        waitFor(table, () -> table.station.isLoaded() && table.adapter != null);
        assertEquals("San Francisco, CA", table.station.getName());
        assertTrue(table.adapter.getItemCount() > 0);
        // the day rows of the list, yesterday's before today's before tomorrow's
        table.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        table.recyclerView.layout(0, 0, 600, 20000);
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < table.recyclerView.getChildCount(); i++)
            days.append(((TextView) table.recyclerView.getChildAt(i).findViewById(R.id.tideItemName)).getText()).append('|');
        String list = days.toString();
        assertTrue(list, list.indexOf(table.getString(R.string.Yesterday)) >= 0 && list.indexOf(table.getString(R.string.Yesterday)) < list.indexOf(table.getString(R.string.Today))
                && list.indexOf(table.getString(R.string.Today)) < list.indexOf(table.getString(R.string.Tomorrow)));

        TideDate from = TideDate.now(TimeConstants.UTC).plusDays(2);
        TideDate to = from.plusDays(1);
        table.graphView.setDateRange(table, from, to);
        waitFor(table, () -> table.station.isRangeLoaded(table, from, to));
        assertTrue(table.station.isRangeLoaded(table, from, to));

        // high and low tides every 12 h 25 min: two of each in a day
        int highs = 0, lows = 0;
        List<DayEvent> tides = new ArrayList<>();
        for (Object o : table.station.allItems.values()) {
            DayEvent e = (DayEvent) o;
            if (e.type == DayEvent.HIGH_TIDE || e.type == DayEvent.LOW_TIDE) tides.add(e);
            if (e.time.isBefore(from) || e.time.isAfter(to)) continue;
            if (e.type == DayEvent.HIGH_TIDE) highs++;
            if (e.type == DayEvent.LOW_TIDE) lows++;
        }
        assertTrue(highs >= 1 && highs <= 3 && lows >= 1 && lows <= 3);

        table.graphView.layout(0, 0, 600, 300);
        assertNotNull(table.graphView.getBitmap(table));
        assertTrue(table.graphView.maxPathX > table.graphView.startPathX);

        // the curve as the view draws it (the day around now): at the x of each high and low of the table, that tide's height
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888));
        table.graphView.draw(canvas);
        List<ShadowPath.Point> curve = Shadows.shadowOf(Shadows.shadowOf(canvas).getDrawnPath(0)).getPoints();
        int shown = 0;
        for (DayEvent e : tides) {
            float x = table.graphView.dateToX(e.time);
            if (x < 0 || x > 600) continue;
            shown++;
            ShadowPath.Point at = curve.get(0);
            for (ShadowPath.Point p : curve) if (Math.abs(p.getX() - x) < Math.abs(at.getX() - x)) at = p;
            assertEquals(x, at.getX(), 2);
            assertEquals(table.graphView.valueToY(e.value), at.getY(), 2);
            // a few minutes after a high the tide falls, after a low it rises
            DayEvent after = table.station.getItemForDate(e.time.plusMinutes(3), table, true);
            assertEquals(e.type == DayEvent.HIGH_TIDE ? 9 : 8, after.type);
        }
        assertTrue(shown >= 3);
        assertEquals(View.INVISIBLE, table.findViewById(R.id.tideError).getVisibility());
    }

    // the table's station search: the list served for a typed name; the pick shows that station and is kept in the station file
    @Test
    public void picksStationFromServedList() throws Exception {
        TideActivityTable table = open("9414290");
        table.findViewById(R.id.menuSearch).performClick();
        ShadowLooper.idleMainLooper();
        BsvSearchDialog search = BsvSearchDialog.currentDialog;
        search.editFilter.setText("seattle");
        ViewGroup list = search.recyclerView;
        waitFor(table, () -> {
            search.refreshBilling();
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 800);
            return list.getChildCount() == 1;
        });
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        assertEquals("9447130", table.station.key);
        waitFor(table, () -> table.station.isLoaded());
        assertEquals("Seattle, WA", table.station.getName());

        StationManager kept = new StationManager();
        waitFor(table, () -> { kept.loadFromFile(table); return kept.getSize() > 0; });
        assertEquals("9447130", kept.getKey(0));

        // searched again: the typed name is the first row, marked as the last search, above the station picked
        table.findViewById(R.id.menuSearch).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup recent = BsvSearchDialog.currentDialog.recyclerView;
        recent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recent.layout(0, 0, 600, 800);
        assertEquals("seattle|" + table.getString(R.string.lastSearch) + "|", words((ViewGroup) recent.getChildAt(0)));
        assertTrue(words((ViewGroup) recent.getChildAt(1)).startsWith("Seattle, WA|"));
    }

    // the words of a list row, each text followed by '|'
    static String words(ViewGroup row) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof ViewGroup) s.append(words((ViewGroup) row.getChildAt(i)));
            else if (row.getChildAt(i) instanceof TextView) s.append(((TextView) row.getChildAt(i)).getText()).append('|');
        return s.toString();
    }

    // the table hidden by its menu button stays hidden after leaving the screen, returning, and opening it again
    @Test
    public void hiddenTableStaysHidden() {
        try {
            org.robolectric.android.controller.ActivityController<TideActivityTable> first = Robolectric.buildActivity(TideActivityTable.class,
                    new Intent().putExtra("StationKey", "9414290")).setup();
            first.get().findViewById(R.id.menuTable).performClick();
            first.pause().stop().restart().start().resume().pause().stop().destroy();
            TideActivityTable table = open("9414290");
            table.refresh();
            assertFalse(table.tableVisible);
            assertEquals(View.GONE, table.findViewById(R.id.listTides).getVisibility());
        } finally {
            PreferencesStorage.getInstance(null).putBoolean("ActivityTableVisible", true); // the default again
        }
    }

    // tide heights sent as steps from the last one: a step of zero, then a full value; a step of six bits
    @Test
    public void tideHeightsSentAsStepsAreRead() {
        assertEquals(java.util.Arrays.asList(0, 5), unnamed.Base64ValueDecoder.decodeValues(21, bits("100000" + "110" + "000000000101")));
        assertEquals(java.util.Arrays.asList(33), unnamed.Base64ValueDecoder.decodeValues(12, bits("100110" + "100001")));
    }

    static String bits(String bits) {
        byte[] bytes = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++)
            if (bits.charAt(i) == '1') bytes[i / 8] |= (byte) (0x80 >>> (i % 8));
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    // a station the server does not know: the table shows the error instead of the tides
    @Test
    public void unknownStationShowsError() throws Exception {
        TideActivityTable table = open("0000000");
        waitFor(table, () -> table.station.errorText != null);
        table.refresh();
        assertFalse(table.station.isLoaded());
        assertEquals(View.VISIBLE, table.findViewById(R.id.tideError).getVisibility());
    }

    // map menu → Options → TIDE → its "Sunrise, Sunset" box unticked: the station's tide table lists neither sunrises nor sunsets
    @Test
    public void sunBoxOfTheMapsTideOptionsTakesSunrisesAndSunsetsOffTheTable() throws Exception {
        try {
            com.Galrarel.Map.USARadarActivity map = com.Galrarel.Map.USARadarActivityTest.startMap();
            Shadows.shadowOf(map).clickMenuItem(R.id.Options);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tideOptions).performClick();
            ShadowLooper.idleMainLooper();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.IDSun).performClick();
            TideActivityTable table = open("8518750");
            waitFor(table, () -> table.station.isLoaded() && table.adapter != null);
            int tides = 0;
            for (DayEvent e : table.adapter.tideItems) {
                assertTrue(e.getFullText(table, true), e.type != DayEvent.SUN_RISE && e.type != DayEvent.SUN_SET);
                if (e.type == DayEvent.HIGH_TIDE) tides++;
            }
            assertTrue(tides > 1);
        } finally {
            PreferencesStorage.getInstance(null).putBoolean("SunRise", true); // the default again
            PreferencesStorage.getInstance(null).putBoolean("SunSet", true);
        }
    }

    // table → Options → Time zone: the station's own; back at the table, each tide is listed under its own day in that zone
    @Test
    public void tidesStayUnderTheirDayInTheZonePicked() throws Exception {
        TideActivityTable table = open("8518750");
        waitFor(table, () -> table.station.isLoaded() && table.adapter != null);
        table.findViewById(R.id.menuOptions).performClick();
        TideActivityConfig config = Robolectric.buildActivity(TideActivityConfig.class, Shadows.shadowOf(table).getNextStartedActivity()).setup().get();
        config.findViewById(R.id.option_unit_group).performClick();
        ((Spinner) config.findViewById(R.id.option_time_zone_value)).setSelection(0);
        ShadowLooper.idleMainLooper();
        config.findViewById(R.id.ok).performClick();
        table.refresh();
        DayEvent day = null;
        int tides = 0;
        for (DayEvent e : table.adapter.tideItems) {
            if (e.type == DayEvent.DATE_MARKER) day = e;
            else if (day != null) {
                tides++;
                assertTrue(e.getTimeForContext(table) + " under " + day.getDayLabel(table), TideDate.isSameDate(e.getTimeForContext(table), day.getTimeForContext(table)));
            }
        }
        assertTrue(tides > 4);
        PreferencesStorage.instance = null; // the settings live in statics, which outlive one test in the sandbox
        PreferencesStorage.timeZoneCache = -1;
    }
}
