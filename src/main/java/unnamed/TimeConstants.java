/*
 * Wraps a java.util.TimeZone together with its ID. It is built from the device's zone, from a
 * fixed UTC offset, or used as the shared UTC constant. Offsets are read from the zone at a given
 * instant.
 */
package unnamed;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

// A time zone for tide times: the device's zone or a fixed offset
public final class TimeConstants {
    public static final TimeConstants UTC = new TimeConstants(TimeZone.getTimeZone("UTC"));

    public final String id;
    public final TimeZone timeZone;

    public TimeConstants(TimeZone timeZone) {
        this.timeZone = timeZone;
        this.id = timeZone.getID();
    }

    public static TimeConstants getDefault() {
        // Builds a new wrapper on each call, so it reflects the device's zone at the time of the
        // call.
        return new TimeConstants(TimeZone.getDefault());
    }

    public static TimeConstants forOffsetMillis(int offsetMillis) {
        // Example: -19800000 ms gives 330 minutes, so the zone ID is "-05:30"; the sign comes from
        // the offset itself, since minutes uses its absolute value.
        int minutes = Math.abs(offsetMillis) / 60000;
        return new TimeConstants(new SimpleTimeZone(offsetMillis, String.format(java.util.Locale.US, "%s%02d:%02d", offsetMillis < 0 ? "-" : "+", minutes / 60, minutes % 60)));
    }

    public final int getOffset(long millis) {
        // The offset is the zone's total offset at that instant, daylight saving included.
        return timeZone.getOffset(millis);
    }
}
