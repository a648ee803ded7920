package com.Galrarel.Map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;
import unnamed.UsaRadarItemList;
import unnamed.WeatherMapOptions;

@RunWith(RobolectricTestRunner.class)
public class USARadarActivityTest {

    private USARadarActivity startMap() throws Exception {
        server.LocalWeatherServer.start();
        PreferencesStorage.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putLong("ConsentTime", 1L);
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    // the radar frame list comes from the local server stand-in (radservices.aspx) through the radar update threads
    @Test
    public void loadsRadarFramesFromServer() throws Exception {
        USARadarActivity activity = startMap();
        UsaRadarItemList radar = null;
        for (int i = 0; i < 100 && (radar == null || !radar.hasItems()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            radar = MapWidgetSettings.getInstance(activity).getLayer(0);
        }
        assertNotNull(radar);
        assertTrue(radar.hasItems());
    }

    @Test
    public void optionsMenuOpensMapOptions() throws Exception {
        USARadarActivity activity = startMap();
        shadowOf(activity).clickMenuItem(R.id.Options);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WeatherMapOptions);
    }

    @Test
    public void longPressOpensContextMenu() throws Exception {
        USARadarActivity activity = startMap();
        activity.onMapLongClick(new LatLng(40.71, -74.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("BsvMapDialogContextMenu"));
    }
}
