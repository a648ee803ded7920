/*
 * Exposes one shared Factory through INSTANCE and declares no members of its own.
 */
package unnamed;

public final class SingletonHolder implements Factory {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
