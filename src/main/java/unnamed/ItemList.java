/*
 * Mutable holder of an item list and a counter. toString prints each item followed by a space,
 * then '[' and a tail that CommonHelpers.appendIntAndChar builds from the counter and ']'.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList {
    /**
     * Starts null, and toString iterates it, so it must be set before printing.
     */
    public ArrayList items = null;
    public int counter = 0;
    public final void increment() {
        // Steps of 1000: for example, two calls starting from 0 leave 2000.
        counter += 1000;
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            ListItem next = (ListItem) it.next();
            sb.append(next);
            sb.append(' ');
        }
        sb.append('[');
        return CommonHelpers.appendIntAndChar(sb, counter, ']');
    }
}
