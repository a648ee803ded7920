/*
 * Declares one method that hands out an iterator over the source's elements.
 */
package unnamed;

import java.util.Iterator;

public interface ElementSource {
    Iterator iterator();
}
