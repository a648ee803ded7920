/*
 * Checks that requestRefresh stores a tapped point, with its longitude brought into the world's
 * range, and marks a refresh as pending without resolving a city yet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityMapThreadTest {
    @Test
    public void tappedPointIsBroughtIntoTheWorldAndQueued() {
        Context context = RuntimeEnvironment.getApplication();
        // The settings have to be set up before getInstance hands them to the thread.
        MapWidgetSettings.initStatic(context);
        CityMapThread thread = new CityMapThread("AddCityOnMapThread");
        thread.mapActivity = MapWidgetSettings.getInstance(context);

        // 190 lies past 180, so it wraps to 190 - 360 = -170; latitude 40.5 stays as it is.
        thread.requestRefresh(40.5, 190.0);

        assertEquals(40.5, thread.latitude, 0.0);
        assertEquals(-170.0, thread.longitude, 0.0);
        assertTrue(thread.refreshPending);
        // The point is only queued, so no city has been found yet.
        assertNull(thread.getCity());
    }
}
