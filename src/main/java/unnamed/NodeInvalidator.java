/*
 * Invalidates a modifier node from a bit set of node kinds and a phase. invalidateByKinds tests
 * each kind bit together with the node's runtime type, then runs the matching work. That work is
 * layout invalidation, depth changes with scheduling on the owner view, redraw, a layout flag, or
 * a focus commit. Phase 0 leaves root nodes untouched, phase 1 raises depth and phase 2 lowers it
 * and skips scheduling. autoInvalidateUpdatedNode applies this in phase 0 with the node's
 * aggregate kinds.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class NodeInvalidator {
    /**
     * Built once at class load. The ReadSetHolder instance read beside it is not kept.
     */
    public static final ReadSet defaultScope;

    static {
        ReadSet sharedReadSet = ReadSetHolder.instance;
        defaultScope = new ReadSet();
    }

    public static final void invalidateByKinds(ModifierNode self, int selfKinds, int phase) {
        // In phase 0, a RootNode returns before any kind bit is checked.
        if (phase == 0) {
            self.getClass();
            if (self instanceof RootNode) {
                return;
            }
        }
        // Bit 2 invalidates the layout node. In phase 2 it also marks the layout modifier delegate
        // dirty, runs its callback and then performs its update, in that order.
        if ((selfKinds & 2) != 0 && (self instanceof LayoutAwareNode)) {
            LayoutAwareNode layoutAwareNode = (LayoutAwareNode) self;
            LayoutNodeState layoutAware = NodeUtils.getLayoutNode(layoutAwareNode);
            layoutAware.invalidate();
            if (phase == 2) {
                LayoutModifierNode lmNode = NodeUtils.getDelegate(self, 2);
                lmNode.dirty = true;
                lmNode.callback.invoke();
                lmNode.performUpdate();
            }
        }
        // Bit 0x80, the bit hasAutoInvalidateFlag tests, invalidates the layout node in every
        // phase but 2.
        if ((selfKinds & 0x80) != 0 && (self instanceof LayoutSubNode) && phase != 2) {
            LayoutNodeState layoutNode = NodeUtils.getLayoutNode(self);
            layoutNode.invalidate();
        }
        // Bit 0x100 changes depth by phase. From depth 0, phase 1 gives 1 and a later phase 2
        // brings it back to 0.
        if ((selfKinds & 0x100) != 0 && (self instanceof ModifierNodeImpl)) {
            if (phase == 1) {
                LayoutNodeState layoutState2 = NodeUtils.getLayoutNode(self);
                layoutState2.setDepth(layoutState2.depth + 1);
            } else if (phase == 2) {
                LayoutNodeState layoutState3 = NodeUtils.getLayoutNode(self);
                layoutState3.setDepth(layoutState3.depth - 1);
            }
            if (phase != 2) {
                LayoutNodeState layoutState4 = NodeUtils.getLayoutNode(self);
                // Scheduling needs a nonzero depth and a node that is attached, active and not yet
                // queued. isScheduled stops the node being added twice. The node is queued only
                // for a positive depth, yet z(null) still runs for a negative one.
                if (layoutState4.depth != 0 && !layoutState4.isDetached() && !layoutState4.isDeactivated() && !layoutState4.isScheduled) {
                    AndroidComposeView ownerView = Preconditions2.getOwnerView(layoutState4);
                    Segment segment = ownerView.T.segment;
                    segment.getClass();
                    if (layoutState4.depth > 0) {
                        ((ObserverList) segment.observers).add(layoutState4);
                        layoutState4.isScheduled = true;
                    }
                    ownerView.z(null);
                }
            }
        }
        // Bit 4 asks for a redraw only while the node's chain is attached.
        if ((selfKinds & 4) != 0 && (self instanceof ModifierNodeImpl)) {
            ModifierNodeImpl nodeImpl3 = (ModifierNodeImpl) self;
            if (nodeImpl3.chain.isAttached) {
                NodeUtils.getDelegate(nodeImpl3, 1).requestRedraw();
            }
        }
        // Bit 8 only sets needsLayout, leaving the actual layout to a later pass.
        if ((selfKinds & 8) != 0 && (self instanceof DrawNode)) {
            LayoutNodeState drawNode = NodeUtils.getLayoutNode(self);
            drawNode.needsLayout = true;
        }
        if ((selfKinds & 0x40) != 0 && (self instanceof ModifierNodeImpl)) {
            LayoutNodeState group = NodeUtils.getLayoutNode((ModifierNodeImpl) self);
            group.layoutState.owner.getClass();
        }
        if ((selfKinds & 0x800) != 0 && (self instanceof ModifierNodeImpl)) {
            ModifierNodeImpl modifierNodeImpl = (ModifierNodeImpl) self;
            FocusProperties removed = modifierNodeImpl.properties;
            Logger2.warn("applyFocusProperties called on wrong node");
            ExternalHelpers.failIfNotNull(removed);
            throw null;
        }
        // Bit 0x1000 commits focus only when the checker reports this node as a focus target.
        if ((selfKinds & 0x1000) != 0 && (self instanceof ModifierNodeImpl)) {
            ModifierNodeImpl nodeImpl4 = (ModifierNodeImpl) self;
            FocusInvalidationManager invalidationManager = (FocusInvalidationManager) ((FocusTransactionManager) NodeUtils.getOwner(nodeImpl4).getFocusOwner()).invalidationManager;
            if (invalidationManager.focusTargetChecker.isFocusTarget(nodeImpl4)) {
                invalidationManager.commitFocus();
            }
        }
    }

    /**
     * Tests bit 0x80: 0x82 gives true and 0x02 gives false.
     */
    public static final boolean hasAutoInvalidateFlag(int kindSet) {
        return (kindSet & 0x80) != 0;
    }

    public static final void autoInvalidateUpdatedNode(ModifierNode node) {
        // An unattached node only logs a warning, and invalidation still runs.
        if (!node.isAttached) {
            Logger2.warn("autoInvalidateUpdatedNode called on unattached node");
        }
        invalidateByKinds(node, node.aggregateKinds, 0);
    }
}
