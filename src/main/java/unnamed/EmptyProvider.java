/*
 * A Provider with one shared instance and no members of its own.
 */
package unnamed;

public final class EmptyProvider implements Provider {
    public static final EmptyProvider instance = new EmptyProvider();
}
