/*
 * A single shared PlatformProvider instance that declares no members of its own.
 */
package unnamed;

public final class EmptyProvider2 implements PlatformProvider {
    public static final EmptyProvider2 INSTANCE = new EmptyProvider2();
}
