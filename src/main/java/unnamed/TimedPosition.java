/*
 * An immutable pair of a timeUs value and a position. Two instances are equal only when both
 * values match, and EMPTY is a shared instance with both at zero.
 */
package unnamed;

public final class TimedPosition {
    public static final TimedPosition EMPTY = new TimedPosition(0L, 0L);
    public final long timeUs;
    public final long position;
    public TimedPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && TimedPosition.class == other.getClass()) {
            TimedPosition that = (TimedPosition) other;
            if (this.timeUs != that.timeUs) {
                return false;
            } else {
                return this.position == that.position;
            }
        } else {
            return false;
        }
    }

    /**
     * Each long is cut to its low 32 bits before mixing. For example, timeUs 1 and position 2 give
     * 31 * 1 + 2 = 33, and values that differ only in their high bits collide.
     */
    public int hashCode() {
        int result = (int) this.timeUs;
        return 31 * result + (int) this.position;
    }

    /**
     * For example, EMPTY prints as [timeUs=0, position=0].
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[timeUs=");
        stringBuilder.append(this.timeUs);
        stringBuilder.append(", position=");
        stringBuilder.append(this.position);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
