/*
 * Holds one dated event: a type code, its moment and an integer value. It renders the event as a
 * localized label or a short value string. Types 1 and 2 carry a measured value that is converted
 * by unit. Types 3 to 6 map to the sunrise, sunset, moonrise and moonset resources and yield a
 * fixed symbol string.
 */
package unnamed;

import com.Galrarel.Map.R;

import java.util.Date;

public final class TideEvent {
    public Date cachedCal;
    public final Date time;
    public final int value;
    public final int type;

    public TideEvent(int type, Date time, int value) {
        cachedCal = null;
        this.time = time;
        this.value = value;
        this.type = type;
    }

    /**
     * The matching string resource is looked up through AppContext.instance, while weatherData is
     * only null-checked through getClass. Unknown types give "?".
     */
    public final String getLabel(CityWeatherForecast weatherData) {
        if (type == 3) {
            weatherData.app.getClass();
            return AppContext.instance.getString(R.string.id_Sunrise_0_0_352);
        } else if (type == 4) {
            weatherData.app.getClass();
            return AppContext.instance.getString(R.string.id_Sunset_0_0_353);
        } else if (type == 5) {
            weatherData.app.getClass();
            return AppContext.instance.getString(R.string.id_Moonrise_0_0_416);
        } else if (type == 6) {
            weatherData.app.getClass();
            return AppContext.instance.getString(R.string.id_Moonset_0_0_417);
        } else if (type == 1) {
            weatherData.app.getClass();
            return AppContext.instance.getString(R.string.HighTide);
        } else if (type == 2) {
            weatherData.app.getClass();
            return AppContext.instance.getString(R.string.LowTide);
        } else {
            return "?";
        }
    }

    public final String formatValue(int unit) {
        String strResult;
        if (type == 3) {
            return "\u2191\u263c";
        } else if (type == 4) {
            return "\u2193\u263c";
        } else if (type == 5) {
            return "\u2191\u263d";
        } else if (type == 6) {
            return "\u2193\u263d";
        } else {
            // Type 1 gets an up-arrow prefix, and every other type reaching this point is given
            // the down-arrow prefix.
            if (type == 1) {
                strResult = "\u2191 ";
            } else {
                strResult = "\u2193 ";
            }

            // Unit 0 shows the raw value, 1 divides by 100, 2 divides by 2.54 and truncates, and 3
            // divides by 30.48, with "%.2f" formatted in the default locale. Example: value 152
            // under unit 2 gives 59, from 59.84. Any other unit returns only the arrow.
            switch (unit) {
                case 0 -> {
                    return strResult + this.value;
                }
                case 1 ->{
                    return strResult + String.format("%.2f", this.value / 100.0F);
                }
                case 2 ->{
                    return strResult + ((int) (this.value / 2.54F));
                }
                case 3 ->{
                    return strResult + String.format("%.2f", this.value / 30.48F);
                }
                default -> {
                    return strResult;
                }
            }
        }
    }

    public final Date getDateAtOffset(int offset) {
        // The offset is milliseconds added to time, so 3600000 shifts the date by one hour.
        if (offset == 0) {
            return this.time;
        } else {
            // The first non-zero offset is cached and reused.
            if (this.cachedCal == null) {
                this.cachedCal = new Date(this.time.getTime() + offset);
            }
            return this.cachedCal;
        }
    }
}
