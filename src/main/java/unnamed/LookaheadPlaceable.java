/*
 * Lookahead-pass coordinator for a layout modifier node. It stores the measure result and position
 * computed during lookahead. updateMeasureResult packs the result's size into the measured size
 * and copies alignment lines, notifying the layout delegate's alignment owner when they change.
 * Placement goes through place and then placeAt, which records a new position and invalidates the
 * delegate. It then reaches performPlacement, which asks the measure result to place children.
 * Parent and child links follow the node's wrappedBy and wrapped chain.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadPlaceable extends NodeCoordinator implements Function3Like {

    public final LayoutModifierNode layoutNode;
    public final TimelineNodeAdapter lookaheadScope;
    public LinkedHashMap alignmentLines;
    public final NodeChain nodeChain;
    public MeasureResult measureResult;
    public long position;

    public LookaheadPlaceable(LayoutModifierNode layoutNode) {
        this.layoutNode = layoutNode;
        this.position = 0L;
        this.lookaheadScope = new TimelineNodeAdapter(this);
        NodeChain nodeChain = LayoutDefaults.INSTANCE;
        this.nodeChain = new NodeChain();
    }

    /**
     * A null result sets the measured size to 0. measureResult is replaced only at the end, so the
     * comparison below still sees the previous result.
     */
    public static final void updateMeasureResult(LookaheadPlaceable placeable, MeasureResult result) {
        if (result != null) {
            int height = result.getHeight();
            // width in the low 32 bits, height in the high 32 bits
            placeable.setMeasuredSize(result.getWidth() & 0xffffffffL | (long) height << 32);
        } else {
            placeable.setMeasuredSize(0L);
        }
        // Alignment lines are examined only when the result is non-null and differs from the
        // stored one. The callback fires only if either side has lines and the two maps differ, so
        // two empty maps cause no notification.
        if (!EqualityUtils.areEqual(placeable.measureResult, result) && result != null) {
            Map lines = placeable.alignmentLines;
            if ((lines != null && !lines.isEmpty() || !result.getAlignmentLines().isEmpty())
                    && !EqualityUtils.areEqual(result.getAlignmentLines(), placeable.alignmentLines)) {
                LayoutDelegate layoutDelegate = placeable.layoutNode.node.nodeOwner.layoutDelegate;
                layoutDelegate.alignmentLinesOwner.onAlignmentsChanged();
                LinkedHashMap map = placeable.alignmentLines;
                if (map == null) {
                    map = new LinkedHashMap<>();
                    placeable.alignmentLines = map;
                }
                // The existing map is reused: it is cleared and then refilled in the new result's
                // iteration order.
                map.clear();
                map.putAll(result.getAlignmentLines());
            }
        }
        placeable.measureResult = result;
    }

    /**
     * Sums positions with OffsetUtils.add while walking up through wrappedBy until the placeable
     * equals ancestor. The ancestor's own position is not added, and passing this placeable itself
     * returns 0. For an ancestor two levels up, the result combines this position and the parent's
     * position.
     */
    public final long ancestorOffset(LookaheadPlaceable ancestor, boolean excluding) {
        LookaheadPlaceable current = this;
        long offset = 0L;
        while (!current.equals(ancestor)) {
            offset = OffsetUtils.add(offset, current.position);
            LayoutModifierNode parent = current.layoutNode.wrappedBy;
            current = parent.getLookaheadPlaceable();
        }
        return offset;
    }

    @Override
    public final float getDensity() {
        return this.layoutNode.getDensity();
    }

    @Override
    public final NodeCoordinator getChild() {
        LayoutModifierNode layoutModifierNode = this.layoutNode.wrapped;
        if (layoutModifierNode != null) {
            return layoutModifierNode.getLookaheadPlaceable();
        }
        return null;
    }

    @Override
    public final float getFontScale() {
        return this.layoutNode.getFontScale();
    }

    @Override
    public final TimelineNode getLookaheadDelegate() {
        return this.lookaheadScope;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.layoutNode.node.layoutDirection;
    }

    /**
     * If lookahead measurement has not run yet, this throws the error built by
     * CommonHelpers.illegalState instead of returning null. isLookingAhead tests the field
     * directly and does not throw.
     */
    @Override
    public final MeasureResult getMeasureResult() {
        MeasureResult measureResult = this.measureResult;
        if (measureResult == null) {
            throw CommonHelpers.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
        }
        return measureResult;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final boolean isLookahead() {
        return true;
    }

    @Override
    public final boolean isLookingAhead() {
        return this.measureResult != null;
    }

    @Override
    public final LayoutNodeHost getOwner() {
        return this.layoutNode.node;
    }

    @Override
    public final NodeCoordinator getParent() {
        LayoutModifierNode layoutModifierNode = this.layoutNode.wrappedBy;
        if (layoutModifierNode != null) {
            return layoutModifierNode.getLookaheadPlaceable();
        }
        return null;
    }

    @Override
    public final void place(long j, float f, LayerBlock layerBlock) {
        // The position is recorded even for a detached placeable; only placing the children is
        // skipped.
        placeAt(j);
        if (this.isDetached) {
            return;
        }
        performPlacement();
    }

    @Override
    public final void placeSelf() {
        place(this.position, 0.0f, null);
    }

    public void performPlacement() {
        getMeasureResult().placeChildren();
    }

    /**
     * Invalidation and the change notification happen only when the packed position differs. The
     * measure result is reapplied on every call unless placement is silent.
     */
    public final void placeAt(long j) {
        if (!OffsetUtils.isEqual(this.position, j)) {
            this.position = j;
            LayoutModifierNode layoutModifierNode = this.layoutNode;
            LayoutDelegate layoutDelegate = layoutModifierNode.node.nodeOwner.layoutDelegate;
            if (layoutDelegate != null) {
                layoutDelegate.invalidatePosition();
            }
            NodeCoordinator.notifyPositionChanged(layoutModifierNode);
        }
        if (!this.isPlacedSilently) {
            applyMeasure(getMeasureResult());
        }
    }
}
