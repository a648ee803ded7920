/*
 * Packs many unrelated deferred actions into one Function0: the constructor records a payload and
 * an integer kind, and invoke switches on kind, casts the payload to the type that branch expects
 * and runs it. Branches iterate an array, open in-memory or file-backed SQLite helpers, test
 * whether a database is busy, build a polymorphic serial descriptor, resume a frame-clock awaiter,
 * register a lifecycle observer, drain observer notifications and enqueue a work continuation
 * inside a transaction. No state is shared between calls; each invocation acts only on its own
 * payload.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public final class ActionTask implements Function0 {
    /**
     * Selects the branch of invoke; payload must have the type that branch casts to, or invoke
     * throws ClassCastException. Any value outside 0 to 12 takes the work-enqueue branch.
     */
    public final int kind;
    public final Object payload;

    public ActionTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        SQLiteOpenHelper helper;
        switch (kind) {
            case 0:
                Object[] array = (Object[]) payload;
                // getClass only forces a NullPointerException for a null array before the iterator
                // is built.
                array.getClass();
                return new ArrayIterator(array);
            case 1:
                return ((Timer2) payload).open(":memory:");
            case 2:
                DatabaseConfig config = (DatabaseConfig) payload;
                String name = config.name;
                // Only a named database with the no-backup option is placed under
                // getNoBackupFilesDir as an absolute path; otherwise the name goes to the helper
                // as given, even when it is null.
                if (name != null && config.useNoBackupDirectory) {
                    Context context = config.context;
                    context.getClass();
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    File file = new File(Objects.requireNonNull(noBackupFilesDir), name);
                    Context helperContext = config.context;
                    String absolutePath = file.getAbsolutePath();
                    SchemaHelper schema = new SchemaHelper(18);
                    PremiumFeature feature = config.feature;
                    boolean flag = config.flag;
                    helper = new SQLiteHelper(helperContext, absolutePath, schema, feature, flag);
                } else {
                    Context context = config.context;
                    String plainName = config.name;
                    SchemaHelper schema = new SchemaHelper(18);
                    PremiumFeature feature = config.feature;
                    boolean flag = config.flag;
                    helper = new SQLiteHelper(context, plainName, schema, feature, flag);
                }
                // Applied after either branch, so both helper variants get the configured logging
                // mode.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            case 3:
                RoomDatabaseHelper database = ((RoomInvalidationController) payload).database;
                // TRUE when the database is closed or a transaction is in progress; FALSE only
                // when it is open and idle.
                if (!database.isOpen() || database.inTransaction()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 4:
                ((Function0) payload).invoke();
                return Unit.INSTANCE;
            case 5:
                SerializerConfig serializerConfig = (SerializerConfig) payload;
                SerialDescriptorImpl descriptor = ObserverHolder.buildDescriptor("kotlinx.serialization.Polymorphic", SerializerPolicy.POLYMORPHIC, new TypeDescriptor[0], new IndexedAction(serializerConfig, 4));
                KClassRef kClass = serializerConfig.kClass;
                kClass.getClass();
                return new GenericContextDescriptor(descriptor, kClass);
            case 6:
                ShutdownHolder holder = (ShutdownHolder) payload;
                ContinuationHandle handle;
                // The continuation is taken and the state checked under stateLock so a concurrent
                // shutdown cannot interleave; the throw fires when the state orders at or before
                // ShuttingDown.
                synchronized (holder.stateLock) {
                    handle = holder.takeContinuation();
                    if (((ShutdownMode) holder.state.getValue()).compareTo(ShutdownMode.ShuttingDown) <= 0) {
                        throw Preconditions2.newException("Recomposer shutdown; frame clock awaiter will never resume", holder.closeCause);
                    }
                }
                // Resuming happens after the lock is released, so code run by the continuation
                // never executes while stateLock is held.
                if (handle != null) {
                    Unit unit = Unit.INSTANCE;
                    ((CancellableContinuation) handle).resumeWith(unit);
                }
                return Unit.INSTANCE;
            case 7:
                return TaskUtil.wrap((Subscriber) payload);
            case 8:
                LifecycleOwner owner = (ComponentActivity) payload;
                owner.getLifecycle().addObserver(new LifecycleObserverAdapter(owner, 0));
                return Unit.INSTANCE;
            case 9:
                return payload;
            case 10:
                SerialDescriptorImpl serialDescriptor = (SerialDescriptorImpl) payload;
                return ColorUtils.resolve(serialDescriptor, serialDescriptor.elements);
            case 11:
                // Only the first worker in the list is consulted; an empty list throws
                // IndexOutOfBoundsException.
                return ((Worker) ((ArrayList) payload).get(0)).result();
            case 12:
                NotificationHub hub = (NotificationHub) payload;
                boolean dispatch;
                do {
                    synchronized (hub.lock) {
                        // The monitor is reentrant, so a callback that reenters this branch on the
                        // same thread sees notifying set and goes straight to dispatch instead of
                        // walking the observers again.
                        if (!hub.notifying) {
                            hub.notifying = true;
                            try {
                                ObserverList observers = hub.observers;
                                Object[] entries = observers.items;
                                int size = observers.size;
                                for (int index = 0; index < size; index++) {
                                    MapEntry entry = (MapEntry) entries[index];
                                    CompletionCallback pending = entry.pending;
                                    ActionCallback2 callback = entry.callback;
                                    Object[] slots = pending.elements;
                                    long[] ctrl = pending.metadata;
                                    // Groups run from 0 to lastGroup inclusive; a metadata array
                                    // shorter than two longs leaves nothing to scan.
                                    int lastGroup = ctrl.length - 2;
                                    if (lastGroup >= 0) {
                                        int group = 0;
                                        // Walk the control bytes group by group; a byte below 0x80 marks a filled slot
                                        while (true) {
                                            long bits = ctrl[group];
                                            // When this test equals the constant, the whole group
                                            // is skipped without examining single bytes.
                                            if ((~bits << 7 & bits & 0x8080808080808080L) != -9187201950435737472L) {
                                                // count is 8 for every group before the last and 7
                                                // for the last: with lastGroup 2, group 0 gives
                                                // ~(-2)>>>31 = 0, so 8, while group 2 gives ~0>>>31
                                                // = 1, so 7.
                                                int count = 8 - (~(group - lastGroup) >>> 31);
                                                for (int slot = 0; slot < count; slot++) {
                                                    if ((bits & 0xffL) < 128L) {
                                                        // Slot index is group times eight plus slot, so
                                                        // group 1, slot 3 reads slots[11].
                                                        callback.invoke(slots[(group << 3) + slot]);
                                                    }
                                                    bits >>= 8;
                                                }
                                                // A count below 8 only occurs on the last group, so
                                                // the scan ends there.
                                                if (count != 8) {
                                                    break;
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break;
                                            }
                                            group++;
                                        }
                                    }
                                    // Each entry's pending set is emptied after its callback has
                                    // seen every filled slot, so a value is delivered once per
                                    // pass.
                                    pending.clear();
                                }
                            } finally {
                                // Reset in finally so an exception thrown by a callback does not
                                // leave the hub marked as notifying.
                                hub.notifying = false;
                            }
                        }
                    }
                    // Called outside the lock; while it returns true the whole notification pass
                    // repeats.
                    dispatch = hub.dispatch();
                } while (dispatch);
                return Unit.INSTANCE;
            default:
                WorkContinuationImpl continuation = (WorkContinuationImpl) payload;
                String tag = WorkSpecs.TAG;
                WorkTaskExecutor executor = continuation.executor;
                HashSet set = new HashSet();
                set.addAll(continuation.ids);
                // A continuation whose own ids appear among its parents' ids forms a cycle; it is
                // reported and null is returned before the database is touched.
                HashSet prerequisites = WorkContinuationImpl.parentIds(continuation);
                boolean dependentCycle = false;
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    if (prerequisites.contains((String) iterator.next())) {
                        dependentCycle = true;
                        break;
                    }
                }
                if (!dependentCycle) {
                    set.removeAll(continuation.ids);
                }
                if (dependentCycle) {
                    ErrorLogger.report(continuation, "WorkContinuation has cycles (", ")");
                    return null;
                }
                WorkDatabase workDatabase = executor.workDatabase;
                WorkConfig configuration = executor.configuration;
                // Validation and enqueue share one transaction; endTransaction in finally commits
                // only if setTransactionSuccessful was reached, so an exception leaves no partial
                // writes.
                workDatabase.beginTransaction();
                boolean enqueued;
                try {
                    OffsetUtils.validate(workDatabase, configuration, continuation);
                    enqueued = WorkSpecs.enqueue(continuation);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Schedulers run only after the transaction has ended and only when enqueue
                // reported that it added work.
                if (enqueued) {
                    Scheduler.schedule(configuration, executor.workDatabase, executor.schedulers);
                }
                return Unit.INSTANCE;
        }
    }
}
