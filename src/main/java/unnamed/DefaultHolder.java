/*
 * Provides one shared static instance of an otherwise empty class.
 */
package unnamed;

public final class DefaultHolder {
    public static final DefaultHolder instance = new DefaultHolder();
}
