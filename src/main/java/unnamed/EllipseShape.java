/*
 * Shape element whose type name is always "ellipse"; it holds four length values.
 */
package unnamed;

public final class EllipseShape extends ShapeElement {
    public ShapeLength pointOne, pointTwo, pointThree, pointFour;

    @Override
    public final String typeName() {
        return "ellipse";
    }
}
