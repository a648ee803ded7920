/*
 * Clock widget provider under its own class name, same update behaviour.
 */
package com.Galrarel.Map;

public class GalrarelWeatherClockWidget22 extends GalrarelWeatherClockWidget {
}
