/*
 * Sizes a layout node to fit its largest child, clamped into the incoming constraints. The measure
 * call branches on how many children there are. With none, the node takes the minimum size. With
 * one, that child is measured and placed alone. With several, every child is measured with the
 * same constraints before the largest width and height are taken. Each branch passes the computed
 * size and a placement callback to NodeOwnerState.layout, which builds the result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildrenMaxMeasurePolicy extends ArgumentValidator {
    /**
     * Shared instance with kind 0, the only kind that measure handles; any other kind throws.
     */
    public static final ChildrenMaxMeasurePolicy INSTANCE = new ChildrenMaxMeasurePolicy(0);
    public final int kind;

    public ChildrenMaxMeasurePolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public final LayoutResult measure(NodeOwnerState measureScope, List children, long constraints) {
        switch (kind) {
            case 0: {
                LayoutResult result;

                // With no children the node takes the smallest size the constraints allow, so a
                // minimum of 0 by 0 gives a 0 by 0 node.
                if (children.size() == 0)
                    return NodeOwnerState.layout(measureScope, LayoutConstraints.getMinWidth(constraints), LayoutConstraints.getMinHeight(constraints), ActionFunction.reportError);

                if (children.size() == 1) {
                    final MeasuredChild placeable = ((MeasurableChild) children.get(0)).measure(constraints);

                    int measuredWidth;
                    int measuredHeight;
                    measuredWidth = placeable.width;
                    // The clamp raises to the minimum first and then lowers to the maximum. For
                    // example, with min 80 and max 200, a child 50 wide gives 80 and a child 300
                    // wide gives 200.
                    measuredWidth = Math.max(measuredWidth, LayoutConstraints.getMinWidth(constraints));
                    measuredWidth = Math.min(measuredWidth, LayoutConstraints.getMaxWidth(constraints));

                    measuredHeight = placeable.height;
                    measuredHeight = Math.max(measuredHeight, LayoutConstraints.getMinHeight(constraints));
                    measuredHeight = Math.min(measuredHeight, LayoutConstraints.getMaxHeight(constraints));
                    result = NodeOwnerState.layout(measureScope, measuredWidth, measuredHeight, new SinglePlacementLambda(placeable, 0));
                } else {
                    // Placeables are kept in measuring order and handed to the placement callback,
                    // so children are placed in list order.
                    List<MeasuredChild> placeables = new ArrayList<>(children.size());
                    int maxChildWidth = 0;
                    int maxChildHeight = 0;
                    int size = children.size();

                    for (int i = 0; i < size; i++) {
                        // Every child gets the parent's constraints unchanged, so any child may
                        // grow as large as the parent's maximum.
                        final MeasuredChild placeable = ((MeasurableChild) children.get(i)).measure(constraints);
                        maxChildWidth = Math.max(placeable.width, maxChildWidth);
                        maxChildHeight = Math.max(placeable.height, maxChildHeight);
                        placeables.add(placeable);
                    }
                    int measuredWidth;
                    int measuredHeight;
                    measuredWidth = Math.max(maxChildWidth, LayoutConstraints.getMinWidth(constraints));
                    measuredWidth = Math.min(measuredWidth, LayoutConstraints.getMaxWidth(constraints));
                    measuredHeight = Math.max(maxChildHeight, LayoutConstraints.getMinHeight(constraints));
                    measuredHeight = Math.min(measuredHeight, LayoutConstraints.getMaxHeight(constraints));
                    result = NodeOwnerState.layout(measureScope, measuredWidth, measuredHeight, new DispatchingLambda(placeables, 15));
                }
                return result;
            }
            default:
                // Any kind other than 0 has no measure behaviour and fails at once.
                throw new IllegalStateException("Undefined measure and it is required");
        }
    }
}
