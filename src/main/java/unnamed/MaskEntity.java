/*
 * Node named "mask" that holds invert and visible flags and two animated values.
 */
package unnamed;

public final class MaskEntity extends BaseEntity implements NotRenderedElement {
    public Boolean invert;
    public Boolean visible;
    public AnimatedValue startValue;
    public AnimatedValue endValue;
    @Override
    public final String getNodeName() {
        return "mask";
    }
}
