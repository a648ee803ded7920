/*
 * Tracks one layout node's measure and layout state: its phase, pending flags for measure, layout
 * and lookahead, and two counters that propagate up the parent chain. Each pair of pending flags
 * counts as 1 while either flag is set. When a counter moves between zero and non-zero, it adjusts
 * the parent's counter by one, so a parent counts its own pair plus each child with a non-zero
 * counter. measureLookahead runs a lookahead measure under snapshot read observation and leaves
 * the node Idle with follow-up passes marked pending.
 */
package unnamed;

public final class LayoutDelegate {
    public int childrenInMeasureCount;
    public int childrenInLayoutCount;
    /**
     * Non-zero while measuringPending or layingOutPending is set, or while any child's
     * usedByParentCount is non-zero; each of these adds 1.
     */
    public int usedByParentCount;
    /**
     * Non-zero while measurePending or lookaheadMeasurePending is set, or while any child's
     * lookaheadChildCount is non-zero; each of these adds 1.
     */
    public int lookaheadChildCount;
    public final LayoutNode2 layoutNode;
    public LayoutPhase measurePassState;
    public NodeMeasurer lookaheadDelegate;
    public final MeasurePassDelegate2 measureHelper;
    public boolean lookaheadLayingOut;
    public boolean lookaheadPending;
    public boolean lookaheadMeasured;
    public boolean lookaheadMeasurePending;
    public boolean layingOutPending;
    public boolean measuringPending;
    public boolean measuredByParent;
    public boolean measurePending;

    public LayoutDelegate(LayoutNode2 layoutNode2) {
        this.layoutNode = layoutNode2;
        this.measurePassState = LayoutPhase.Idle;
        this.measureHelper = new MeasurePassDelegate2(this);
    }

    public final LayoutModifierNode getOuterCoordinator() {
        return (LayoutModifierNode) this.layoutNode.nodes.outerCoordinator;
    }

    /**
     * During either layout phase, marks layout pending if the measure helper is in its layout pass
     * and measuring pending otherwise; in the lookahead layout phase it also sets the lookahead
     * pending flag when relayout was requested, and the measure pending flag if not.
     */
    public final void updateMeasurePassState() {
        LayoutPhase state = this.layoutNode.layoutDelegate.measurePassState;
        if (state == LayoutPhase.LayingOut || state == LayoutPhase.LookaheadLayingOut) {
            MeasurePassDelegate2 measurePassDelegate = this.measureHelper;
            if (measurePassDelegate.inLayoutPass) {
                setLayingOutPending(true);
            } else {
                setLookaheadMeasuring(true);
            }
        }
        if (state == LayoutPhase.LookaheadLayingOut) {
            NodeMeasurer lookaheadPassDelegate = this.lookaheadDelegate;
            if (lookaheadPassDelegate != null && lookaheadPassDelegate.relayoutRequested) {
                setLookaheadMeasurePending(true);
            } else {
                setMeasurePending(true);
            }
        }
    }

    /**
     * Does nothing without a lookahead delegate. The phase is LookaheadMeasuring only while the
     * observed block runs; a node with a lookahead root uses the lookahead measure callback, and
     * any other node uses the regular one.
     */
    public final void measureLookahead(long j) {
        NodeMeasurer lookaheadPassDelegate = this.lookaheadDelegate;
        if (lookaheadPassDelegate == null) {
            return;
        }
        LayoutDelegate layoutNodeLayoutDelegate = lookaheadPassDelegate.layoutDelegate;
        layoutNodeLayoutDelegate.measurePassState = LayoutPhase.LookaheadMeasuring;
        LayoutNode2 owner = layoutNodeLayoutDelegate.layoutNode;
        layoutNodeLayoutDelegate.lookaheadMeasured = false;
        SnapshotObserver snapshotObserver = Preconditions2.requireOwner(owner).getSnapshotObserver();
        LookaheadMeasureBlock block = new LookaheadMeasureBlock(lookaheadPassDelegate, j);
        if (owner.lookaheadRoot != null) {
            snapshotObserver.observeReads(owner, snapshotObserver.lookaheadMeasureCallback, block);
        } else {
            snapshotObserver.observeReads(owner, snapshotObserver.measureCallback, block);
        }
        layoutNodeLayoutDelegate.lookaheadLayingOut = true;
        layoutNodeLayoutDelegate.lookaheadPending = true;
        // A lookahead node marks both lookahead remeasure and relayout pending on its helper; any
        // other node marks only a plain remeasure.
        if (ThrowableUtil.isLookaheadNode(owner)) {
            MeasurePassDelegate2 measurePassDelegate = layoutNodeLayoutDelegate.measureHelper;
            measurePassDelegate.lookaheadRemeasurePending = true;
            measurePassDelegate.lookaheadRelayoutPending = true;
        } else {
            layoutNodeLayoutDelegate.measureHelper.remeasurePending = true;
        }
        layoutNodeLayoutDelegate.measurePassState = LayoutPhase.Idle;
    }

