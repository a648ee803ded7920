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

// After an update (an older version seen last) the map shows what's new once; "Later" closes it and postpones it.
@RunWith(RobolectricTestRunner.class)
public class WhatsNewDialogTest {
    @Test
    public void anUpdateShowsWhatsNew() throws Exception {
        LocalWeatherServer.start();
        PreferencesStorage preferences = PreferencesStorage.getInstance(RuntimeEnvironment.getApplication());
        preferences.putString("LastVersion", "0.9.0");
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        WhatsNewDialog dialog = (WhatsNewDialog) activity.getSupportFragmentManager().findFragmentByTag("BsvDialogWhatNews");
        assertNotNull(dialog);
        assertEquals(AppInfo.getVersionName(activity), preferences.getString("LastVersion", null));
        dialog.getDialog().findViewById(R.id.Later).performClick();
        assertTrue(preferences.getLong("LaterTime", 0) > System.currentTimeMillis());
    }
}
