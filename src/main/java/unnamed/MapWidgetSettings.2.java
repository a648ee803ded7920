package unnamed;

import com.Galrarel.Map.R;

public final class MapWidgetSettings extends WeatherWidgetBase {

    public int defaultUpdateInterval;

    public WidgetFactory iconSource;

    // Picks the drawable for a weather code in the given icon style and size; clear-night codes go to getIconId.
    public static int getWeatherIcon(int dropDownPos, int weatherCode, int iconSize, int demoIconPos, boolean isDay) {
        if (dropDownPos == 3) {
            switch (weatherCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 17:
                case 35:
                case 37:
                case 38:
                    return R.drawable.classic_storm_96;
                case 5:
                case 6:
                case 7:
                    return R.drawable.classic_rain_snow_96;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 18:
                case 39:
                case 40:
                    return R.drawable.classic_rain_96;
                case 13:
                case 14:
                case 15:
                case 16:
                case 41:
                case 42:
                case 43:
                    return R.drawable.classic_snow_96;
                case 19:
                case 20:
                case 21:
                case 22:
                    return R.drawable.classic_fog_96;
                case 23:
                case 24:
                    return R.drawable.classic_windy_96;
                case 25:
                    return R.drawable.classic_frigid_96;
                case 26:
                case 27:
                    return R.drawable.classic_cloud_96;
                case 28:
                    return R.drawable.classic_sun_cloud_96;
                case 29:
                    return R.drawable.classic_cloud_96;
                case 30:
                    return R.drawable.classic_sun_cloud_96;
                case 31:
                    return R.drawable.classic_moon_96;
                case 32:
                    return R.drawable.classic_sun_96;
                case 33:
                    return R.drawable.classic_moon_96;
                case 34:
                    return R.drawable.classic_sun_cloud_96;
                case 36:
                    return R.drawable.classic_sun_96;
                case 45:
                    return R.drawable.classic_rain_96;
                case 46:
                    return R.drawable.classic_snow_96;
                case 47:
                    return R.drawable.classic_storm_96;
                case 56:
                case 57:
                    return R.drawable.classic_rain_96;
                case 58:
                case 59:
                    return R.drawable.classic_snow_96;
                default:
                    return R.drawable.classic_na_96;
            }
        }
        if (dropDownPos == 2 && iconSize < 60) {
            switch (weatherCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 17:
                case 35:
                case 37:
                case 38:
                    return R.drawable.real_storm50;
                case 5:
                case 6:
                case 7:
                    return R.drawable.real_snow_rain50;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 18:
                case 39:
                case 40:
                    return R.drawable.real_rain50;
                case 13:
                case 14:
                case 15:
                case 16:
                case 41:
                case 42:
                case 43:
                    return R.drawable.real_snow50;
                case 19:
                    return R.drawable.real_dust50;
                case 20:
                    return R.drawable.real_fog50;
                case 21:
                    if (isDay)
                        return R.drawable.real_haze50;
                    else return R.drawable.real_haze_moon50;
                case 22:
                    if (isDay)
                        return R.drawable.real_smoke50;
                    else return R.drawable.real_haze_moon50;
                case 23:
                case 24:
                    return R.drawable.real_windy50;
                case 25:
                    return R.drawable.real_frigid50;
                case 26:
                case 27:
                    return R.drawable.real_cloud50;
                case 28:
                    return R.drawable.real_sun_cloud50;
                case 29:
                    return R.drawable.real_cloud50;
                case 30:
                    return R.drawable.real_sun_cloud50;
                case 31:
                    return getIconId(demoIconPos, dropDownPos, iconSize);
                case 32:
                    return R.drawable.real_sun50;
                case 33:
                    return getIconId(demoIconPos, dropDownPos, iconSize);
                case 34:
                    return R.drawable.real_sun_cloud50;
                case 36:
                    return R.drawable.real_sun50;
                case 45:
                    return R.drawable.real_rain50;
                case 46:
                    return R.drawable.real_snow50;
                case 47:
                    return R.drawable.real_storm50;
                case 56:
                    return R.drawable.cloud_slight_rain50;
                case 57:
                    return R.drawable.real_rain_big_50;
                case 58:
                case 59:
                    return R.drawable.real_snow50;
                default:
                    return R.drawable.classic_na_64_1;
            }
        }
        if (dropDownPos == 2 && iconSize < 120) {
            switch (weatherCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 17:
                case 35:
                case 37:
                case 38:
                    return R.drawable.real_storm50x2x;
                case 5:
                case 6:
                case 7:
                    return R.drawable.real_snow_rain50x2x;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 18:
                case 39:
                case 40:
                    return R.drawable.real_rain50x2x;
                case 13:
                case 14:
                case 15:
                case 16:
                case 41:
                case 42:
                case 43:
                    return R.drawable.real_snow50x2x;
                case 19:
                    return R.drawable.real_dust50x2x;
                case 20:
                    return R.drawable.real_fog50x2x;
                case 21:
                    if (isDay)
                        return R.drawable.real_haze50x2x;
                    else
                        return R.drawable.real_haze_moon50x2x;
                case 22:
                    if (isDay)
                        return R.drawable.real_smoke50x2x;
                    else return R.drawable.real_haze_moon50x2x;
                case 23:
                case 24:
                    return R.drawable.real_windy50x2x;
                case 25:
                    return R.drawable.real_frigid50x2x;
                case 26:
                case 27:
                    return R.drawable.real_cloud50x2x;
                case 28:
                    return R.drawable.real_sun_cloud50x2x;
                case 29:
                    return R.drawable.real_cloud50x2x;
                case 30:
                    return R.drawable.real_sun_cloud50x2x;
                case 31:
                    return getIconId(demoIconPos, dropDownPos, iconSize);
                case 32:
                    return R.drawable.real_sun50x2x;
                case 33:
                    return getIconId(demoIconPos, dropDownPos, iconSize);
                case 34:
                    return R.drawable.real_sun_cloud50x2x;
                case 36:
                    return R.drawable.real_sun50x2x;
                case 45:
                    return R.drawable.real_rain50x2x;
                case 46:
                    return R.drawable.real_snow50x2x;
                case 47:
                    return R.drawable.real_storm50x2x;
                case 56:
                    return R.drawable.cloud_slight_rain50x2x;
                case 57:
                    return R.drawable.real_rain_big_50x2x;
                case 58:
                case 59:
                    return R.drawable.real_snow50x2x;
                default:
                    return R.drawable.classic_na_64_1;
            }
        }
        if (dropDownPos != 2 && iconSize <= 240) {
            if (dropDownPos == 1 && iconSize < 32) {
                switch (weatherCode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 17:
                    case 35:
                    case 37:
                    case 38:
                        return R.drawable.symbols_storm_25;
                    case 5:
                    case 6:
                    case 7:
                        return R.drawable.symbols_rain_snow_25;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 18:
                    case 39:
                    case 40:
                        return R.drawable.symbols_rain_25;
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        return R.drawable.symbols_snow_25;
                    case 19:
                        return R.drawable.symbols_dust_25;
                    case 20:
                        return R.drawable.symbols_fog_25;
                    case 21:
                        return R.drawable.symbols_haze_25;
                    case 22:
                        return R.drawable.symbols_smoke_25;
                    case 23:
                    case 24:
                        return R.drawable.symbols_windy_25;
                    case 25:
                        return R.drawable.symbols_frigid_25;
                    case 26:
                    case 27:
                        return R.drawable.symbols_cloud_25;
                    case 28:
                        return R.drawable.symbols_sun_cloud_25;
                    case 29:
                        return R.drawable.symbols_cloud_25;
                    case 30:
                        return R.drawable.symbols_sun_cloud_25;
                    case 31:
                        return getIconId(demoIconPos, dropDownPos, iconSize);
                    case 32:
                        return R.drawable.symbols_sun_25;
                    case 33:
                        return getIconId(demoIconPos, dropDownPos, iconSize);
                    case 34:
                        return R.drawable.symbols_sun_cloud_25;
                    case 36:
                        return R.drawable.symbols_sun_25;
                    case 41:
                    case 42:
                    case 43:
                        return R.drawable.symbols_snow_25;
                    case 45:
                        return R.drawable.symbols_rain_25;
                    case 46:
                        return R.drawable.symbols_snow_25;
                    case 47:
                        return R.drawable.symbols_storm_25;
                    case 56:
                        return R.drawable.symbols_rain_small_25;
                    case 57:
                        return R.drawable.symbols_rain_big_25;
                    case 58:
                        return R.drawable.symbols_snow_small_25;
                    case 59:
                        return R.drawable.symbols_snow_big_25;
                    default:
                        return R.drawable.symbols_na_25;
                }
            }
            if (dropDownPos == 0 && iconSize < 32) {
                switch (weatherCode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 17:
                    case 35:
                    case 37:
                    case 38:
                        return R.drawable.classic_storm_24_1;
                    case 5:
                    case 6:
                    case 7:
                        return R.drawable.classic_rain_snow_24_1;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 18:
                    case 39:
                    case 40:
                        return R.drawable.classic_rain_24_1;
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        return R.drawable.classic_snow_24_1;
                    case 19:
                        if (isDay)
                            return R.drawable.classic_dust_24_1;
                        else
                            return R.drawable.classic_fog_24_1;
                    case 20:
                        return R.drawable.classic_fog_24_1;
                    case 21:
                        if (isDay)
                            return R.drawable.classic_haze_24_1;
                        else
                            return R.drawable.classic_fog_24_1;
                    case 22:
                        if (isDay)
                            return R.drawable.classic_smoke_24_1;
                        else
                            return R.drawable.classic_fog_24_1;
                    case 23:
                    case 24:
                        return R.drawable.classic_windy_24_1;
                    case 25:
                        return R.drawable.classic_frigid_24_1;
                    case 26:
                    case 27:
                        return R.drawable.classic_cloud_24_1;
                    case 28:
                        return R.drawable.classic_sun_cloud_24_1;
                    case 29:
                        return R.drawable.classic_cloud_24_1;
                    case 30:
                        return R.drawable.classic_sun_cloud_24_1;
                    case 31:
                        return getIconId(demoIconPos, dropDownPos, iconSize);
                    case 32:
                        return R.drawable.classic_sun_24_1;
                    case 33:
                        return getIconId(demoIconPos, dropDownPos, iconSize);
                    case 34:
                        return R.drawable.classic_sun_cloud_24_1;
                    case 36:
                        return R.drawable.classic_sun_24_1;
                    case 41:
                    case 42:
                    case 43:
                        return R.drawable.classic_snow_24_1;
                    case 45:
                        return R.drawable.classic_rain_24_1;
                    case 46:
                        return R.drawable.classic_snow_24_1;
                    case 47:
                        return R.drawable.classic_storm_24_1;
                    case 56:
                        return R.drawable.classic_rain_small_24_1;
                    case 57:
                        return R.drawable.classic_rain_big_24_1;
                    case 58:
                        return R.drawable.classic_snow_small_24_1;
                    case 59:
                        return R.drawable.classic_snow_big_24_1;
                    default:
                        return R.drawable.classic_na_24_1;
                }
            }
            boolean classic = dropDownPos == 0;
            switch (weatherCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 5:
                case 6:
                case 7:
                    return classic ? R.drawable.classic_rain_snow_64_1 : R.drawable.symbols_rain_snow_64_1;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    return classic ? R.drawable.classic_rain_64_1 : R.drawable.symbols_rain_64_1;
                case 13:
                case 14:
                case 15:
                case 16:
                    return classic ? R.drawable.classic_snow_64_1 : R.drawable.symbols_snow_64_1;
                case 17:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 18:
                    return classic ? R.drawable.classic_rain_64_1 : R.drawable.symbols_rain_64_1;
                case 19:
                    if (isDay)
                        return classic ? R.drawable.classic_dust_64_1 : R.drawable.symbols_dust_64_1;
                    else
                        return classic ? R.drawable.classic_fog_64_1 : R.drawable.symbols_dust_64_1;
                case 20:
                    return classic ? R.drawable.classic_fog_64_1 : R.drawable.symbols_fog_64_1;
                case 21:
                    if (isDay)
                        return classic ? R.drawable.classic_haze_64_1 : R.drawable.symbols_haze_64_1;
                    else
                        return classic ? R.drawable.classic_fog_64_1 : R.drawable.symbols_haze_64_1;
                case 22:
                    if (isDay)
                        return classic ? R.drawable.classic_smoke_64_1 : R.drawable.symbols_smoke_64_1;
                    else
                        return classic ? R.drawable.classic_fog_64_1 : R.drawable.symbols_smoke_64_1;
                case 23:
                case 24:
                    return classic ? R.drawable.classic_windy_64_1 : R.drawable.symbols_windy_64_1;
                case 25:
                    return classic ? R.drawable.classic_frigid_64_1 : R.drawable.symbols_frigid_64_1;
                case 26:
                case 27:
                    return classic ? R.drawable.classic_cloud_64_1 : R.drawable.symbols_cloud_64_1;
                case 28:
                    return classic ? R.drawable.classic_sun_cloud_64_1 : R.drawable.symbols_sun_cloud_64_1;
                case 29:
                    return classic ? R.drawable.classic_cloud_64_1 : R.drawable.symbols_cloud_64_1;
                case 30:
                    return classic ? R.drawable.classic_sun_cloud_64_1 : R.drawable.symbols_sun_cloud_64_1;
                case 31:
                    return getIconId(demoIconPos, dropDownPos, 64);
                case 32:
                    return classic ? R.drawable.classic_sun_64_1 : R.drawable.symbols_sun_64_1;
                case 33:
                    return getIconId(demoIconPos, dropDownPos, 64);
                case 34:
                    return classic ? R.drawable.classic_sun_cloud_64_1 : R.drawable.symbols_sun_cloud_64_1;
                case 35:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 36:
                    return classic ? R.drawable.classic_sun_64_1 : R.drawable.symbols_sun_64_1;
                case 37:
                case 38:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 39:
                case 40:
                    return classic ? R.drawable.classic_rain_64_1 : R.drawable.symbols_rain_64_1;
                case 41:
                case 42:
                case 43:
                    return classic ? R.drawable.classic_snow_64_1 : R.drawable.symbols_snow_64_1;
                case 44:
                    return classic ? R.drawable.classic_na_64_1 : R.drawable.symbols_na_64_1;
                case 45:
                    return classic ? R.drawable.classic_rain_64_1 : R.drawable.symbols_rain_64_1;
                case 46:
                    return classic ? R.drawable.classic_snow_64_1 : R.drawable.symbols_snow_64_1;
                case 47:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 48:
                    return classic ? R.drawable.classic_na_64_1 : R.drawable.symbols_na_64_1;
                case 56:
                    return classic ? R.drawable.classic_rain_small_64_1 : R.drawable.symbols_rain_small_64_1;
                case 57:
                    return classic ? R.drawable.classic_rain_big_64_1 : R.drawable.symbols_rain_big_64_1;
                case 58:
                    return classic ? R.drawable.classic_snow_small_64_1 : R.drawable.symbols_snow_small_64_1;
                case 59:
                    return classic ? R.drawable.classic_snow_big_64_1 : R.drawable.symbols_snow_big_64_1;
                default:
                    return classic ? R.drawable.classic_na_64_1 : R.drawable.symbols_na_64_1;
            }
        }
        switch (weatherCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 17:
            case 35:
            case 37:
            case 38:
                return R.drawable.storm;
            case 5:
            case 6:
            case 7:
                return R.drawable.snow_rain;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return R.drawable.rain;
            case 13:
            case 14:
            case 15:
            case 16:
            case 41:
            case 42:
            case 43:
                return R.drawable.snow;
            case 18:
                return R.drawable.rain;
            case 19:
                return R.drawable.dust;
            case 20:
                return R.drawable.fog;
            case 21:
                if (isDay)
                    return R.drawable.haze;
                else
                    return R.drawable.haze_moon;
            case 22:
                if (isDay)
                    return R.drawable.smoke;
                else
                    return R.drawable.haze_moon;
            case 23:
            case 24:
                return R.drawable.windy;
            case 25:
                return R.drawable.frigid;
            case 26:
            case 27:
                return R.drawable.cloud;
            case 28:
                return R.drawable.sun_cloud;
            case 29:
                return R.drawable.cloud;
            case 30:
                return R.drawable.sun_cloud;
            case 31:
                return getIconId(demoIconPos, dropDownPos, iconSize);
            case 32:
                return R.drawable.sun;
            case 33:
                return getIconId(demoIconPos, dropDownPos, iconSize);
            case 34:
                return R.drawable.sun_cloud;
            case 36:
                return R.drawable.sun;
            case 39:
            case 40:
                return R.drawable.rain;
            case 45:
                return R.drawable.rain;
            case 46:
                return R.drawable.snow;
            case 47:
                return R.drawable.storm;
            case 56:
                return R.drawable.cloud_slight_rain;
            case 57:
                return R.drawable.rain_big;
            case 58:
            case 59:
                return R.drawable.snow;
            default:
                return R.drawable.classic_na_64_1;
        }
    }

}
