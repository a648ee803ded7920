/*
 * Immutable pair of a count and a millisecond time, both set once at construction.
 */
package unnamed;

public final class TimedCounter {
    public final int count;
    public final long timeMillis;

    public TimedCounter(long timeMillis, int count) {
        this.timeMillis = timeMillis;
        this.count = count;
    }
}
