/*
 * Writes one value into a slot of the slot table and settles the lifecycle of both the new and the
 * displaced value. REPLACE (mode 0) finds the group through a SlotAnchor passed as the second
 * object argument, while UPDATE (any other mode) writes into writer.currentGroup. In both modes an
 * incoming ObserverHolder is moved from tracker.abandoned to tracker.remembered before the write.
 * Whatever the slot held before is forgotten through the tracker if it is an ObserverHolder, or
 * released if it is a ScopeHandle.
 */
package unnamed;

public final class AssignOperation extends BaseOperation {
    /**
     * The first two constructor arguments match what each mode reads: REPLACE reads one int and
     * two objects, and UPDATE reads one int and one object.
     */
    public static final AssignOperation REPLACE = new AssignOperation(1, 2, 0);
    public static final AssignOperation UPDATE = new AssignOperation(1, 1, 1);
    public final int mode;

    @Override
    public final void execute(OperationArgs args, NodeApplier applier, SlotTableWriter writer, RememberTracker tracker, OperationContext context) {
        switch (mode) {
            case 0:
                Object anchoredValue = args.getObject(0);
                SlotAnchor anchor = (SlotAnchor) args.getObject(1);
                int anchoredSlot = args.getInt(0);
                if (anchoredValue instanceof ObserverHolder) {
                    ObserverHolder anchoredHolder = (ObserverHolder) anchoredValue;
                    tracker.abandoned.remove(anchoredHolder);
                    ((CompletionCallback) tracker.remembered).add(anchoredHolder);
                }
                // writer.set returns the slot's previous content, and the cleanup below depends on
                // it. A previous value of any kind other than ObserverHolder or ScopeHandle is
                // left alone.
                Object previousAnchored = writer.set(writer.anchorIndex(anchor), anchoredSlot, anchoredValue);
                if (previousAnchored instanceof ObserverHolder) {
                    tracker.forget((ObserverHolder) previousAnchored);
                    return;
                } else {
                    if (previousAnchored instanceof ScopeHandle) {
                        ((ScopeHandle) previousAnchored).release();
                        return;
                    }
                    return;
                }
            default:
                Object value = args.getObject(0);
                int slot = args.getInt(0);
                if (value instanceof ObserverHolder) {
                    ObserverHolder holder = (ObserverHolder) value;
                    tracker.abandoned.remove(holder);
                    ((CompletionCallback) tracker.remembered).add(holder);
                }
                // Same write as mode 0, but the target group is whatever the writer currently
                // points at, so the writer must already be positioned there.
                Object previous = writer.set(writer.currentGroup, slot, value);
                if (previous instanceof ObserverHolder) {
                    tracker.forget((ObserverHolder) previous);
                    return;
                } else {
                    if (previous instanceof ScopeHandle) {
                        ((ScopeHandle) previous).release();
                        return;
                    }
                    return;
                }
        }
    }

    public AssignOperation(int i, int i2, int i3) {
        super(i, i2);
        this.mode = i3;
    }
}
