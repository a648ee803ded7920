/*
 * Adds nothing of its own; all behavior is inherited from GalrarelWeatherClockWidget.
 */
package com.Galrarel.Map;

public class GalrarelWeatherWindWidget11 extends GalrarelWeatherClockWidget {
}
