/*
 * Both tests mark an update by storing an older LastVersion, start the local weather server, build
 * the map activity and find the dialog by its fragment tag before pressing its buttons.
 */
package unnamed;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalWeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// After an update (an older version seen last) the map shows what's new once; "Later" closes it and postpones it.
@RunWith(RobolectricTestRunner.class)
public class WhatsNewDialogTest {
    /**
     * Runs before each test so every test begins with no stored settings object and the dialog not
     * yet created; without it a test would inherit state left by another.
     */
    @org.junit.Before
    public void newStart() {
        PreferencesStorage.instance = null; // the settings live in statics, which outlive one test in the sandbox
        WhatsNewDialog.mCreated = false;
    }

    @Test
    public void anUpdateShowsWhatsNew() throws Exception {
        LocalWeatherServer.start();
        PreferencesStorage preferences = PreferencesStorage.getInstance(RuntimeEnvironment.getApplication());
        // 0.9.0 stands as older than the running version, which is what makes the dialog appear.
        preferences.putString("LastVersion", "0.9.0");
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        WhatsNewDialog dialog = (WhatsNewDialog) activity.getSupportFragmentManager().findFragmentByTag("BsvDialogWhatNews");
        assertNotNull(dialog);
        // Showing the dialog records the current version as last seen, so it will not appear again
        // on the next start.
        assertEquals(AppInfo.getVersionName(activity), preferences.getString("LastVersion", null));
        dialog.getDialog().findViewById(R.id.Later).performClick();
        assertTrue(preferences.getLong("LaterTime", 0) > System.currentTimeMillis());
    }

    // "Send report" in what's new hands a report to the system's chooser from the map
    @Test
    public void sendReportInWhatsNewOpensTheChooser() throws Exception {
        LocalWeatherServer.start();
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putString("LastVersion", "0.9.0");
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        WhatsNewDialog dialog = (WhatsNewDialog) activity.getSupportFragmentManager().findFragmentByTag("BsvDialogWhatNews");
        shadowOf(activity).clickMenuItem(R.id.Options); // the map's Options → Radar → Period Count 2
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.IDRadarText).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.periodCount).performClick();
        // Item 1 is the second entry of the period list, which the final assertion expects to have
        // stored 2.
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        // Drops activities started during setup and the menu clicks, so the next one read is the
        // one sendReport starts.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getDialog().findViewById(R.id.sendReport).performClick();
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        // Restored before the assertion so the default comes back even when the check fails.
        MapWidgetSettings.getInstance(activity).setIntOption(activity, 6, "USARadarFramesCount"); // the default again, for the next tests
        // The report lists settings one per line as name, tab, value, then CRLF.
        assertTrue(text, text.contains("USARadarFramesCount:\t2\r\n"));
    }
}
