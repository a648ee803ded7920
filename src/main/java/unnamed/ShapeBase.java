/*
 * Abstract shape node with an optional visibility flag, label, two styles and a child list, all
 * null until assigned. Its string form is just its type name.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ShapeBase extends ShapeNode {
    public Boolean visible = null;
    public String label = null;
    public ShapeStyle first = null;
    public ShapeStyle second = null;
    public ArrayList children = null;

    @Override
    public final String toString() {
        return typeName();
    }
}
