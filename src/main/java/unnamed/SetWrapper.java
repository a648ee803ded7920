/*
 * Presents a Set through the Outline2 interface by storing the given reference.
 */
package unnamed;

import java.util.Set;

public final class SetWrapper implements Outline2 {
    public final Set items;

    public SetWrapper(Set items) {
        this.items = items;
    }
}
