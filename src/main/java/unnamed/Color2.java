/*
 * Immutable ARGB color with black and transparent constants; toString prints # and eight lowercase
 * hex digits, so BLACK gives #ff000000.
 */
package unnamed;

public final class Color2 extends CloneableBase {

    public static final Color2 BLACK = new Color2(0xFF000000);
    public static final Color2 TRANSPARENT = new Color2(0x00000000);

    public final int argb;

    public Color2(int argb) {
        this.argb = argb;
    }

    @Override
    public String toString() {
        return String.format("#%08x", argb);
    }
}
