/*
 * Holds twelve slots that describe a shape: four corner treatments, four corner sizes and four
 * edges. The no-argument constructor fills them with rounded corners of size 0 and plain edges.
 * The int constructor leaves them all null. The Context constructor wires each slot to a
 * ValueProvider built from enum defaults or from factories that receive this model. toBuilder
 * copies the slots into a ShapeAppearance by casting them, and setAllCornerSizes gives all four
 * corners one absolute size.
 */
package unnamed;

import android.content.Context;

public final class ShapeAppearanceModel {
    public static volatile ShapeAppearanceModel cachedBuilder;
    public static volatile ShapeAppearanceModel cachedDefaults;
    /**
     * Slots are typed Object because the constructors store different kinds in them: concrete
     * treatments and sizes, ValueProvider wrappers, or, in one branch, the Context itself.
     */
    public Object bottomEdge;
    public Object bottomLeftCorner;
    public Object bottomLeftCornerSize;
    public Object bottomRightCorner;
    public Object bottomRightCornerSize;
    public Object leftEdge;
    public Object rightEdge;
    public Object topEdge;
    public Object topLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCorner;
    public Object topRightCornerSize;

    /**
     * Every corner is a RoundedCornerTreatment with an absolute size of 0, and every edge is an
     * EdgeTreatment built with 0.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new EdgeTreatment(0);
        this.rightEdge = new EdgeTreatment(0);
        this.bottomEdge = new EdgeTreatment(0);
        this.leftEdge = new EdgeTreatment(0);
    }

    /**
     * All twelve slots stay null, so they must be set before toBuilder or any code that
     * dereferences them.
     */
    public ShapeAppearanceModel(int i) {
    }

    /**
     * The int picks the wiring: 2 builds one set of providers, and any other value builds the
     * other set.
     */
    public ShapeAppearanceModel(Context context, int i) {
        switch (i) {
            case 2: {
                CornerDefaults cornerDefaults = CornerDefaults.TOP_RIGHT_CORNER;
                this.topRightCorner = new ValueProvider(cornerDefaults);
                CornerDefaults cornerDefaults2 = CornerDefaults.BOTTOM_RIGHT_CORNER;
                this.bottomRightCorner = new ValueProvider(cornerDefaults2);
                CornerDefaults cornerDefaults3 = CornerDefaults.BOTTOM_LEFT_CORNER;
                this.bottomLeftCorner = new ValueProvider(cornerDefaults3);
                CornerSizeDefaults cornerSizeDefaults = CornerSizeDefaults.TOP_LEFT_CORNER_SIZE;
                this.topLeftCornerSize = new ValueProvider(cornerSizeDefaults);
                // Providers here receive this model while the constructor is still running. Slots
                // are assigned in order, so topLeftCorner stays null until the last assignment in
                // this case.
                ShapeFactoryLambda shapeFactoryLambda = new ShapeFactoryLambda(this, 3);
                this.topRightCornerSize = new ValueProvider(shapeFactoryLambda);
                ShapeFactory shapeFactory = new ShapeFactory(context, 4);
                this.bottomRightCornerSize = new ValueProvider(shapeFactory);
                ShapeFactoryLambda shapeFactoryLambda2 = new ShapeFactoryLambda(this, 1);
                this.bottomLeftCornerSize = new ValueProvider(shapeFactoryLambda2);
                ShapeFactoryLambda shapeFactoryLambda3 = new ShapeFactoryLambda(this, 0);
                this.topEdge = new ValueProvider(shapeFactoryLambda3);
                ShapeLambda shapeLambda = new ShapeLambda(17, context, this);
                this.rightEdge = new ValueProvider(shapeLambda);
                CornerDefaults cornerDefaults4 = CornerDefaults.BOTTOM_EDGE;
                this.bottomEdge = new ValueProvider(cornerDefaults4);
                CornerDefaults cornerDefaults5 = CornerDefaults.LEFT_EDGE;
                this.leftEdge = new ValueProvider(cornerDefaults5);
                ShapeFactoryLambda shapeFactoryLambda4 = new ShapeFactoryLambda(this, 2);
                this.topLeftCorner = new ValueProvider(shapeFactoryLambda4);
                return;
            }
            default: {
                // This branch stores the Context itself in the topLeftCorner slot, and none of the
                // providers below is given the context directly.
                this.topLeftCorner = context;
                ShapeLambdaFactory shapeLambdaFactory = new ShapeLambdaFactory(this, 2);
                this.topRightCorner = new ValueProvider(shapeLambdaFactory);
                ShapeLambdaFactory shapeLambdaFactory2 = new ShapeLambdaFactory(this, 3);
                this.bottomRightCorner = new ValueProvider(shapeLambdaFactory2);
                ShapeLambdaFactory shapeLambdaFactory3 = new ShapeLambdaFactory(this, 8);
                this.bottomLeftCorner = new ValueProvider(shapeLambdaFactory3);
                ShapeLambdaFactory shapeLambdaFactory4 = new ShapeLambdaFactory(this, 4);
                this.topLeftCornerSize = new ValueProvider(shapeLambdaFactory4);
                ShapeLambdaFactory shapeLambdaFactory5 = new ShapeLambdaFactory(this, 5);
                this.topRightCornerSize = new ValueProvider(shapeLambdaFactory5);
                CornerSizeDefaults cornerSizeDefaults = CornerSizeDefaults.BOTTOM_RIGHT_CORNER_SIZE;
                this.bottomRightCornerSize = new ValueProvider(cornerSizeDefaults);
                ShapeLambdaFactory shapeLambdaFactory6 = new ShapeLambdaFactory(this, 6);
                this.bottomLeftCornerSize = new ValueProvider(shapeLambdaFactory6);
                ShapeLambdaFactory shapeLambdaFactory7 = new ShapeLambdaFactory(this, 7);
                this.topEdge = new ValueProvider(shapeLambdaFactory7);
                ShapeLambdaFactory shapeLambdaFactory8 = new ShapeLambdaFactory(this, 0);
                this.rightEdge = new ValueProvider(shapeLambdaFactory8);
                ShapeLambdaFactory shapeLambdaFactory9 = new ShapeLambdaFactory(this, 9);
                this.bottomEdge = new ValueProvider(shapeLambdaFactory9);
                ShapeLambdaFactory shapeLambdaFactory10 = new ShapeLambdaFactory(this, 1);
                this.leftEdge = new ValueProvider(shapeLambdaFactory10);
                return;
            }
        }
    }

