/*
 * Holds an immutable list of items with a start time, a duration and an end time.
 */
package unnamed;

import java.util.List;

public final class TimedItems {
    public final ImmutableList items;
    public final long duration;
    public final long startTime;
    public final long endTime;

    public TimedItems(List items, long startTime, long duration) {
        this.items = ImmutableList.l(items);
        this.startTime = startTime;
        this.duration = duration;
        // Start 1000 and duration 500 give 1500; if either equals Long.MIN_VALUE + 1, that value
        // becomes the end.
        this.endTime = this.startTime == -9223372036854775807L || this.duration == -9223372036854775807L ? -9223372036854775807L : this.startTime + this.duration;
    }
}
