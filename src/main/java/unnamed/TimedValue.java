/*
 * Immutable record tying one Sample to the start and end times of its span.
 */
package unnamed;

public final class TimedValue {

    public final Sample value;
    public final long startTime;
    public final long endTime;

    public TimedValue(Sample value, long startTime, long endTime) {
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
