/*
 * Holds an instant as epoch milliseconds together with the zone its calendar fields are read in.
 * Every field getter builds a fresh Calendar in that zone, so year, month and day depend on the
 * zone as well as the instant. Arithmetic returns a new TideDate that keeps the same zone.
 * Ordering and equality checks look only at the milliseconds, and a null argument to them stands
 * for the current clock.
 */
package unnamed;

import java.util.Calendar;

// A point in time with the zone its fields are read in
public final class TideDate implements Comparable {
    public final long millis;
    public final TimeConstants zone;

    public TideDate() {
        this(System.currentTimeMillis(), TimeConstants.getDefault());
    }

    public TideDate(long millis) {
        this(millis, TimeConstants.getDefault());
    }

    public TideDate(long millis, TimeConstants zone) {
        this.millis = millis;
        this.zone = zone;
    }

    // midnight of the day in the zone; month 1..12
    public TideDate(int year, int month, int day, TimeConstants zone) {
        // clear() zeroes the time fields that set(year, month, day) leaves alone, so the instant
        // is exactly midnight in the zone; Calendar months start at 0, so month 1 is passed as 0.
        Calendar c = Calendar.getInstance(zone.timeZone);
        c.clear();
        c.set(year, month - 1, day);
        this.millis = c.getTimeInMillis();
        this.zone = zone;
    }

    public static TideDate now(TimeConstants zone) {
        return new TideDate(System.currentTimeMillis(), zone);
    }

    public final Calendar getCalendar() {
        Calendar c = Calendar.getInstance(zone.timeZone);
        c.setTimeInMillis(millis);
        return c;
    }

    public final int getYear() {
        return getCalendar().get(Calendar.YEAR);
    }

    public final int getMonth() {
        return getCalendar().get(Calendar.MONTH) + 1;
    }

    public final int getDay() {
        return getCalendar().get(Calendar.DAY_OF_MONTH);
    }

    // the same day in the first date's zone
    public static boolean isSameDate(TideDate a, TideDate b) {
        // b is moved into a's zone before each field is read, so the day boundary is a's: the same
        // instant can fall on different days in two zones. A null on either side gives false.
        return a != null && b != null && a.getYear() == b.withZone(a.zone).getYear() && a.getMonth() == b.withZone(a.zone).getMonth() && a.getDay() == b.withZone(a.zone).getDay();
    }

    public final TideDate withMillis(long newMillis) {
        return new TideDate(newMillis, zone);
    }

    public final TideDate withZone(TimeConstants newZone) {
        return new TideDate(millis, newZone);
    }

    // millis later (direction 1) or earlier (-1)
    public final TideDate shift(int direction, long millis) {
        // direction scales the step, so shift(1, 3600000) is one hour later and shift(-1, 3600000)
        // one hour earlier.
        return withMillis(this.millis + direction * millis);
    }

    public final TideDate plusMinutes(int minutes) {
        // The long constant makes the product long, so a large minute count cannot overflow int.
        return withMillis(millis + minutes * 60000L);
    }

    public final TideDate plusDays(int days) {
        Calendar c = getCalendar();
        // Adding calendar days in the zone keeps the wall-clock time, so across a daylight-saving
        // change one day can be 23 or 25 hours, unlike plusMinutes(1440).
        c.add(Calendar.DAY_OF_MONTH, days);
        return withMillis(c.getTimeInMillis());
    }

    // a null date means now
    public final boolean isAfter(TideDate date) {
        return millis > (date == null ? System.currentTimeMillis() : date.millis);
    }

    public final boolean isBefore(TideDate date) {
        return millis < (date == null ? System.currentTimeMillis() : date.millis);
    }

    public final boolean isEqual(TideDate date) {
        return millis == (date == null ? System.currentTimeMillis() : date.millis);
    }

    public final String format(DateFormatter formatter) {
        return formatter.print(this);
    }

    @Override
    public final int compareTo(Object o) {
        // Only the milliseconds are compared, so equal instants in different zones compare as 0;
        // an argument that is not a TideDate throws ClassCastException.
        return Long.compare(millis, ((TideDate) o).millis);
    }

    @Override
    public final String toString() {
        return DateFormatter.standard.print(this);
    }
}
