/*
 * Represents the global mutable snapshot. Nested snapshots are built through
 * SnapshotKt.createSnapshot with the given observers, disposal releases under the shared snapshot
 * lock, and change notification advances the global snapshot. Applying it directly and both reject
 * operations are not supported and always throw.
 */
package unnamed;

public final class GlobalSnapshot extends MutableSnapshot {
    @Override
    public final MutableSnapshot takeNestedMutableSnapshot(ActionCallback2 readObserver, ActionCallback2 writeObserver) {
        return (MutableSnapshot) SnapshotKt.createSnapshot(new CaseFunction(new SwitchFunction(0, readObserver, writeObserver), 9));
    }

    @Override
    public final Snapshot takeNestedSnapshot(ActionCallback2 readObserver) {
        return (ReadOnlySnapshot) SnapshotKt.createSnapshot(new CaseFunction(new ObserverFunction(readObserver, 0), 9));
    }

    @Override
    public final void dispose() {
        // Release runs while holding SnapshotKt.lock, so it cannot interleave with other code that
        // holds that lock.
        synchronized (SnapshotKt.lock) {
            releaseLocked();
        }
    }

    @Override
    public final SnapshotApplyResult applyGlobal() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void notifyChanges() {
        SnapshotKt.advanceGlobalSnapshot();
    }

    @Override
    public final void rejectApply() {
        AgreementUtils.throwUnsupported();
        throw null;
    }

    @Override
    public final void rejectNestedApply() {
        AgreementUtils.throwUnsupported();
        throw null;
    }

    public GlobalSnapshot(long id, SnapshotIdSet invalid, ActionCallback2 readObserver, ActionCallback2 writeObserver) {
        super(id, invalid, readObserver, writeObserver);
    }
}
