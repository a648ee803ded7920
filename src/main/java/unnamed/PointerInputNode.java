/*
 * Tracks which pointers hit one node of a pointer-input tree and keeps each pointer's change
 * converted into this node's local coordinates. hitTestSubtree first lets the parent class run. It
 * then resolves the coordinator from the modifier node, copies matching changes into hitResults
 * with positions and history mapped through localPositionOf, and prunes pointerIds. Finally it
 * builds a PointerDisplayInfo whose type it adjusts from the hit and wasHit flags. onHitUpdate
 * rolls hit into wasHit and drops released pointers, so it must follow a hit test. cancelPointer,
 * dispatchMove and removePointer walk the children vector recursively, and cancelPointer also
 * clears hitResults and the coordinator.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerInputNode extends PointerNodeParent {
    /**
     * Modifier node whose attachment gates every operation and from which the coordinator is
     * resolved.
     */
    public final ModifierElementNode modifierNode;
    /**
     * Pointer ids this node tracks; only these are copied into hitResults, and ids are removed by
     * hitTestSubtree, onHitUpdate and removePointer.
     */
    public final GrowableLongList pointerIds;
    /**
     * Per-pointer changes in this node's local coordinates, keyed by pointer id; filled by
     * hitTestSubtree, emptied by cancelPointer, with single keys removed by removePointer.
     */
    public final LongSparseMap hitResults;
    /**
     * Whether the pointer lies inside this node; starts true, may be recomputed during
     * hitTestSubtree and is reset to false by onHitUpdate.
     */
    public boolean hit;
    /**
     * Value of hit saved by onHitUpdate, compared with hit to decide whether the result type
     * changes.
     */
    public boolean wasHit;
    /**
     * Set by onHitUpdate to whether the last result type was 5; read when a type-4 result arrives
     * while wasHit is set.
     */
    public boolean dispatchEnabled;
    /**
     * Last PointerDisplayInfo built; hitTestSubtree compares the next result against it for its
     * return value, and onHitUpdate reads its changes and type.
     */
    public PointerDisplayInfo previousHitTest;
    /**
     * Resolved from modifierNode during hitTestSubtree and used for every local coordinate
     * conversion and the bounds check; cancelPointer sets it back to null.
     */
    public LayoutModifierNode coordinator;

    /**
     * The backing array of pointerIds is replaced by a two-slot array, and hitResults starts with
     * room for two; hit and dispatchEnabled begin true and wasHit false, so a first touch hit test
     * sees hit differing from wasHit.
     */
    public PointerInputNode(ModifierElementNode modifierNode) {
        this.modifierNode = modifierNode;
        GrowableLongList ids = new GrowableLongList(1);
        ids.content = new long[2];
        this.pointerIds = ids;
        this.hitResults = new LongSparseMap(2);
        this.hit = true;
        this.dispatchEnabled = true;
    }

    @Override
    public final boolean hitTestSubtree(LongSparseMap hitPointerEvent,
                                        CoordinateSpace coordinator,
                                        RawPointerEvent event,
                                        boolean isTouchEvent) {
        // The parent result is kept only for the unchanged-positions check near the end.
        boolean isHit = super.hitTestSubtree(hitPointerEvent, coordinator, event, isTouchEvent);

        ModifierElementNode node = this.modifierNode;
        // A detached node returns true without converting pointers or touching its collections.
        if (!node.isAttached) {
            return true;
        }
        // Runs at most once: the coordinator is set only when modifierNode is a
        // PointerInputElementNode, otherwise the field keeps whatever it held before.
        for (; node != null; node = null) {
            if (node instanceof PointerInputElementNode) {
                this.coordinator = DelegatableNodes.requireCoordinator((PointerInputElementNode) node, 16);
            }
        }

        // Without a coordinator no position can be mapped into local space, so the method stops
        // here and reports true.
        if (this.coordinator == null) {
            return true;
        }

        int eventSize = hitPointerEvent.size();
        for (int i = 0; i < eventSize; i++) {
            long pointerId = hitPointerEvent.keyAt(i);
            PointerChange change = (PointerChange) hitPointerEvent.valueAt(i);
            // Pointers not already in pointerIds are ignored; this method never adds ids to the
            // list.
            if (this.pointerIds.contains(pointerId)) {
                long pointerPosition = change.previousPosition;
                ArrayList historicalChanges = change.historical;
                long touchBoundsPosition = change.position;
                // both packed coordinates of each position must be finite
                boolean isPointerPositionValid = ((pointerPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L
                        && ((touchBoundsPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L;
                // A change whose current or previous position fails the check is skipped entirely
                // and gets no entry in hitResults.
                if (isPointerPositionValid) {
                    int historicalSize = historicalChanges.size();
                    ArrayList localHistoricalChanges = new ArrayList(historicalSize);
                    int j = 0;
                    int historicalChangeSize = historicalChanges.size();
                    // Each historical sample is mapped into local space; samples failing the same
                    // check are dropped, so the local history can be shorter than the original.
                    while (j < historicalChangeSize) {
                        HistoricalSample historicalChange = (HistoricalSample) historicalChanges.get(j);
                        long historicalPosition = historicalChange.position;
                        if (((historicalPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L) {
                            long id = historicalChange.uptimeMillis;
                            LayoutModifierNode layoutNode = this.coordinator;
                            layoutNode.getClass();
                            long localPosition = layoutNode.localPositionOf(coordinator, historicalPosition);
                            long pressure = historicalChange.originalPosition;
                            localHistoricalChanges.add(new HistoricalSample(id, localPosition, pressure));
                        }
                        j++;
                    }
                    LayoutModifierNode layoutNode = this.coordinator;
                    layoutNode.getClass();
                    // Both the previous and the current position are converted from the incoming
                    // coordinate space with localPositionOf on this node's coordinator.
                    long position = layoutNode.localPositionOf(coordinator, pointerPosition);
                    layoutNode = this.coordinator;
                    layoutNode.getClass();
                    long touchBoundsPosition2 = layoutNode.localPositionOf(coordinator, touchBoundsPosition);
                    long id = change.id;
                    long uptime = change.uptimeMillis;
                    boolean down = change.pressed;
                    long pressure = change.previousUptimeMillis;
                    boolean longPress = change.previousPressed;
                    int type = change.type;
                    long scrollDelta = change.scrollDelta;
                    float pressureScale = change.pressure;
                    long buttons = change.originalEventPosition;
                    // The local copy keeps id, times, pressed flags, pressure, type, scroll delta
                    // and originalEventPosition of the original and replaces only the two
                    // positions and the history.
                    PointerChange localChange = new PointerChange(id, uptime, touchBoundsPosition2, down,
                            pressureScale, pressure, position, longPress,
                            type, localHistoricalChanges, scrollDelta, buttons);

                    // The copy points at the original's consumedDelegate if it has one, else at
                    // the original itself, so copies of copies all refer to a single root change.
                    localChange.consumedDelegate = change.consumedDelegate != null ? change.consumedDelegate : change;
                    localChange.consumedDelegate = change.consumedDelegate != null ? change.consumedDelegate : change;
                    // An entry for the same pointer from an earlier call is overwritten.
                    this.hitResults.put(pointerId, localChange);
                }
            }
        }
        // With no hit results the node forgets its pointers and its children and reports true.
        if (this.hitResults.size() == 0) {
            this.pointerIds.size = 0;
            this.children.clear();
            return true;
        }

        // Removes in place every tracked id absent from this event by shifting later ids left;
        // walking backward keeps unvisited indices stable, so ids [1,2,3] with only 1 and 3 in the
        // event become [1,3] with size 2 after i=1 shifts 3 down.
        int i = this.pointerIds.size - 1;

        for (; -1 < i; --i) {
            if (hitPointerEvent.indexOfKey(this.pointerIds.content[i]) < 0) {
                int pointerIdsSize = this.pointerIds.size;
                if (i < pointerIdsSize) {
                    int lastIndex = pointerIdsSize - 1;
                    int k = i;

                    for (; k < lastIndex; ++k) {
                        long[] tempArray = this.pointerIds.content;
                        long newId = tempArray[k + 1];
                        tempArray[k] = newId;
                    }
                    --this.pointerIds.size;
                }
            }
        }

        // Every entry of hitResults goes into the list in index order, wrapped together with the
        // raw event.
        int hitListSize = this.hitResults.size();
        final ArrayList hitList = new ArrayList(hitListSize);
        for (int k = 0; k < this.hitResults.size(); k++) {
            hitList.add(this.hitResults.valueAt(k));
        }

        final PointerDisplayInfo hitResult = new PointerDisplayInfo(hitList, event);

        PointerChange touchedByEvent = null;

        // Only the first change for which the event reports issuesEnterExit drives the hit and
        // type logic below; with none, the type stays as built.
        for (final Object element : hitList) {
            final PointerChange touch = (PointerChange) element;
            if (event.issuesEnterExit(touch.id)) {
                touchedByEvent = touch;
                break;
            }
        }

        int hit2 = 5;
        if (touchedByEvent != null) {
            final boolean isNewlyWithinBounds = touchedByEvent.pressed;
            // Non-touch input always clears hit; for touch input hit is recomputed only when it is
            // false and the pointer is pressed now or was pressed before, otherwise it keeps its
            // value.
            if (!isTouchEvent) {
                this.hit = false;
            } else if (!this.hit && (isNewlyWithinBounds || touchedByEvent.previousPressed)) {
                final LayoutModifierNode layoutNode = this.coordinator;
                layoutNode.getClass();

                // measuredSize packs the width in the high 32 bits and the height in the low 32,
                // while the position packs float bits the same way, x high and y low.
                final long childBounds = layoutNode.measuredSize;
                final long touchPosition = touchedByEvent.position;
                final float touchX = Float.intBitsToFloat((int) (touchPosition >> 32));
                final float touchY = Float.intBitsToFloat((int) (touchPosition & 0xffffffffL));

                // Inside means 0 <= x <= width and 0 <= y <= height, edges included; with a 100 by
                // 50 size a touch at (120, 10) has x > 100 so hit becomes false, while (40, 50)
                // gives true.
                this.hit = !(touchY > (int) (childBounds & 0xffffffffL)
                        | (touchX > (int) (childBounds >> 32)
                        | touchX < 0.0F
                        | touchY < 0.0F));
            }

            final boolean isHitNow = this.hit;
            final boolean wasHitBefore = this.wasHit;

            // A change in hit since onHitUpdate turns a type of 3, 4 or 5 into 4 when now hit and
            // 5 when not; otherwise type 4 becomes 3 if wasHit is set and dispatchEnabled is
            // false, and type 5 becomes 3 if hit is set and the pointer is pressed, hit2 still
            // being 5 in that last test.
            if (isHitNow != wasHitBefore && (hitResult.type == 3 || hitResult.type == 4 || hitResult.type == 5)) {
                hit2 = isHitNow ? 4 : 5;
                hitResult.type = hit2;
            } else if (hitResult.type == 4 && wasHitBefore && !this.dispatchEnabled) {
                hitResult.type = 3;
            } else if (hitResult.type == hit2 && isHitNow && isNewlyWithinBounds) {
                hitResult.type = 3;
            }
        }

        boolean changed = true;
        // Returns false only when the parent reported no hit, the type is 3, and the previous
        // result has the same number of changes at pairwise equal positions; every other case
        // returns true.
        if (!isHit && hitResult.type == 3 && this.previousHitTest != null) {
            final ArrayList previousChanges = this.previousHitTest.changes;
            final ArrayList currentChanges = hitResult.changes;
            if (previousChanges.size() == currentChanges.size()) {
                changed = false;
                int currentSize = currentChanges.size();
                for (int k = 0; k < currentSize; k++) {
                    PointerChange previousChange = (PointerChange) previousChanges.get(k);
                    PointerChange currentChange = (PointerChange) currentChanges.get(k);
                    if (!OffsetValues.areEqual(previousChange.position, currentChange.position)) {
                        changed = true;
                        break;
                    }
                }
            }
        }

        // Stored even when nothing changed, so the next call compares against this result.
        this.previousHitTest = hitResult;
        return changed;
    }

    @Override
    public final void onHitUpdate(RawPointerEvent internalPointerEvent) {
        super.onHitUpdate(internalPointerEvent);
        final PointerDisplayInfo previousHitTestNonNull = this.previousHitTest;
        if (previousHitTestNonNull == null) {
            return;
        }
        // wasHit is saved before hit is reset below, so the next hit test compares against this
        // event's outcome.
        this.wasHit = this.hit;
        final ArrayList previousHits = previousHitTestNonNull.changes;
        int previousHitsSize = previousHits.size();

        for (int i = 0; i < previousHitsSize; ++i) {
            final PointerChange touch = (PointerChange) previousHits.get(i);
            final boolean isHit = touch.pressed;
            final boolean isTouched = internalPointerEvent.issuesEnterExit(touch.id);
            // An id is dropped when its pointer is not pressed and either the event does not
            // report issuesEnterExit for it or hit is false; pressed pointers are always kept.
            if (!isHit && !isTouched || !isHit && !this.hit) {
                this.pointerIds.remove(touch.id);
            }
        }

        this.hit = false;
        // dispatchEnabled becomes true only when the last result type was 5.
        this.dispatchEnabled = previousHitTestNonNull.type == 5;
    }

    public final void resetPointerState() {
        NodeVector children = this.children;
        Object[] arrayOfChildren = children.content;
        int childrenSize = children.size;
        // Children are reset depth-first before this node's own modifier is examined.
        for (int j = 0; j < childrenSize; ++j) {
            PointerInputNode child = (PointerInputNode) arrayOfChildren[j];
            child.resetPointerState();
        }

        for (ModifierElementNode node = this.modifierNode; node != null; node = null) {
            if (node instanceof PointerInputElementNode) {
                ((PointerInputElementNode) node).inputHandler.getClass();
                ErrorThrower.throwError();
                break;
            }
        }
    }

    /**
     * Returns true when the node had hit results while attached, in which case every child is
     * cancelled as well.
     */
    public final boolean cancelPointer(RawPointerEvent internalPointerEvent) {
        final LongSparseMap hitPointerEvent = this.hitResults;
        boolean needsCancelling = false;

        if (hitPointerEvent.size() != 0 && this.modifierNode.isAttached) {
            // getClass() throws NullPointerException when previousHitTest or coordinator is null,
            // so a node holding hit results needs both set by hitTestSubtree.
            this.previousHitTest.getClass();
            this.coordinator.getClass();
            for (ModifierElementNode node = this.modifierNode; node != null; node = null) {
                if (node instanceof PointerInputElementNode) {
                    ((PointerInputElementNode) node).inputHandler.getClass();
                    ErrorThrower.throwError();
                    return false;
                }
            }

            if (this.modifierNode.isAttached) {
                NodeVector children = this.children;
                Object[] arrayOfChildren = children.content;
                int childrenSize = children.size;
                for (int j = 0; j < childrenSize; ++j) {
                    PointerInputNode child = (PointerInputNode) arrayOfChildren[j];
                    child.cancelPointer(internalPointerEvent);
                }
            }
            needsCancelling = true;
        }

        // onHitUpdate runs before hitResults is cleared and the coordinator dropped, so ids are
        // pruned against the last result; the next hitTestSubtree must resolve the coordinator
        // again.
        this.onHitUpdate(internalPointerEvent);
        hitPointerEvent.clear();
        this.coordinator = null;
        return needsCancelling;
    }

    /**
     * Returns false when the node has no hit results or is detached; children are visited in
     * vector order and their results are ignored, so true speaks only for this node.
     */
    public final boolean dispatchMove(RawPointerEvent internalPointerEvent,
                                      boolean isTouchEvent) {
        if (this.hitResults.size() == 0) {
            return false;
        } else if (!this.modifierNode.isAttached) {
            return false;
        } else {
            // Same null checks as in cancelPointer: previousHitTest and coordinator are required
            // whenever hitResults is non-empty.
            this.previousHitTest.getClass();
            this.coordinator.getClass();

            for (ModifierElementNode node = this.modifierNode; node != null; node = null) {
                if (node instanceof PointerInputElementNode) {
                    ((PointerInputElementNode) node).inputHandler.getClass();
                    ErrorThrower.throwError();
                    return false;
                }
            }

            if (this.modifierNode.isAttached) {
                NodeVector children = this.children;
                Object[] arrayOfChildren = children.content;
                int childrenSize = children.size;

                for (int i = 0; i < childrenSize; ++i) {
                    PointerInputNode child = (PointerInputNode) arrayOfChildren[i];
                    this.coordinator.getClass();
                    child.dispatchMove(internalPointerEvent, isTouchEvent);
                }
            }
            if (this.modifierNode.isAttached) {
                for (ModifierElementNode node = this.modifierNode; node != null; node = null) {
                    if (node instanceof PointerInputElementNode) {
                        ((PointerInputElementNode) node).inputHandler.getClass();
                        ErrorThrower.throwError();
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Drops the id from this node's pointerIds and hitResults unless this node is in removed, then
     * recurses into every child, so the whole subtree is searched even when this node does not
     * track the id.
     */
    public final void removePointer(long pointerId,
                                    NodeCollection removed) {
        final GrowableLongList set = this.pointerIds;
        if (this.pointerIds.contains(pointerId) && removed.indexOf(this) < 0) {
            set.remove(pointerId);
            this.hitResults.remove(pointerId);
        }

        final NodeVector children = this.children;
        final Object[] arr = children.content;
        final int updatedChildren = children.size;
        for (int i = 0; i < updatedChildren; ++i) {
            PointerInputNode child = (PointerInputNode) arr[i];
            child.removePointer(pointerId, removed);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Node(modifierNode=");
        sb.append(this.modifierNode);
        sb.append(", children=");
        sb.append(this.children);
        sb.append(", pointerIds=");
        sb.append(this.pointerIds);
        sb.append(')');
        return sb.toString();
    }
}
