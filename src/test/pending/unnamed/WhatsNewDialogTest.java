package unnamed;

import com.Galrarel.Map.USARadarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalWeatherServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

// A first start (no version seen yet) shows what's new; "Later" closes it.
@RunWith(RobolectricTestRunner.class)
public class WhatsNewDialogTest {
    @Test
    public void firstStartShowsWhatsNew() throws Exception {
        LocalWeatherServer.start();
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        WhatsNewDialog dialog = (WhatsNewDialog) activity.getSupportFragmentManager().findFragmentByTag("BsvDialogWhatNews");
        assertNotNull(dialog);
        assertTrue(PreferencesStorage.getInstance(activity).getString("LastVersion", null) != null);
    }
}
