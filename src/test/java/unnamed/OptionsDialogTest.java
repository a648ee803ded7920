package unnamed;

import android.app.Dialog;
import android.widget.CheckBox;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LocalWeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The Options dialog's update row opens the update schedule (dialog 10), whose switch stores its setting.
@RunWith(RobolectricTestRunner.class)
public class OptionsDialogTest {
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
    }
}
