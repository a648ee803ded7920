/*
 * Container node that keeps the Matrix passed to setMatrix by reference and reports its name as
 * "group".
 */
package unnamed;

import android.graphics.Matrix;

public class VectorGroup extends ContainerNode implements TransformHolder {
    public Matrix matrix;

    @Override
    public final void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public String getName() {
        return "group";
    }
}
