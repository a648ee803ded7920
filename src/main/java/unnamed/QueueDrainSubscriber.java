/*
 * Serializes delivery of values, one error and completion to a downstream Observer. next, error
 * and complete wrap events as notifications in a queue guarded by one lock. drain starts a single
 * delivery loop, on the optional executor or on the calling thread, that polls under the lock and
 * calls the observer outside it. At most 128 values wait at once, and the mode chosen at
 * construction decides whether a full queue drops the new value or evicts the oldest.
 */
package unnamed;

public final class QueueDrainSubscriber implements Subscription
{
    /**
     * Set by complete, error or dispose; once set, next ignores values and complete and error do
     * nothing.
     */
    public boolean terminated;
    /**
     * True while a drain loop is running or has been handed to the executor; drainLoop clears it
     * when it finds the queue empty.
     */
    public boolean emitting;
    public final int mode;
    public final Observer downstream;
    public final Executor2 executor;
    public final Object lock;
    public final BaseObjectQueue queue;

    /**
     * Marks the subscriber terminated and discards all pending notifications, so queued events are
     * no longer delivered.
     */
    @Override
    public final void dispose() {
        synchronized (this.lock) {
            this.terminated = true;
            BaseObjectQueue queue = this.queue;
            synchronized (queue.lock) {
                EventList eventList = (EventList) queue.items;
                eventList.clear();
            }
        }
    }

    public final void complete() {
        synchronized (this.lock) {
            if (!this.terminated) {
                this.terminated = true;
                this.queue.add(CompleteNotification.INSTANCE);
            }
        }
    }

    public final void drain() {
        synchronized (this.lock) {
            // Only one caller wins the flag; the others return and rely on the running loop to
            // poll what they enqueued.
            if (this.emitting) {
                return;
            }
            this.emitting = true;
        }
        Executor2 executor = this.executor;
        if (executor != null) {
            // The executor receives a task wrapping this subscriber; without an executor, the loop
            // runs on the calling thread.
            executor.execute(new SwitchingSupplier(this, 1));
            return;
        }
        this.drainLoop();
    }

    public final void next(Object object) {
        synchronized (this.lock) {
            if (this.terminated) {
                return;
            }
            BaseObjectQueue queue = this.queue;
            int n;
            synchronized (queue.lock) {
                // The size is read under the queue's own lock before deciding whether there is
                // room.
                n = ((EventList) queue.items).size;
            }
            // 128 is the bound on pending values. Example: with 128 pending and a nonzero mode,
            // the oldest entry is polled off and the new value appended, so the size stays 128.
            if (n >= 128) {
                ValueNotification notification = new ValueNotification(object);
                switch (this.mode) {
                    case 0:
                        // queue is full: the new value is dropped
                        break;
                    default:
                        // queue is full: the oldest entry makes room
                        queue.poll();
                        queue.add(notification);
                        break;
                }
            } else {
                queue.add(new ValueNotification(object));
            }
        }
    }

    public final void error(Throwable throwable) {
        synchronized (this.lock) {
            if (!this.terminated) {
                this.terminated = true;
                // Pending values are cleared first, so the error is delivered ahead of any value
                // not yet emitted.
                BaseObjectQueue queue = this.queue;
                synchronized (queue.lock) {
                    EventList eventList = (EventList) queue.items;
                    eventList.clear();
                }
                this.queue.add(new ErrorNotification(throwable));
            }
        }
    }

    public final boolean isTerminated() {
        boolean bl;
        synchronized (this.lock) {
            bl = this.terminated;
        }
        return bl;
    }

    public final void drainLoop() {
        while (true) {
            Notification2 notification;
            // Polling happens under the lock, but the observer is called outside it, so a slow
            // observer does not block producers calling next.
            synchronized (this.lock) {
                notification = this.queue.poll();
                if (notification == null) {
                    this.emitting = false;
                    return;
                }
            }
            if (notification instanceof ValueNotification) {
                this.downstream.onNext(((ValueNotification) notification).value);
                continue;
            }
            if (notification instanceof ErrorNotification) {
                this.downstream.onError(((ErrorNotification) notification).error);
                continue;
            }
            // Any other notification type is polled and skipped.
            if (notification.equals(CompleteNotification.INSTANCE)) {
                this.downstream.onComplete();
            }
        }
    }

    /**
     * Each instance creates its own lock object and passes that same object to the queue.
     */
    public QueueDrainSubscriber(Observer observer, Executor2 executor2, int n) {
        this.mode = n;
        this.downstream = observer;
        this.executor = executor2;
        Object object = new Object();
        this.lock = object;
        this.queue = new BaseObjectQueue(object);
    }
}
