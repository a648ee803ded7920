/*
 * Static attribute array containing only the framework orientation attribute.
 */
package unnamed;

public abstract class OrientationAttrs {
    public static final int[] orientationAttrs = {android.R.attr.orientation};
}
