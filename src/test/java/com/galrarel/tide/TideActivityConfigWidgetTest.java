package com.galrarel.tide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import com.Galrarel.Map.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DialogDetails;
import unnamed.PreferencesStorage;
import unnamed.StationManager;

@RunWith(RobolectricTestRunner.class)
public class TideActivityConfigWidgetTest {
    // the tide widget's options keep the station chosen for that widget; its station row opens the station map at that
    // station's dialog, whose pick, after a look at the map's table and Back, keeps the station for that widget
    @Test
    public void savesItsStation() throws Exception {
        server.LocalWeatherServer.start();
        // consent already given, so the options screen stays open
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putLong("AdsPesronalised", 0L);
        TideActivityConfigWidget config = Robolectric.buildActivity(TideActivityConfigWidget.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        config.setStation("8518750");
        assertEquals("8518750", PreferencesStorage.getInstance(config).getString("WidgetStation_7", null));
        assertEquals("8518750", StationManager.getInstance(config).getWidgetStationKey(7, config));

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        config.findViewById(R.id.appwidget_station).performClick();
        ActivityController<TideActivityMap> map = Robolectric.buildActivity(TideActivityMap.class, Shadows.shadowOf(config).getNextStartedActivity()).setup();
        for (int i = 0; i < 200 && DialogDetails.currentDialog == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            map.get().refresh();
        }
        map.get().findViewById(R.id.table).performClick();
        assertEquals(TideActivityTable.class.getName(), Shadows.shadowOf(map.get()).getNextStartedActivity().getComponent().getClassName());
        map.pause().stop().restart().resume();
        DialogDetails.currentDialog.findView(R.id.menuSelectStationOnWidget).performClick();
        Intent options = Shadows.shadowOf(map.get()).getNextStartedActivity();
        assertNotNull(options);
        assertEquals(7, options.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        map.pause().stop().destroy(); // the dialog stops with it (DialogDetails.currentDialog, a static, cleared)
    }

    // the station map's share button: the map's picture goes to the chooser as a URI the app picked reads, one that passes
    // the check Android 7 and later make of an intent leaving the app (a file:// URI of the app's cache throws there)
    @Test
    public void stationMapsShareSendsAPictureThatLeavesTheApp() throws Exception {
        server.LocalWeatherServer.start();
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putLong("AdsPesronalised", 0L);
        TideActivityConfigWidget config = Robolectric.buildActivity(TideActivityConfigWidget.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        config.findViewById(R.id.appwidget_station).performClick();
        ActivityController<TideActivityMap> map = Robolectric.buildActivity(TideActivityMap.class, Shadows.shadowOf(config).getNextStartedActivity()).setup();
        map.get().findViewById(R.id.share).performClick();
        ShadowLooper.idleMainLooper(); // the map's snapshot
        Intent chooser = Shadows.shadowOf(map.get()).getNextStartedActivity();
        Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(BitmapFactory.decodeStream(map.get().getContentResolver().openInputStream(picture)));
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try { // what startActivity does with the intent on a device
            ReflectionHelpers.callInstanceMethod(chooser, "migrateExtraStreamToClipData", ReflectionHelpers.ClassParameter.from(Context.class, map.get()));
            ReflectionHelpers.callInstanceMethod(chooser, "prepareToLeaveProcess", ReflectionHelpers.ClassParameter.from(Context.class, map.get()));
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        map.pause().stop().destroy();
    }

    // the options' rows tell what they set: the widget's header, sun, moon and now switches have their words, the line width row its own
    @Test
    public void optionRowsHaveTheirWords() {
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putLong("AdsPesronalised", 0L);
        TideActivityConfig config = Robolectric.buildActivity(TideActivityConfigWidgetGraph.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8)).setup().get();
        config.findViewById(R.id.option_size_color).performClick();
        config.findViewById(R.id.option_sun_group).performClick();
        assertEquals(config.getString(R.string.core_line_width) + " - " + config.getString(R.string.GraphView),
                ((TextView) config.findViewById(R.id.option_line_size)).getText().toString());
        for (int id : new int[] {R.id.option_widget_caption, R.id.option_now, R.id.option_sunrise, R.id.option_sunset, R.id.option_moonrise, R.id.option_moonset})
            assertTrue(config.findViewById(id).getVisibility() == View.VISIBLE && ((TextView) config.findViewById(id)).getText().length() > 0);
    }
}
