/*
 * Set base that speeds up bulk removal by picking the cheaper loop, and rejects a null argument
 * before any bulk operation.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class CollectionSet extends AbstractSet {
    @Override
    public boolean removeAll(Collection collection) {
        // getClass() throws NullPointerException for a null argument before anything is removed.
        collection.getClass();
        if (collection instanceof CountingCollection) {
            collection = ((CountingCollection) collection).elementSet();
        }
        // Walk this set when the argument is a bigger Set: removing a 1000-element set from a
        // 10-element one then takes 10 contains checks, not 1000 remove calls.
        if ((collection instanceof Set) && collection.size() > size()) {
            Iterator it = iterator();
            boolean flag = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    it.remove();
                    flag = true;
                }
            }
            return flag;
        } else {
            Iterator it2 = collection.iterator();
            boolean flag2 = false;
            while (it2.hasNext()) {
                flag2 |= remove(it2.next());
            }
            return flag2;
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        collection.getClass();
        return super.retainAll(collection);
    }
}
