/*
 * Returns a fixed default size, 512, from one static method.
 */
package unnamed;

public abstract class BufferDefaults {

    public static int getDefaultSize() {
        return 512;
    }
}
