/*
 * Exposes one reading as a millisecond time and a float value.
 */
package unnamed;

public interface Measurement {
    long getTimeMillis();

    float getValue();
}
