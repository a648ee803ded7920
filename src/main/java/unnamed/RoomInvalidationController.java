/*
 * Couples a WorkDatabase_Impl with an InvalidationTracker whose invalidation callback reaches this
 * object's notifyInvalidatedObservers. refreshIfNeeded lets the tracker refresh unless the
 * database is in compatibility mode and closed.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class RoomInvalidationController {
    public final WorkDatabase_Impl database;
    public final InvalidationTracker invalidationTracker;
    public final Object lock;
    public final LinkedHashMap observerMap;
    public final ReentrantLock observerLock;
    public final RefreshTask refreshTask;
    public final RefreshTask closeTask;

    public RoomInvalidationController(WorkDatabase_Impl workDatabase_Impl, LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2, String... strArr) {
        this.database = workDatabase_Impl;
        // The callback names its target method by name and JVM signature, and that method takes a
        // Set.
        this.invalidationTracker = new InvalidationTracker(workDatabase_Impl, linkedHashMap, linkedHashMap2, strArr, workDatabase_Impl.j, new PaymentFlowDispatcher(1, this, RoomInvalidationController.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 0));
        this.observerMap = new LinkedHashMap();
        this.observerLock = new ReentrantLock();
        this.refreshTask = new RefreshTask(this, 5);
        this.closeTask = new RefreshTask(this, 6);
        Collections.newSetFromMap(new IdentityHashMap()).getClass();
        this.lock = new Object();
        this.invalidationTracker.refreshCallback = new ActionTask(this, 3);
    }

    public final Object refreshIfNeeded(BaseSuspendLambda baseSuspendLambda) {
        RoomDatabaseHelper roomDatabaseHelper = this.database;
        // A closed database in compatibility mode is skipped, and Unit is returned without
        // touching the tracker.
        if (!roomDatabaseHelper.isInCompatibilityMode() || roomDatabaseHelper.isOpen()) {
            Object f = this.invalidationTracker.refresh(baseSuspendLambda);
            // A suspended refresh returns the coroutine marker so the caller resumes later. Any
            // completed result is replaced by Unit.
            if (f == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return f;
            }
        }
        return Unit.INSTANCE;
    }
}
