package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.Galrarel.Map.USARadarActivityTest;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.LocalWeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    // map menu → Options → map type: the map shows each pick on its next tick (0, 7, 8 the plain map), and the last after a new start
    @Test
    public void mapTypePickedInOptionsIsShownAndKept() throws Exception {
        int[] shown = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID};
        USARadarActivity activity = USARadarActivityTest.startMap();
        for (int i = 0; i < shown.length; i++) {
            shadowOf(activity).clickMenuItem(R.id.Options);
            ShadowDialog.getLatestDialog().findViewById(R.id.mapType).performClick();
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(i);
            for (int tick = 0; tick < 30 && activity.getGoogleMap().getMapType() != shown[i]; tick++) {
                Thread.sleep(100); // the map's timer ticks each second
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(shown[i], activity.getGoogleMap().getMapType());
        }
        PreferencesStorage.instance = null; // a new start reads the stored type, not the kept one
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, USARadarActivityTest.startMap().getGoogleMap().getMapType());
    }
}
