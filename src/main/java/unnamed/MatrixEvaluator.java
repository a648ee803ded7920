/*
 * Animates between two Matrix values by blending each of the nine entries linearly, and records
 * the current fraction on the host. It reuses its two arrays and its one result Matrix, so each
 * call overwrites the matrix returned by the previous call.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix result = new Matrix();
    public final MatrixAnimationHost target;

    public MatrixEvaluator(MatrixAnimationHost target) {
        this.target = target;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;
        target.matrixFraction = fraction;
        startMatrix.getValues(startValues);
        endMatrix.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            float diff = endValues[i] - startValues[i];
            // endValues doubles as the output buffer; for example, start 1, end 3 and fraction
            // 0.25 give 1 + 0.25 × 2 = 1.5.
            endValues[i] = startValues[i] + (fraction * diff);
        }
        result.setValues(endValues);
        return result;
    }
}
