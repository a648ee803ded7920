/*
 * Gathers the text of each XML element as a SAX parser reports it. Its static helpers turn those
 * strings into numbers, colours and dates, and each falls back to a default instead of throwing.
 * Dates are tried against a fixed list of patterns chosen by length, in UTC or in the device zone.
 */
package unnamed;

import android.graphics.Color;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

// SAX handler base for the server's XML: collects element text and parses its values.
public class BaseXmlHandler extends DefaultHandler {
    /**
     * Ordered longest first. parseDate tries only the patterns whose length without quotes equals
     * the value's, so 19-character values try the 'T' form and then the space form, 16-character
     * ones the two minute forms, and 10-character ones the day form.
     */
    public static final String[] DATE_TIME_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public final MapWidgetSettings settings;
    public final StringBuilder text = new StringBuilder();

    public BaseXmlHandler(MapWidgetSettings settings) {
        this.settings = settings;
    }

    public boolean hasData() {
        return false;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // A parser may deliver one element's text in several chunks, so they are appended rather
        // than assigned.
        text.append(ch, start, length);
    }

    // each element's text is collected on its own (the handlers read it in endElement)
    @Override
    public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes attributes) throws SAXException {
        text.setLength(0);
    }

    public static int parseInt(int defaultValue, String value) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Surrounding whitespace is dropped first, so a padded number still parses; any other
            // unreadable text returns the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // A decimal comma is accepted: "3,5" becomes "3.5" and parses to 3.5.
            return Float.parseFloat(value.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean parseDouble(String value, double[] out, int index) {
        if (value == null) {
            return false;
        }
        try {
            // The slot is written only on success, so a failed parse leaves out[index] as it was.
            out[index] = Double.parseDouble(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // "#RRGGBB" or "#AARRGGBB"; 1 when missing or unreadable
    public static int parseColor(String value) {
        if (value == null || value.length() == 0) {
            return 1;
        }
        try {
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            return 1;
        }
    }

    public static Date parseDate(String value, boolean utc) {
        if (value == null) {
            return null;
        }
        for (String pattern : DATE_TIME_FORMATS) {
            if (pattern.replace("'", "").length() != value.trim().length()) {
                continue;
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // The same text gives different instants in UTC and in the device zone, so the
            // caller's flag decides which.
            format.setTimeZone(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
            try {
                return format.parse(value.trim());
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    // a calendar day, "yyyy-MM-dd", at UTC midnight
    public static Date parseDate(String value) {
        return parseDate(value, true);
    }

    public static Date parseDateTime(String value, boolean utc) {
        return parseDate(value, utc);
    }

    public static Date parseDayDate(String value) {
        return parseDate(value, true);
    }

    public static Date parseAlertDate(String value) {
        return parseDate(value, true);
    }

    public static Date parseEventDate(String value) {
        return parseDate(value, true);
    }

    public static long parseStationTime(String value) {
        return parseMillis(value);
    }

    public static long parseTime(String value) {
        return parseMillis(value);
    }

    // "HH:mm" on the given day
    public static Date parseTimeOfDay(String value, Date day) {
        if (value == null || day == null) {
            return null;
        }
        String[] parts = value.trim().split(":");
        if (parts.length < 2) {
            return null;
        }
        // Fields after the minutes, such as seconds, are ignored. A negative or unreadable hour or
        // minute gives null, but larger values are not capped, so "25:00" lands one hour into the
        // next day.
        int hours = parseInt(-1, parts[0]);
        int minutes = parseInt(-1, parts[1]);
        if (hours < 0 || minutes < 0) {
            return null;
        }
        return new Date(day.getTime() + hours * 3600000L + minutes * 60000L);
    }

    // UTC date-time in milliseconds, 0 when unreadable
    public static long parseMillis(String value) {
        Date date = parseDate(value, true);
        return date == null ? 0L : date.getTime();
    }

    // hourly values, comma separated; empty entries are missing (-1000)
    public static int[] parseArchive(String value) {
        // value must not be null. An empty entry fails parseInt and becomes -1000, so "5,,7" gives
        // [5, -1000, 7]; String.split drops trailing empties, so "5,7," gives two values.
        String[] parts = value.trim().split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = parseInt(-1000, parts[i]);
        }
        return values;
    }

    // server texts come URL-encoded (UTF-8)
    public static String decodeText(String value) {
        if (value == null) {
            return null;
        }
        try {
            // URLDecoder also turns '+' into a space. A malformed escape makes it throw, and the
            // text is then returned undecoded.
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
