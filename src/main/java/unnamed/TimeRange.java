/*
 * Holds three long values and builds its own MathBuffer for each instance.
 */
package unnamed;

public final class TimeRange {
    public final MathBuffer config;
    public final long firstValue, secondValue, thirdValue;
    /**
     * All three values are -9223372036854775807, which is one above Long.MIN_VALUE.
     */
    public static final TimeRange DEFAULT = new TimeRange(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
    public TimeRange(long first, long second, long third) {
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
        // The buffer is always created with 7 and false, whatever values are passed in.
        this.config = new MathBuffer(7,false);
    }
}
