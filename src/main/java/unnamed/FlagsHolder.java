/*
 * Plain mutable holder of three flags and a version counter, all starting false and 0, with no
 * logic.
 */
package unnamed;

public final class FlagsHolder {
    public boolean dirty;
    public boolean enabled;
    public boolean pinned;
    public int version;
}
