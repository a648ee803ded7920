/*
 * Opens the map screen under Robolectric and clicks Options, then About. It then checks that the
 * newest dialog is a showing AboutDialog whose version line is built from the translated label and
 * AppInfo's version name.
 */
package unnamed;

import android.app.Dialog;
import android.widget.TextView;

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
import static org.robolectric.Shadows.shadowOf;

// The map's Options menu, then About, opens the about dialog with the installed version.
@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {
    @Test
    public void aboutOpensFromTheMapOptionsWithTheVersion() throws Exception {
        LocalWeatherServer.start();
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        // The assertion fails if the Options item is not handled by the activity's menu.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.Options));
        ShadowDialog.getLatestDialog().findViewById(R.id.About).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's string is the failure message, so a failed check shows which dialog came
        // last.
        assertTrue(String.valueOf(dialog), dialog instanceof AboutDialog && dialog.isShowing());
        String version = ((TextView) dialog.findViewById(R.id.IDAboutVersion)).getText().toString();
        // The label and the version are joined by a bare colon, with no space after it.
        assertEquals(activity.Translate(R.string.id_Version) + ":" + AppInfo.getVersionName(activity), version);
    }
}