    /**
     * Example: going from 0 to 2 adds 1 to the parent, going from 2 to 3 changes nothing upstream,
     * and going back to 0 takes 1 away, which may recurse further up; a null parent ends the walk.
     */
    public final void updateUsedByParentCount(int i) {
        int i2 = this.usedByParentCount;
        this.usedByParentCount = i;
        boolean z = i2 == 0;
        boolean z2 = i == 0;
        if (z != z2) {
            LayoutNode2 parent = this.layoutNode.getParent();
            LayoutDelegate parentDelegate = parent == null ? null : parent.layoutDelegate;
            if (parentDelegate == null) {
                return;
            }
            int i3 = parentDelegate.usedByParentCount;
            if (z2) {
                parentDelegate.updateUsedByParentCount(i3 - 1);
            } else {
                parentDelegate.updateUsedByParentCount(i3 + 1);
            }
        }
    }

    public final void updateLookaheadChildCount(int i) {
        LayoutDelegate parentDelegate;
        int i2 = this.lookaheadChildCount;
        this.lookaheadChildCount = i;
        boolean z = i2 == 0;
        boolean z2 = i == 0;
        if (z != z2) {
            LayoutNode2 parent = this.layoutNode.getParent();
            parentDelegate = parent == null ? null : parent.layoutDelegate;
            if (parentDelegate == null) {
                return;
            }
            int i3 = parentDelegate.lookaheadChildCount;
            if (z2) {
                parentDelegate.updateLookaheadChildCount(i3 - 1);
            } else {
                parentDelegate.updateLookaheadChildCount(i3 + 1);
            }
        }
    }

    /**
     * The two flags share one count slot, so the count changes only when the first of the pair is
     * set or the last is cleared; setting this flag while layingOutPending is already true leaves
     * the count alone.
     */
    public final void setLookaheadMeasuring(boolean z) {
        if (this.measuringPending != z) {
            this.measuringPending = z;
            if (z && !this.layingOutPending) {
                updateUsedByParentCount(this.usedByParentCount + 1);
            } else if (!z && !this.layingOutPending) {
                updateUsedByParentCount(this.usedByParentCount - 1);
            }
        }
    }

    public final void setLayingOutPending(boolean z) {
        if (this.layingOutPending != z) {
            this.layingOutPending = z;
            if (z && !this.measuringPending) {
                updateUsedByParentCount(this.usedByParentCount + 1);
            } else if (!z && !this.measuringPending) {
                updateUsedByParentCount(this.usedByParentCount - 1);
            }
        }
    }

    /**
     * Same paired rule as the two setters above, applied to lookaheadChildCount with
     * lookaheadMeasurePending.
     */
    public final void setMeasurePending(boolean z) {
        if (this.measurePending != z) {
            this.measurePending = z;
            if (z && !this.lookaheadMeasurePending) {
                updateLookaheadChildCount(this.lookaheadChildCount + 1);
            } else if (!z && !this.lookaheadMeasurePending) {
                updateLookaheadChildCount(this.lookaheadChildCount - 1);
            }
        }
    }

    public final void setLookaheadMeasurePending(boolean z) {
        if (this.lookaheadMeasurePending != z) {
            this.lookaheadMeasurePending = z;
            if (z && !this.measurePending) {
                updateLookaheadChildCount(this.lookaheadChildCount + 1);
            } else if (!z && !this.measurePending) {
                updateLookaheadChildCount(this.lookaheadChildCount - 1);
            }
        }
    }

    /**
     * Invalidates the outer coordinator, and with a lookahead delegate also the coordinator of its
     * lookahead, which is used without a null check and so must exist whenever lookaheadDelegate
     * is set.
     */
    public final void markRemeasureRequired() {
        this.measureHelper.layoutDelegate.getOuterCoordinator().invalidate();
        NodeMeasurer lookaheadPassDelegate = this.lookaheadDelegate;
        if (lookaheadPassDelegate != null) {
            LookaheadPlaceable lookaheadDelegate = lookaheadPassDelegate.layoutDelegate.getOuterCoordinator().getLookahead();
            lookaheadDelegate.coordinator.invalidate();
        }
    }
}
