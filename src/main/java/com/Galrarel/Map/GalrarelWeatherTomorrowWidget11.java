/*
 * Adds nothing of its own; all behavior is inherited from GalrarelWeatherClockWidget.
 */
package com.Galrarel.Map;

public class GalrarelWeatherTomorrowWidget11 extends GalrarelWeatherClockWidget {
}