    /**
     * Each slot is cast to its target type. A slot of any other type throws ClassCastException,
     * while null slots pass through as null. References are copied, so the builder and this model
     * share the same part objects.
     */
    public ShapeAppearance toBuilder() {
        ShapeAppearance shapeAppearance = new ShapeAppearance(0);
        shapeAppearance.topLeftCorner = (CornerShape) this.topLeftCorner;
        shapeAppearance.topRightCorner = (CornerShape) this.topRightCorner;
        shapeAppearance.bottomRightCorner = (CornerShape) this.bottomRightCorner;
        shapeAppearance.bottomLeftCorner = (CornerShape) this.bottomLeftCorner;
        shapeAppearance.topLeftCornerSize = (CornerSize) this.topLeftCornerSize;
        shapeAppearance.topRightCornerSize = (CornerSize) this.topRightCornerSize;
        shapeAppearance.bottomRightCornerSize = (CornerSize) this.bottomRightCornerSize;
        shapeAppearance.bottomLeftCornerSize = (CornerSize) this.bottomLeftCornerSize;
        shapeAppearance.topEdge = (EdgeTreatment) this.topEdge;
        shapeAppearance.rightEdge = (EdgeTreatment) this.rightEdge;
        shapeAppearance.bottomEdge = (EdgeTreatment) this.bottomEdge;
        shapeAppearance.leftEdge = (EdgeTreatment) this.leftEdge;
        return shapeAppearance;
    }

    /**
     * Each corner gets its own AbsoluteCornerSize with the same value f; corner treatments and
     * edges are left as they are.
     */
    public void setAllCornerSizes(float f) {
        this.topLeftCornerSize = new AbsoluteCornerSize(f);
        this.topRightCornerSize = new AbsoluteCornerSize(f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(f);
    }
}
