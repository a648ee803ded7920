/*
 * Adds a timer, a duration read from it, and range setting to LayoutModifier.
 */
package unnamed;

public interface TimedRequest extends LayoutModifier {
    Timer2 getTimer();

    default long getDurationMillis() {
        return getTimer().getMillis();
    }

    void setRange(long start, long end, RangeListener listener);
}
