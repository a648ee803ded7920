/*
 * Declares a subclass of GalrarelWeatherClockWidget that adds no members of its own.
 */
package com.Galrarel.Map;

public class GalrarelWeatherBarometerWidget11 extends GalrarelWeatherClockWidget {
}
