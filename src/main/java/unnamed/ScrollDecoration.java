/*
 * LayoutAttribute that carries one Decoration; the second base constructor argument is always 0.
 */
package unnamed;

public final class ScrollDecoration extends LayoutAttribute {
    public final Decoration decoration;

    public ScrollDecoration(int attributeType, Decoration decoration) {
        super(attributeType, 0);
        this.decoration = decoration;
    }
}
