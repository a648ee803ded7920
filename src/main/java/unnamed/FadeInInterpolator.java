/*
 * Maps input from 0 to 1 linearly onto 0.4 to 1, so input 0.5 gives 0.7.
 */
package unnamed;

public final class FadeInInterpolator extends BaseInterpolator {
    @Override
    public final float getInterpolation(float input) {
        return MathUtils2.lerp(0.4f, 1.0f, input);
    }

    public FadeInInterpolator(int i) {
        super(i);
    }
}
