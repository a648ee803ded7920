/*
 * One ActionCallback2 whose invoke behaves per kind, using two objects captured at construction
 * and the value passed at call time. Most kinds treat the value as an SqlDatabase and pass it,
 * with the second object, to execute on the first object's task or job. Kinds 9 and 10 each run
 * one UPDATE on the workspec table. Other kinds remove a posted runnable, add key and value fields
 * to a schema builder, cancel a job and forward a result, complete a holder, or record a shutdown
 * cause. Every kind except 9 returns Unit.INSTANCE, and any kind outside 0 to 11 falls to the
 * default branch.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ContinuationHandler implements ActionCallback2 {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * a and b become first and second; their types must match what the chosen kind casts them to,
     * or invoke throws ClassCastException.
     */
    public ContinuationHandler(int kind, Object a, Object b) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                WorkTaskHolder workTaskHolder = (WorkTaskHolder) this.first;
                WorkSpecHolder workSpec = (WorkSpecHolder) this.second;
                SqlDatabase workDb = (SqlDatabase) value;
                // getClass() makes a null database throw NullPointerException before execute is
                // reached.
                workDb.getClass();
                workTaskHolder.task.execute(workDb, workSpec);
                return Unit.INSTANCE;
            case 1:
                HandlerHolder holder1 = (HandlerHolder) this.first;
                RunnableTask runnableTask1 = (RunnableTask) this.second;
                Throwable e1 = (Throwable) value;
                // The pending runnable is taken off the holder's handler, whatever Throwable the
                // value holds.
                holder1.handler.removeCallbacks(runnableTask1);
                return Unit.INSTANCE;
            case 2:
                DescriptorSource keySource = (DescriptorSource) this.first;
                DescriptorSource valueSource = (DescriptorSource) this.second;
                SchemaBuilder builder3 = (SchemaBuilder) value;
                builder3.getClass();
                // Fields are added in the order key then value, each descriptor read from its
                // source at call time.
                SchemaBuilder.addField(builder3, "key", keySource.getDescriptor());
                SchemaBuilder.addField(builder3, "value", valueSource.getDescriptor());
                return Unit.INSTANCE;
            case 3:
                DeferredJob job2 = (DeferredJob) this.first;
                ResultSink sink2 = (ResultSink) this.second;
                ResultValue result2 = (ResultValue) value;

                // The job is cancelled with a null cause before the result is handed to the sink,
                // which must also be a ResultConsumer.
                job2.cancel(null);
                ((ResultConsumer) sink2).accept(result2);
                return Unit.INSTANCE;
            case 4:
                JobHolder holder6 = (JobHolder) this.first;
                JobCallback callback6 = (JobCallback) this.second;
                SqlDatabase db6 = (SqlDatabase) value;
                db6.getClass();
                holder6.job.execute(db6, callback6);
                return Unit.INSTANCE;
            case 5:
                completeAndNotify((CompletableHolder) this.first, (CompletionCallback) this.second, value);
                return Unit.INSTANCE;
            case 6:
                ShutdownHolder shutdownHolder = (ShutdownHolder) this.first;
                Throwable failure = (Throwable) this.second;
                Throwable cause = (Throwable) value;
                Object lock = shutdownHolder.lock;
                // Storing the cause and shutting down happen under the holder's lock, so they are
                // seen together.
                synchronized (lock) {
                    if (failure == null) {
                        failure = null;
                    } else if (cause != null && !(cause instanceof CancellationException)) {
                            ThrowableUtil.addSuppressed(failure, cause);
                    }
                    shutdownHolder.cause = failure;
                    // Shutdown runs only after the cause field has been written.
                    shutdownHolder.executor.shutdown(null, RunState.ShutDown);
                    return Unit.INSTANCE;
                }
            case 7:
                runJob((JobHolderB) this.first, (JobCallbackB) this.second, value);
                return Unit.INSTANCE;
            case 8:
                SchedulerHolder schedulerHolder = (SchedulerHolder) this.first;
                SchedulerCallback schedulerCallback = (SchedulerCallback) this.second;
                SqlDatabase schedulerDb = (SqlDatabase) value;
                schedulerDb.getClass();
                schedulerHolder.job.execute(schedulerDb, schedulerCallback);
                return Unit.INSTANCE;
            case 9:
                WorkSpecStateUpdater state = (WorkSpecStateUpdater) this.first;
                String workId = (String) this.second;
                SqlDatabase stateDb = (SqlDatabase) value;
                stateDb.getClass();
                String SQL = "UPDATE workspec SET state=? WHERE id=?";
                ClosableResource closableResource = stateDb.prepare(SQL);
                try {
                    // Binding is 1-based: the encoded state goes to the first placeholder and the
                    // work id to the second.
                    closableResource.bindInt(1, WorkStateCodec.encodeState(state));
                    closableResource.bindString(2, workId);
                    closableResource.step();
                    // Returns what ServerUtil.countChanged reports for the database right after
                    // step.
                    return ServerUtil.countChanged(stateDb);
                } finally {
                    // The statement is closed even when a bind or step throws.
                    closableResource.close();
                }

            case 10:
                OutputHolder holder8 = (OutputHolder) this.first;
                String id8 = (String) this.second;
                SqlDatabase db8 = (SqlDatabase) value;
                db8.getClass();
                String sql8 = "UPDATE workspec SET output=? WHERE id=?";
                ClosableResource stmt8 = db8.prepare(sql8);
                try {
                    OutputHolder defaultOutput = OutputHolder.DEFAULT;
                    // The whole holder is encoded to bytes and stored as a blob in the output
                    // column.
                    stmt8.bindBlob(1, OutputCodec.encode(holder8));
                    stmt8.bindString(2, id8);
                    stmt8.step();
                    return Unit.INSTANCE;
                } finally {
                    stmt8.close();
                }
            case 11:
                ResultHolder holder9 = (ResultHolder) this.first;
                ResultCallback callback9 = (ResultCallback) this.second;
                SqlDatabase db9 = (SqlDatabase) value;
                db9.getClass();
                holder9.task.execute(db9, callback9);
                return Unit.INSTANCE;
            default:
                // Any kind without its own case runs runTask.
                runTask((TaskHolder) this.first, (TaskCallback) this.second, value);
                return Unit.INSTANCE;
        }
    }

    /**
     * Casts the value to a database and runs the holder's task with it and the callback; a null
     * database fails at getClass.
     */
    private void runTask(TaskHolder holder, TaskCallback callback, Object value) {
        SqlDatabase db = (SqlDatabase) value;
        db.getClass();
        holder.task.execute(db, callback);
    }

    /**
     * Completes the holder first, then passes the same value to the callback only if one was
     * given.
     */
    private void completeAndNotify(CompletableHolder holder, CompletionCallback callback, Object value) {
        holder.complete(value);
        if(callback != null){
            callback.onComplete(value);
        }
    }

    /**
     * Same pattern as runTask for the JobHolderB and JobCallbackB pair.
     */
    private void runJob(JobHolderB holder, JobCallbackB callback, Object value) {
        SqlDatabase db = (SqlDatabase) value;
        db.getClass();
        holder.job.execute(db, callback);
    }

}
