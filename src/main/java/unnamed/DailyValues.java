/*
 * Holds one table of daily integers across several years, decoded from a base64 blob, with -1000
 * marking a missing day. It also tracks the lowest and highest known values and their slots.
 * loadFromDb maps each date to a slot by year offset and day of year, so every year spans 366
 * slots. set can then overwrite days, and reset rescans the extremes. get and getAverage treat an
 * index out of range as missing.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

// One daily table of the 365-day archive (highs, lows, icons, precipitation, water), 366 slots per year.
public final class DailyValues {
    public static final int MISSING = -1000;

    public final int type;
    public int[] values = null;
    public byte[] data = null;
    public int minDayIndex = -1;
    public int maxDayIndex = -1;
    public int minValue = MISSING;
    public int maxValue = MISSING;

    public DailyValues(int type) {
        this.type = type;
    }

    public final boolean isValid() {
        return values != null;
    }

    /**
     * The test is strictly greater, so -1000 and any lower value count as missing.
     */
    public final boolean isValidValue(int value) {
        return value > MISSING;
    }

    // the step-day means come from getAverage; true when the table has values
    public final boolean calculateMedium(int step) {
        return values != null;
    }

    // the extremes again from the values (after the forecast days are set into them)
    public final void reset() {
        minDayIndex = -1;
        maxDayIndex = -1;
        minValue = MISSING;
        maxValue = MISSING;
        // The loop guard also covers a null table, which leaves the extremes at -1 and -1000. Ties
        // keep the first index, since only a strictly smaller or larger value replaces the current
        // one.
        for (int i = 0; values != null && i < values.length; i++) {
            if (isValidValue(values[i]) && (minValue == MISSING || values[i] < minValue)) {
                minValue = values[i];
                minDayIndex = i;
            }
            if (isValidValue(values[i]) && (maxValue == MISSING || values[i] > maxValue)) {
                maxValue = values[i];
                maxDayIndex = i;
            }
        }
    }

    public final int get(int index) {
        return values == null || index < 0 || index >= values.length ? MISSING : values[index];
    }

    public final void set(int value, int index) {
        if (values != null && index >= 0 && index < values.length) {
            values[index] = value;
        }
    }

    // mean of the known values of count days from the index
    public final int getAverage(int index, int count) {
        int sum = 0;
        int known = 0;
        // A count of 0 or less still reads one day. Example: values 10, -1000, 13 with count 3
        // give a sum of 23 over 2 known days, and round(11.5) returns 12.
        for (int i = index; i < index + Math.max(1, count); i++) {
            int value = get(i);
            if (isValidValue(value)) {
                sum += value;
                known++;
            }
        }
        return known == 0 ? MISSING : Math.round((float) sum / known);
    }

    // base64 of big-endian 16-bit values, one a day from rangeStart (UTC), -1000 when missing
    public final boolean loadFromDb(String data, Date startDate, Date endDate, Date rangeStart, Date rangeEnd, int count, ArchiveYear[] years) {
        // Missing input or a count of 0 or less returns false and leaves the table untouched.
        if (data == null || years == null || years.length == 0 || rangeStart == null || count <= 0) {
            return false;
        }
        byte[] bytes = Base64.decode(data.trim(), Base64.DEFAULT);
        this.data = bytes;
        // A later load writes into the existing table, keeping days it does not cover. The
        // extremes also carry over from earlier loads.
        if (values == null) {
            values = new int[years.length * 366];
            Arrays.fill(values, MISSING);
        }
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.setTime(rangeStart);
        // Stops after count days or when the bytes run out; an odd trailing byte is ignored.
        for (int i = 0; i < count && i * 2 + 1 < bytes.length; i++, calendar.add(Calendar.DAY_OF_YEAR, 1)) {
            // The cast to short sign-extends. Bytes FC 18 give -1000 and bytes 00 7B give 123.
            int value = (short) (((bytes[i * 2] & 0xFF) << 8) | (bytes[i * 2 + 1] & 0xFF));
            // Years are taken as consecutive from years[0]. A date outside them, or one whose year
            // entry is null, is skipped.
            int yearIndex = calendar.get(Calendar.YEAR) - years[0].year;
            if (yearIndex < 0 || yearIndex >= years.length || years[yearIndex] == null) {
                continue;
            }
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            // In a non-leap year, days from day 59 (28 February) on move up one. 28 February lands
            // in the 29 February slot, and the copy below also fills slot 59 with it. 1 March, day
            // 60, becomes 61, as in a leap year.
            if (!years[yearIndex].leapYear && day >= 59) {
                day++;
            }
            // dayOffset is the year's first slot, and day is 1-based, hence the -1.
            int index = years[yearIndex].dayOffset + day - 1;
            values[index] = value;
            if (!years[yearIndex].leapYear && day == 60) {
                values[index - 1] = value;
            }
            if (isValidValue(value) && (minValue == MISSING || value < minValue)) {
                minValue = value;
                minDayIndex = index;
            }
            if (isValidValue(value) && (maxValue == MISSING || value > maxValue)) {
                maxValue = value;
                maxDayIndex = index;
            }
        }
        return true;
    }
}
