/*
 * Declares the one callback used to hand a ShapeAppearance to an object.
 */
package unnamed;

/** Implemented by objects that accept a shape appearance model. */
public interface ShapeAppearanceAware {

  void setShapeAppearanceModel(ShapeAppearance shapeAppearance);
}
