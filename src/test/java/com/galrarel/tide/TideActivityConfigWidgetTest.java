package com.galrarel.tide;

import static org.junit.Assert.assertEquals;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferencesStorage;
import unnamed.StationManager;

@RunWith(RobolectricTestRunner.class)
public class TideActivityConfigWidgetTest {
    // the tide widget's options keep the station chosen for that widget
    @Test
    public void savesItsStation() {
        // consent already given, so the options screen stays open
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putLong("AdsPesronalised", 0L);
        TideActivityConfigWidget config = Robolectric.buildActivity(TideActivityConfigWidget.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
        config.setStation("8518750");
        assertEquals("8518750", PreferencesStorage.getInstance(config).getString("WidgetStation_7", null));
        assertEquals("8518750", StationManager.getInstance(config).getWidgetStationKey(7, config));
    }
}
