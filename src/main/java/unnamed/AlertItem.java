/*
 * Holds one alert's dates, type code, text and on-screen geometry, and turns them into display
 * strings and colors. The constructors bind it to a zone or a shared MapWidgetSettings instance,
 * and the text methods use that binding to shift times and format them. getTitleText and
 * getTextStyle both resolve typeCode to an AlertKind once and keep it in currentType. Description,
 * name and style text are cached in fields after first use, and the style cache is dropped
 * whenever AlertKind.changeCount moves.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.Date;

public final class AlertItem {
    public String linkUrl = null;
    public String linkName = null;
    /**
     * Both coordinates start at -999, a value outside every valid latitude and longitude range.
     */
    public float latitude = -999.0f;
    public float longitude = -999.0f;
    public boolean visible = true;
    public final Rect bounds = new Rect();
    public RectF boundsF = null;
    public final Rect margins = new Rect();
    public boolean selected = false;
    public String label = null;
    public int typeCode = 0;
    public Date startDate = null;
    public Date endDate = null;
    public Boolean highlighted = false;
    public String description = null;
    public String cachedDescription = null;
    public String name = null;
    public String cachedName = null;
    /**
     * Epoch milliseconds until which isDelayed reports true; 0 means no pause.
     */
    public long pauseUntil = 0L;
    public final ArrayList items = new ArrayList();
    public final ArrayList tracks = new ArrayList();
    public final ArrayList hitRects = new ArrayList();
    public ArrayList extraItems = null;
    public final ArrayList overlays = new ArrayList();
    public Notes note = null;
    public MapWidgetSettings formatter = null;
    public CityWeatherForecast zone = null;
    public AlertCategory textStyle = null;
    /**
     * Value of AlertKind.changeCount when textStyle was computed; a mismatch forces a rebuild.
     */
    public int styleCode = 0;
    public AlertKind currentType = null;

    /**
     * Only the alpha byte changes after the switch: AND with 0x80ffffff keeps the color channels
     * and leaves alpha at 0x80 or 0, so 0xffff0000 becomes 0x80ff0000. Codes 1 and 4 share a
     * color, and any unlisted code falls to the default.
     */
    public static int typeColor(int typeCode) {
        int color;
        switch (typeCode) {
            case 1:
            case 4:
                color = 0xffff1493;
                break;
            case 2:
                color = 0xff0000ff;
                break;
            case 3:
                color = 0xffadd8e6;
                break;
            case 16:
                color = 0xff808080;
                break;
            case 5:
                color = 0xff00ffff;
                break;
            case 6:
                color = 0xff8b0000;
                break;
            case 7:
                color = 0xffa0522d;
                break;
            case 8:
                color = 0xff1e90ff;
                break;
            case 9:
                color = 0xff7fff00;
                break;
            case 10:
                color = 0xffff7f50;
                break;
            case 11:
                color = 0xffffa500;
                break;
            case 14:
                color = 0x80991493;
                break;
            case 15:
                color = 0xffffa540;
                break;
            default:
                color = 0xffff0000;
                break;
        }
        color &= 0x80ffffff;
        return color;
    }

    /**
     * A missing zone falls back to the shared MapWidgetSettings instance, so formatter is set on
     * this path even without a place.
     */
    public AlertItem(CityWeatherForecast zone, Date startDate, Date endDate, String name, String description, int typeCode) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.description = description;
        this.name = name;
        this.typeCode = typeCode;
        this.zone = zone;
        if (zone != null) {
            this.formatter = zone.app;
        } else {
            this.formatter = MapWidgetSettings.getInstance(null);
        }
    }

    public AlertItem(MapWidgetSettings formatter) {
        this.formatter = formatter;
    }

    /**
     * The title is computed first even when a non-empty note wins, so currentType is resolved as a
     * side effect. formatDate returns "" for no start date and " " for a start already past; both
     * have length at most 1, so only the title and arrow are shown.
     */
    public final String getFullText(MapWidgetSettings formatter) {
        String title = getTitleText(formatter);
        if (note != null) {
            String noteText = note.getText(formatter);
            if (noteText.length() > 0) {
                return noteText + " >>>";
            }
        }

        String dateText = formatDate(this.startDate, false, true);
        if (dateText.length() <= 1) {
            return MathUtils.concat(title, " >>>");
        }
        return title + ", " + dateText + " >>>";
    }

    /**
     * Shifts the instant by the zone's offset (or the device's local offset) in minutes times
     * 60000, then formats date and time. With checkDate set and withFrom clear, a shifted time
     * before now gives " ". A missing formatter also gives " ", which callers treat like an empty
     * result.
     */
    public final String formatDate(Date date, boolean withFrom, boolean checkDate) {
        Date now;
        if (date == null) {
            return "";
        }
        int offset;
        if (zone == null) {
            offset = 60000 * CityWeatherForecast.getLocalOffsetMinutes();
            now = new Date(System.currentTimeMillis());
        } else {
            offset = 60000 * zone.getLocalOffset();
            now = zone.getNow();
        }
        date = new Date(date.getTime() + offset);
        // The comparison uses the shifted time against now, so both must be on the same clock for
        // the past check to hold.
        if (checkDate && !withFrom && date.getTime() < now.getTime()) {
            return " ";
        }

        if (zone != null) date = WeatherDay.onDeviceClock(date); // the place's clock (a forecast's alert, its instant from UTC), shown on the device's
        MapWidgetSettings formatter = null;
        if (zone != null) {
            formatter = zone.app;
        } else {
            formatter = MapWidgetSettings.getInstance(null);
        }
        if (formatter == null) {
            return " ";
        }
        String str = " " + formatter.formatTime(date);
        if (withFrom) {
            StringBuilder sb = new StringBuilder();
            CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_From, sb, ": ");
            sb.append(formatter.formatDate(date));
            sb.append(str);
            return sb.toString();
        }
        return formatter.formatDate(date) + str;
    }

    /**
     * Computed once and reused while cachedDescription is non-null.
     */
    public final String getShortDescription() {
        if (cachedDescription != null) {
            return cachedDescription;
        }
        if (description == null) {
            return "";
        }
        // Looks for the first " YYYY\n" marker from 2011 through 2021; a hit at index 0 counts as
        // not found, so the next year is tried.
        int indexOf = description.indexOf(" 2011\n");
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2012\n");
        }
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2013\n");
        }
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2014\n");
        }
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2015\n");
        }
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2016\n");
        }
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2017\n");
        }
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2018\n");
        }
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2019\n");
        }
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2020\n");
        }
        if (indexOf <= 0) {
            indexOf = description.indexOf(" 2021\n");
        }
        // Adding 6 skips the marker itself. For "Storm 2015\nWind high" the marker is at 5, so the
        // cut is at 11: "Wind high" moves to the front, the "\n*\n" separator is added, then
        // "Storm 2015\n". If the marker ends the text, the description is used as is.
        if (indexOf > 0 && (indexOf += 6) < description.length()) {
            cachedDescription = description.substring(indexOf);
            cachedDescription = CommonHelpers.appendTwo(new StringBuilder(), cachedDescription, "\n*\n");
            cachedDescription = cachedDescription + description.substring(0, indexOf);
        } else {
            cachedDescription = description;
        }

        // Each pass halves runs of blank lines, so four passes reduce up to sixteen consecutive
        // newlines to one.
        cachedDescription = cachedDescription.replace("\n\n", "\n");
        cachedDescription = cachedDescription.replace("\n\n", "\n");
        cachedDescription = cachedDescription.replace("\n\n", "\n");
        cachedDescription = cachedDescription.replace("\n\n", "\n");
        // Strips at most ten leading newline, space or carriage-return characters; more than ten
        // would remain.
        for (int i = 0; i < 10; ++i) {
            if (cachedDescription.length() <= 0) {
                continue;
            }
            char ch = cachedDescription.charAt(0);
            if (ch == '\n' || ch == ' ' || ch == '\r') {
                cachedDescription = cachedDescription.substring(1);
            }
        }
        return cachedDescription;
    }

    /**
     * Same offset shift as formatDate, but with no past check, so an end time that has passed is
     * still shown after the "To" label.
     */
    public final String getEndTimeText() {
        if (endDate == null) {
            return "";
        }
        int offsetMinutes;
        if (zone == null) {
            offsetMinutes = CityWeatherForecast.getLocalOffsetMinutes();
        } else {
            offsetMinutes = zone.getLocalOffset();
        }
        int offset = offsetMinutes * 60000;
        Date endDateLocal = new Date(endDate.getTime() + offset);
        if (zone != null) endDateLocal = WeatherDay.onDeviceClock(endDateLocal);
        MapWidgetSettings formatter;
        if (zone != null) {
            formatter = zone.app;
        } else {
            formatter = MapWidgetSettings.getInstance(null);
        }
        if (formatter == null) {
            return " ";
        }
        StringBuilder sb = new StringBuilder();
        CommonHelpers.appendResource(MapWidgetSettings.resources, R.string.id_To, sb, ": ");
        sb.append(formatter.formatDate(endDateLocal));
        sb.append(" ");
        sb.append(formatter.formatTime(endDateLocal));
        return sb.toString();
    }

    /**
     * Measures to the center of each hit rectangle and truncates the distance; with no rectangles
     * the 100000 default comes back, which callers can read as out of reach.
     */
    public final int findNearestDistance(int xpos, int ypos) {
        int minDistance = 100000;
        if (hitRects == null) {
            return minDistance;
        }
        for (Object o : hitRects) {
            Rect rect = (Rect) o;
            int centerX = (rect.left + rect.right) / 2;
            int centerY = (rect.top + rect.bottom) / 2;
            int dist = (int) Math.hypot(xpos - centerX, ypos - centerY);
            if (minDistance > dist) {
                minDistance = dist;
            }
        }
        return minDistance;
    }

    /**
     * An expired pause is reset to 0, so later calls skip the clock read.
     */
    public final boolean isDelayed() {
        if (pauseUntil != 0L) {
            if (pauseUntil > System.currentTimeMillis()) {
                return true;
            }
            pauseUntil = 0L;
        }
        return false;
    }

    /**
     * The lookup scans the first 154 AlertKind entries for a matching code and writes this item's
     * formatter into the shared entry's context. An unmatched code falls back to entry 0. A kind
     * with code 0 means the raw name is used, localized through the zone and cached in cachedName.
     */
    public final String getTitleText(MapWidgetSettings formatter) {
        if (currentType == null) {
            AlertKind[] kinds = AlertKind.values;
            for (int i = 0; i < 154; ++i) {
                AlertKind kind = kinds[i];
                if (typeCode != kind.code) {
                    continue;
                }
                if (this.formatter != null) {
                    kind.context = this.formatter;
                }
                currentType = kind;
                break;
            }
            if (currentType == null) {
                currentType = kinds[0];
            }
        }
        if ((currentType != null) && (currentType.code != 0)) {
            return currentType.getTitle(formatter);
        }
        if (zone == null) {
            return name;
        }
        if (cachedName == null) {
            cachedName = zone.app.getLocalizedText(name);
        }
        return cachedName;
    }

    /**
     * The style depends on the kind's weather type and is cached until AlertKind.changeCount
     * differs from styleCode.
     */
    public final AlertCategory getTextStyle(MapWidgetSettings formatter) {
        if (AlertKind.changeCount != styleCode) {
            textStyle = null;
            styleCode = AlertKind.changeCount;
        }
        if (textStyle == null) {
            if (currentType == null) {
                AlertKind[] kinds = AlertKind.values;
                for (int i = 0; i < 154; ++i) {
                    AlertKind kind = kinds[i];
                    if (typeCode != kind.code) {
                        continue;
                    }
                    if (this.formatter != null) {
                        kind.context = this.formatter;
                    }
                    currentType = kind;
                    break;
                }
                if (currentType == null) {
                    currentType = kinds[0];
                }
            }

            textStyle = AlertCategory.forWeatherType(currentType != null ? currentType.getWeatherType() : 0, formatter);
        }

        return textStyle;
    }

    /**
     * Covers the six codes 141 through 146 inclusive.
     */
    public final boolean isSpecialKind() {
        return typeCode >= 141 && typeCode <= 146;
    }
}
