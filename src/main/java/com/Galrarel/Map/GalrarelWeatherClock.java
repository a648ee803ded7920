/*
 * Declares an Activity subclass with no members, so it keeps Activity's default behavior.
 */
package com.Galrarel.Map;

import android.app.Activity;

public class GalrarelWeatherClock extends Activity {
}
