/*
 * Inner coordinator of a layout node: it measures the node's children through the node's measure
 * policy, draws the placed children in z order, and hit-tests them from top to bottom. A shared
 * stroke paint outlines the measured bounds when the owner view asks for layout bounds.
 * Alignment-line queries go to a lookahead delegate when there is one. Otherwise they record
 * whether the line is used during measure or layout, then lay out children with a
 * placing-for-alignment flag set.
 */
package unnamed;

import android.graphics.Paint;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.List;

public final class LayoutBoundsNode extends NodeCoordinatorBase {
    public static final PremiumFeature layoutBoundsPaint;
    public final TailMarkerNode measurePassDelegate;
    public LookaheadMeasureNode lookaheadDelegate;

    static {
        // The paint is built once for the whole class: a 1 px stroke with no fill, in the
        // palette's bounds color.
        PremiumFeature boundsPaint = PeriodFormatter.newPaint();
        long color = ColorPalette.boundsColor;
        Paint paint = (Paint) boundsPaint.nativePaint;
        paint.setColor(UiUtils.toArgb(color));
        paint.setStrokeWidth(1.0f);
        paint.setStyle(Paint.Style.STROKE);
        layoutBoundsPaint = boundsPaint;
    }

    public LayoutBoundsNode(LayoutTreeNode node) {
        super(node);
        TailMarkerNode measurePassDelegate = new TailMarkerNode();
        measurePassDelegate.childKindMask = 0;
        this.measurePassDelegate = measurePassDelegate;
        measurePassDelegate.coordinator = this;
        // A lookahead delegate is made up front only when the node already has a lookahead root;
        // ensureLookaheadDelegate can add one later.
        this.lookaheadDelegate = node.lookaheadRoot != null ? new LookaheadMeasureNode(this) : null;
    }

    @Override
    public final void performDraw(CanvasSource canvas, GraphicsLayerHandle layer) {
        LayoutTreeNode node = this.layoutNode;
        AndroidComposeView ownerView = ArgumentValidator.requireOwnerView(node);
        ObserverList children = node.zSortedChildren();
        Object[] items = children.items;
        int size = children.size;
        for (int i = 0; i < size; i++) {
            LayoutTreeNode child = (LayoutTreeNode) items[i];
            if (child.isPlaced()) {
                // Children that are not placed are skipped, and the z-sorted list sets the order,
                // so later children paint over earlier ones.
                child.draw(canvas, layer);
            }
        }
        if (ownerView.getShowLayoutBounds()) {
            // Width is packed in the high 32 bits, height in the low 32 bits.
            long measured = this.measuredSize;
            // The rectangle is inset by half a pixel so the 1 px stroke stays inside the measured
            // area. For example, 100 by 40 becomes 0.5..99.5 by 0.5..39.5.
            canvas.drawRect(0.5f, 0.5f, (int) (measured >> 32) - 0.5f, (int) (measured & 0xffffffffL) - 0.5f, layoutBoundsPaint);
        }
    }

    @Override
    public final void placeAt(long position, float zIndex, LayerBlock layerBlock) {
        placeSelf(position, zIndex, layerBlock);
        // A shallow placement moves only this coordinator and does not tell the measure delegate
        // that the node was placed.
        if (this.shallowPlacing) {
            return;
        }
        this.layoutNode.layoutDelegate.measureDelegate.onNodePlaced();
    }

    @Override
    public final int getAlignmentLine(AlignmentLineKey alignmentLine) {
        LookaheadMeasureNode lookaheadMeasureNode = this.lookaheadDelegate;
        if (lookaheadMeasureNode != null) {
            // With a lookahead delegate, its alignment values are used and none of the usage flags
            // below are touched.
            return lookaheadMeasureNode.getAlignmentLine(alignmentLine);
        }
        NodeMeasureDelegate measureDelegate = this.layoutNode.layoutDelegate.measureDelegate;
        LayoutPhase phase = measureDelegate.layoutState.phase;
        AlignmentLineState alignmentLines = measureDelegate.alignmentLines;
        if (phase == LayoutPhase.Measuring) {
            alignmentLines.usedInMeasure = true;
            if (alignmentLines.dirty) {
                // If a line is read while measuring and the alignment values are out of date, a
                // new layout pass is requested for this node.
                measureDelegate.layoutPending = true;
                measureDelegate.layoutPendingForAlignment = true;
            }
        } else {
            alignmentLines.usedInLayout = true;
        }
        measureDelegate.innerCoordinator().placingForAlignment = true;
        measureDelegate.layoutChildren();
        // The flag is set only while layoutChildren runs, so child placement done just to compute
        // alignment lines can be told apart from real placement.
        measureDelegate.innerCoordinator().placingForAlignment = false;
        Integer num = (Integer) alignmentLines.values.get(alignmentLine);
        // A line that no child reported gives Integer.MIN_VALUE, not an exception.
        return num != null ? num.intValue() : Integer.MIN_VALUE;
    }

    @Override
    public final void ensureLookaheadDelegate() {
        if (this.lookaheadDelegate == null) {
            this.lookaheadDelegate = new LookaheadMeasureNode(this);
        }
    }

    @Override
    public final LookaheadPlaceable getLookaheadDelegate() {
        return this.lookaheadDelegate;
    }

