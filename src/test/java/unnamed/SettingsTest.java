package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    // a box unticked in the 10-day options dialog is still off after save and a fresh load of the options file
    @Test
    public void optionChangedInDialogSurvivesSaveAndFreshLoad() {
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        Options10DayDialog dialog = new Options10DayDialog(activity);
        dialog.show();
        CheckBox moon = (CheckBox) dialog.findViewById(R.id.IDShowMoon);
        assertTrue(moon.isChecked());
        moon.setChecked(false);
        assertTrue(MapWidgetSettings.getInstance(activity).save(activity));

        MapWidgetSettings fresh = new MapWidgetSettings(activity);
        fresh.loadFast(activity);
        assertFalse(fresh.options.getBoolean("ShowMoon_0", true));
    }

    // the alert switch is read under the key its writer uses
    @Test
    public void alertSwitchReadsTheKeyItsWriterWrites() {
        Context context = RuntimeEnvironment.getApplication();
        MapWidgetSettings settings = new MapWidgetSettings(context);
        settings.setEnableAlert(context, false);
        assertFalse(settings.isAlertEnabled());
    }
}
