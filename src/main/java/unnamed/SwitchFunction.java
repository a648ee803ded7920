/*
 * Packs three callbacks into one Function1, chosen by switching_field. Case 0 takes a
 * SnapshotIdSet of invalid ids, reserves the next snapshot id and builds a MutableSnapshot with
 * the two stored functions. Case 1 removes a continuation from a RadarBitmapTree's item list.
 * Every other value stops a worker and cancels a future, returning Unit.
 */
package unnamed;

import java.util.ArrayList;

public final class SwitchFunction implements Function1 {

    public final Object first;
    public final Object second;
    public final int switching_field;

    public SwitchFunction(int switching_field, Object first, Object second) {
        this.switching_field = switching_field;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.switching_field) {
            case 0: {
                SnapshotIdSet invalid = (SnapshotIdSet) p0;
                long j;
                // The read and the increment happen together under SnapshotKt.lock, so two
                // concurrent calls never get the same id: if nextSnapshotId is 7, one caller gets
                // 7 and the next gets 8.
                synchronized (SnapshotKt.lock) {
                    j = SnapshotKt.nextSnapshotId;
                    SnapshotKt.nextSnapshotId = 1 + j;
                }
                return new MutableSnapshot(j, invalid, (Function1) this.first, (Function1) this.second);
            }
            case 1: {
                Throwable throwable = (Throwable) p0;
                RadarBitmapTree radarBitmapTree = (RadarBitmapTree) this.first;
                Object obj = radarBitmapTree.state;
                CancellableContinuation cancellableContinuation = (CancellableContinuation) this.second;
                // The items list is changed only while holding the tree's state object, which is
                // the lock that guards it.
                synchronized (obj) {
                    ((ArrayList) radarBitmapTree.items).remove(cancellableContinuation);
                }
                return Unit.INSTANCE;
            }
            default: {
                Throwable throwable = (Throwable) p0;
                // The worker is stopped, with the exception's reason, only for a
                // WorkerStoppedException. The future is cancelled for any throwable, with false so
                // a running task is not interrupted.
                if (throwable instanceof WorkerStoppedException) {
                    ((ListenableWorker) this.first).stop(((WorkerStoppedException) throwable).reason);
                }
                ((ListenableFuture) this.second).cancel(false);
                return Unit.INSTANCE;
            }
        }
    }
}
