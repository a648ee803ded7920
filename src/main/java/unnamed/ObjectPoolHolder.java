/*
 * Keeps one ObjectPool, created with 15, shared by all code through a static field.
 */
package unnamed;

public final class ObjectPoolHolder {

    public static final ObjectPool pool = new ObjectPool(15);
}
