/*
 * Contract for long arithmetic, a current value, increment, conversion to a TimePoint and an
 * enabled flag, supplied by implementations.
 */
package unnamed;

public interface LongMathOps {
    long add(long first, long second);
    long subtract(long first, long second);
    long multiply(long first, long second);
    long divide(long first, long second);
    long remainder(long first, long second);
    long negate(long value);
    long getCurrent();
    long increment(long value);
    TimePoint toInstant(long value);
    boolean isEnabled();
}