    @Override
    public final ModifierNodeBase getTailNode() {
        return this.measurePassDelegate;
    }

    @Override
    public final PlaceableBase measure(long constraints) {
        // Constraints are recorded before the policy runs, and the policy gets the same value.
        applyConstraints(constraints);
        LayoutTreeNode node = this.layoutNode;
        ObserverList children = node.children();
        Object[] items = children.items;
        int size = children.size;
        for (int i = 0; i < size; i++) {
            ((LayoutTreeNode) items[i]).layoutDelegate.measureDelegate.usageByParent = ParentUsage.NotUsed;
        }
        ArgumentValidator measurePolicy = node.measurePolicy;
        NodeMeasureDelegate measureDelegate = node.layoutDelegate.measureDelegate;
        ObserverList childDelegates = measureDelegate.childDelegates;
        LayoutDelegateHolder layoutState = measureDelegate.layoutState;
        layoutState.node.refreshChildren();
        List measurables;
        // The cached list of child measure delegates is rebuilt only when marked dirty; otherwise
        // the previous list is passed to the policy as is.
        if (!measureDelegate.childDelegatesDirty) {
            measurables = childDelegates.asList();
        } else {
            // Sync the cached child delegates with the current children.
            LayoutTreeNode owner = layoutState.node;
            ObserverList ownerChildren = owner.children();
            Object[] ownerItems = ownerChildren.items;
            int ownerSize = ownerChildren.size;
            for (int i = 0; i < ownerSize; i++) {
                LayoutTreeNode child = (LayoutTreeNode) ownerItems[i];
                // Slots are overwritten by index and new ones are appended when there are more
                // children than cached entries.
                if (childDelegates.size <= i) {
                    childDelegates.add(child.layoutDelegate.measureDelegate);
                } else {
                    NodeMeasureDelegate childDelegate = child.layoutDelegate.measureDelegate;
                    Object[] delegateItems = childDelegates.items;
                    Object previous = delegateItems[i];
                    delegateItems[i] = childDelegate;
                }
            }
            // Extra cache entries beyond the child count are trimmed. For example, 5 cached and 3
            // children overwrite slots 0 to 2 and then remove 3 to 5.
            childDelegates.removeRange(((VectorListView) owner.childList()).vector.size, childDelegates.size);
            measureDelegate.childDelegatesDirty = false;
            measurables = childDelegates.asList();
        }
        // The policy's result becomes this coordinator's measure result, and onMeasured runs after
        // it; the coordinator itself is returned as the placeable.
        setMeasureResult(measurePolicy.measure(this, measurables, constraints));
        onMeasured();
        return this;
    }

    @Override
    public final void hitTestChildren(HitTestTarget target, long position, HitResultList result, int pointerType, boolean isInLayer) {
        LayoutTreeNode node = this.layoutNode;
        boolean shouldHitTest = target.shouldHitTestChildren(node);
        int hit = 0;
        if (shouldHitTest) {
            if (!withinLayerBounds(position)) {
                // A finite distance means the position lies within the minimum touch target.
                if (pointerType == 1 && (Float.floatToRawIntBits(distanceInTouchTarget(position, touchTargetSize())) & 0x7fffffff) < 2139095040) {
                    isInLayer = false;
                    hit = 1;
                }
            } else {
                hit = 1;
            }
        }
        if (hit != 0) {
            int depth = result.hitDepth;
            ObserverList children = node.zSortedChildren();
            Object[] items = children.items;
            // Children are visited from the end of the z-sorted list, so the topmost child is
            // tested first.
            for (int i = children.size - 1; i >= 0; i--) {
                LayoutTreeNode child = (LayoutTreeNode) items[i];
                if (child.isPlaced()) {
                    target.childHitTest(child, position, result, pointerType, isInLayer);
                    long best = result.findBestHitDistance();
                    // A negative best distance that is in the layer and not in expanded bounds is
                    // a direct hit, and no further lower siblings are tested after it.
                    if (PeriodFormatter.unpackDistance(best) < 0.0f && PeriodFormatter.unpackInLayer(best) && !PeriodFormatter.unpackInExpandedBounds(best)) {
                        NodeCoordinatorBase coordinator = (NodeCoordinatorBase) child.nodeChain.outerCoordinator;
                        // The child's coordinator chain is searched for a head node of the kind
                        // given by mask 16, and its local descendants of that kind are walked.
                        ModifierNodeBase head = coordinator.findHeadNode(NodeKindMask.of(16));
                        if (head == null) {
                            break;
                        }
                        ModifierNodeBase current = head.selfNode;
                        if (head.attached) {
                            if (!current.attached) {
                                StateChecks.fail("visitLocalDescendants called on an unattached node");
                            }
                            if ((current.childKindMask & 0x10) != 0) {
                                for (; current != null; current = current.child) {
                                    if ((current.kindMask & 0x10) != 0) {
                                        for (ModifierNodeBase candidate = current; candidate != null; candidate = null) {
                                            if (candidate instanceof PointerInputHandlerNode) {
                                                ErrorThrower.fail();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // The hit depth saved before the loop is put back, so the children's tests do not
            // leave their depth changes in the result.
            result.hitDepth = depth;
            return;
        }
    }
}
