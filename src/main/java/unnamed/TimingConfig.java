/*
 * Holds a scale factor, 8.0 by default, and a millisecond duration defaulting to
 * DefaultDurations.DEFAULT_DURATION_MILLIS.
 */
package unnamed;

public final class TimingConfig {
    public float scale = 8.0f;
    public long durationMillis = DefaultDurations.DEFAULT_DURATION_MILLIS;
}
