package com.galrarel.tide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Galrarel.Map.R;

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

    // the options' rows tell what they set: the sun, moon and now switches have their words, the line width row its own
    @Test
    public void optionRowsHaveTheirWords() {
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putLong("AdsPesronalised", 0L);
        TideActivityConfig config = Robolectric.buildActivity(TideActivityConfigWidgetGraph.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8)).setup().get();
        config.findViewById(R.id.option_size_color).performClick();
        config.findViewById(R.id.option_sun_group).performClick();
        assertEquals(config.getString(R.string.core_line_width) + " - " + config.getString(R.string.GraphView),
                ((TextView) config.findViewById(R.id.option_line_size)).getText().toString());
        for (int id : new int[] {R.id.option_now, R.id.option_sunrise, R.id.option_sunset, R.id.option_moonrise, R.id.option_moonset})
            assertTrue(config.findViewById(id).getVisibility() == View.VISIBLE && ((TextView) config.findViewById(id)).getText().length() > 0);
    }
}
