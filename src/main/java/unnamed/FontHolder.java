/*
 * Holds one shared default FontDescriptor built from DefaultInstance.INSTANCE.
 */
package unnamed;

public final class FontHolder {
	public static final FontDescriptor DEFAULT = new FontDescriptor(DefaultInstance.INSTANCE);
}
