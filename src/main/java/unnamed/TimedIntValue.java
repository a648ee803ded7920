/*
 * Keeps one int next to the id held by StateRecordLink; copyFrom copies only the int, and
 * copyWithTime builds a new record with the given time.
 */
package unnamed;

public final class TimedIntValue extends StateRecordLink {
    public int value;

    public TimedIntValue(final long id, final int intSize) {
        super(id);
        this.value = intSize;
    }

    @Override
    public final void copyFrom(final StateRecordLink Value) {
        final TimedIntValue other = (TimedIntValue) Value;
        this.value = other.value;
    }

    @Override
    public final StateRecordLink copyWithTime(final long time) {
        return new TimedIntValue(time, this.value);
    }
}
