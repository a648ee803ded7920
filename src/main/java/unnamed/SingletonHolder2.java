/*
 * Stateless PlatformProvider with one shared instance and no members of its own.
 */
package unnamed;

public final class SingletonHolder2 implements PlatformProvider {
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
