/*
 * Holds a single shared reference that starts as null and is read and replaced atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    public final AtomicReference value = new AtomicReference<>(null);
}
