/*
 * Exposes a count plus a maximum and a minimum value as three getters.
 */
package unnamed;

public interface Counts {
    int getCount();

    int getMaxValue();

    int getMinValue();
}
