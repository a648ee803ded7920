/*
 * Time-keyed store of item lists with next/previous lookup, insertion, removal and clearing.
 */
package unnamed;

public interface TimeIndex {

    long next(long time);

    long prev(long time);

    boolean insert(TimedItems value, long durationUs);

    void remove(long timeUs);

    ItemList lookup(long timeUs);

    void clear();
}
