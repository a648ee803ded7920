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

import static org.junit.Assert.assertTrue;

// The map's about entry opens the about dialog with the installed version.
@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {
    @Test
    public void aboutOpensWithTheVersion() throws Exception {
        LocalWeatherServer.start();
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        GalrarelActivity.showDialogEx1(GalrarelActivity.DIALOG_ABOUT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof AboutDialog && dialog.isShowing());
        String version = ((TextView) dialog.findViewById(R.id.IDAboutVersion)).getText().toString();
        assertTrue(version, version.endsWith(":" + AppInfo.getVersionName(activity)));
    }
}
