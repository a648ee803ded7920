/*
 * Acts as one adapter whose behaviour in every callback is picked by a mode number set by the
 * constructor used. The untyped downstream and source fields are cast to whatever that mode
 * stored. The modes are: filtering (0) and mapping (1) through a MapperHolder function; handing
 * events to a QueueDrainSubscriber (2); completing when a counter reaches zero (3); running an
 * action on disposal (4); posting results as tasks on an Observable's scheduler (5); mapping an
 * error to a success value (6); and plain success and error callbacks (7). Most paths use
 * compareAndSet on done so that only their first terminal event or disposal takes effect.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class StatefulObserver implements Observer, Subscription, SingleObserver {
    /**
     * Mode number fixed by the constructor; every callback switches on it to decide how to cast
     * and use downstream and source.
     */
    public final int state;
    /**
     * Receiver of results: an Observer, SingleObserver, Observable or the error callback,
     * depending on the mode.
     */
    public final Object downstream;
    /**
     * Per-mode helper: a MapperHolder, QueueDrainSubscriber, AtomicInteger counter,
     * CallableWrapper, SingleObserver, ErrorMapperHolder or the success callback.
     */
    public final Object source;
    /**
     * Becomes true on the first terminal event or disposal. compareAndSet(false, true) lets only
     * one caller proceed on the paths that use it.
     */
    public final AtomicBoolean done;
    /**
     * Upstream subscription; every disposer takes it with getAndSet(null), so at most one caller
     * receives it and disposes it.
     */
    public final AtomicReference subscription;

    /**
     * Counting mode 3: downstream is the Observer, and the counter starts at 1, so the first value
     * also completes the stream.
     */
    public StatefulObserver(ObservableSource observableSource, Observer observer) {
        this.state = 3;
        this.downstream = observer;
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        this.done = atomicBoolean;
        // remaining number of values before the stream completes itself
        this.source = new AtomicInteger(1);
        AtomicReference atomicReference = new AtomicReference((Subscription) null);
        this.subscription = atomicReference;
    }

    /**
     * Modes 4 and 6 forward the first value to the SingleObserver. Mode 5 posts it to the
     * scheduler as a PublishTask tagged 3 for the SingleObserver held in source. The default
     * branch treats source as the success callback and calls it at most once.
     */
    @Override
    public void onSuccess(Object aObject) {
        switch (this.state) {
            case 4: {
                if (!this.done.compareAndSet(false, true)) return;
                SingleObserver singleObserver = (SingleObserver) (this.downstream);
                singleObserver.onSuccess(aObject);
                return;
            }
            case 5: {
                Observable observable = (Observable) (this.downstream);
                PublishTask task = new PublishTask(this, (SingleObserver) (this.source), aObject, 3);
                observable.scheduler.execute(task);
                return;
            }
            case 6: {
                if (!this.done.compareAndSet(false, true)) return;
                SingleObserver singleObserver = (SingleObserver) (this.downstream);
                singleObserver.onSuccess(aObject);
                return;
            }
            default: {
                AtomicBoolean atomicBoolean = (this.done);
                if (!atomicBoolean.compareAndSet(false, true)) return;
                UnaryFunction callback = (UnaryFunction) (this.source);
                callback.invoke(aObject);
                return;
            }
        }
    }

    @Override
    public void onNext(Object aObject) {
        switch (this.state) {
            case 0: {
                Observer observer = (Observer) (this.downstream);
                MapperHolder mapperHolder = (MapperHolder) (this.source);
                Object res;
                try {
                    // Mode 0 runs the predicate; a throw is captured as an ErrorWrapper instead of
                    // escaping.
                    res = (Boolean) ((PredicateFunction) mapperHolder.function).invoke(aObject);
                } catch (Throwable throwable) {
                    res = new ErrorWrapper(throwable);
                }
                if (!(res instanceof ErrorWrapper)) {
                    boolean matches = (Boolean) res;
                    // The value passes only when the predicate returned true and the stream is not
                    // done. Example: with a predicate x > 0, 5 is forwarded and -1 is dropped.
                    if (!this.done.get() && matches) {
                        observer.onNext(aObject);
                    }
                }
                // Only a failure returned by errorOf goes on. The first such failure wins done,
                // the upstream subscription is taken and disposed, and the error then goes
                // downstream.
                final Throwable error = NotificationUtils.errorOf(res);
                if (error == null) return;
                if (!this.done.compareAndSet(false, true)) return;
                final Subscription subscription = (Subscription) this.subscription.getAndSet(null);
                if (subscription != null) {
                    subscription.dispose();
                }
                observer.onError(error);
                return;
            }
            case 1: {
                Observer observer = (Observer) (this.downstream);
                MapperHolder mapperHolder = (MapperHolder) (this.source);
                Object res;
                try {
                    // Mode 1 forwards the function's result instead of the input value, unless the
                    // function threw or the stream is done. A throw follows the same
                    // dispose-then-error path as mode 0.
                    res = ((UnaryFunction) mapperHolder.function).invoke(aObject);
                } catch (Throwable throwable) {
                    res = new ErrorWrapper(throwable);
                }
                if (!(res instanceof ErrorWrapper) && !this.done.get()) {
                    observer.onNext(res);
                }
                final Throwable error = NotificationUtils.errorOf(res);
                if (error == null) return;
                if (!this.done.compareAndSet(false, true)) return;
                final Subscription subscription = (Subscription) this.subscription.getAndSet(null);
                if (subscription != null) {
                    subscription.dispose();
                }
                observer.onError(error);
                return;
            }
            case 2: {
                final QueueDrainSubscriber res10 = (QueueDrainSubscriber) (this.source);
                // Mode 2 enqueues and then drains, so the observer is called only from the
                // QueueDrainSubscriber's single delivery loop.
                res10.next(aObject);
                res10.drain();
                return;
            }
            default: {
                AtomicInteger atomicInteger = (AtomicInteger) (this.source);
                // In this branch the value is forwarded either way. When the decrement reaches
                // zero, tryComplete also completes downstream and disposes upstream. Example: with
                // the counter at 1, the first onNext makes it 0, forwards the value and completes.
                boolean bl = (atomicInteger.decrementAndGet() == 0);
                Observer observer = (Observer) (this.downstream);
                if (bl) {
                    observer.onNext(aObject);
                    this.tryComplete();
                    return;
                }
                observer.onNext(aObject);
            }
        }
    }

    @Override
    public void onError(final Throwable throwable) {
        switch (this.state) {
            // Modes 0, 1 and 3 pass only the first terminal error to the Observer; later errors
            // are dropped once done is set.
            case 0: {
                AtomicBoolean atomicBoolean = (this.done);
                if (!atomicBoolean.compareAndSet(false, true)) return;
                Observer observer = (Observer) (this.downstream);
                observer.onError(throwable);
                return;
            }
            case 1: {
                AtomicBoolean atomicBoolean = (this.done);
                if (!atomicBoolean.compareAndSet(false, true)) return;
                Observer observer = (Observer) (this.downstream);
                observer.onError(throwable);
                return;
            }
            case 3: {
                AtomicBoolean atomicBoolean = (this.done);
                if (!atomicBoolean.compareAndSet(false, true)) return;
                Observer observer = (Observer) (this.downstream);
                observer.onError(throwable);
                return;
            }
            case 5: {
                // Mode 5 leaves done alone: it null-checks the error and posts it as a PublishTask
                // tagged 2 on the Observable's scheduler.
                throwable.getClass();
                Observable observable = (Observable) (this.downstream);
                PublishTask task = new PublishTask(this, (SingleObserver) (this.source), throwable, 2);
                observable.scheduler.execute(task);
                return;
            }
            case 6: {
                SingleObserver singleObserver = (SingleObserver) (this.downstream);
                throwable.getClass();
                // Mode 6 turns the first error into a success value through the ErrorMapperHolder
                // mapper. If the mapper itself throws, that new exception is sent with onError
                // instead, and the original error is not delivered.
                if (!this.done.compareAndSet(false, true)) return;
                Object res;
                try {
                    res = ((ErrorMapperHolder) (this.source)).mapper.invoke(throwable);
                } catch (Throwable throwable2) {
                    res = new ErrorWrapper(throwable2);
                }
                if (!(res instanceof ErrorWrapper)) {
                    singleObserver.onSuccess(res);
                }
                Throwable res10 = NotificationUtils.errorOf(res);
                if (res10 == null) return;
                singleObserver.onError(res10);
                return;
            }
            case 2: {
                QueueDrainSubscriber queueDrainSubscriber = (QueueDrainSubscriber) (this.source);
                AtomicBoolean atomicBoolean = (this.done);
                // Mode 2 sets done without compareAndSet and leaves the decision to the
                // QueueDrainSubscriber, whose error call does nothing once it has terminated;
                // drain then delivers whatever is queued.
                atomicBoolean.set(true);
                queueDrainSubscriber.error(throwable);
                queueDrainSubscriber.drain();
                return;
            }
            case 4: {
                // Mode 4 null-checks the error and reports it to the SingleObserver only if
                // nothing has finished the stream yet.
                throwable.getClass();
                AtomicBoolean atomicBoolean = (this.done);
                if (!atomicBoolean.compareAndSet(false, true)) return;
                SingleObserver singleObserver = (SingleObserver) (this.downstream);
                singleObserver.onError(throwable);
                return;
            }
            default: {
                throwable.getClass();
                AtomicBoolean atomicBoolean = (this.done);
                if (!atomicBoolean.compareAndSet(false, true)) return;
                // The default branch sends the error, at most once, to the callback held in
                // downstream.
                UnaryFunction callback = (UnaryFunction) (this.downstream);
                callback.invoke(throwable);
            }
        }
    }

    /**
     * Mode 5: downstream is the Observable whose scheduler runs the posted tasks, and source is
     * the SingleObserver those tasks are built with.
     */
    public StatefulObserver(Observable observable, SingleObserver singleObserver) {
        this.state = 5;
        this.downstream = observable;
        this.source = singleObserver;
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        this.done = atomicBoolean;
        AtomicReference atomicReference = new AtomicReference((Subscription) null);
        this.subscription = atomicReference;
    }

    /**
     * Mode 7: the first callback receives errors, and the second, null-checked here, receives
     * success values.
     */
    public StatefulObserver(UnaryFunction errorCallback, UnaryFunction successCallback) {
        this.state = 7;
        successCallback.getClass();
        this.downstream = errorCallback;
        this.source = successCallback;
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        this.done = atomicBoolean;
        AtomicReference atomicReference = new AtomicReference((Subscription) null);
        this.subscription = atomicReference;
    }

    /**
     * Mode 6: source supplies the mapper that turns an error into a success value.
     */
    public StatefulObserver(SingleObserver singleObserver, ErrorMapperHolder errorMapperHolder) {
        this.state = 6;
        this.downstream = singleObserver;
        this.source = errorMapperHolder;
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        this.done = atomicBoolean;
        AtomicReference atomicReference = new AtomicReference((Subscription) null);
        this.subscription = atomicReference;
    }

    /**
     * Mode 0: the MapperHolder function is used as a Boolean predicate over each value.
     */
    public StatefulObserver(Observer observer, MapperHolder mapperHolder) {
        this.state = 0;
        this.downstream = observer;
        this.source = mapperHolder;
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        this.done = atomicBoolean;
        AtomicReference atomicReference = new AtomicReference((Subscription) null);
        this.subscription = atomicReference;
    }

    /**
     * Mode 1: the byte argument is ignored and only selects this overload; the function maps each
     * value.
     */
    public StatefulObserver(Observer observer, MapperHolder mapperHolder, byte b) {
        this.state = 1;
        this.downstream = observer;
        this.source = mapperHolder;
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        this.done = atomicBoolean;
        AtomicReference atomicReference = new AtomicReference((Subscription) null);
        this.subscription = atomicReference;
    }

    /**
     * Mode 4: the CallableWrapper's action runs when this observer is first disposed.
     */
    public StatefulObserver(CallableWrapper callableWrapper, SingleObserver singleObserver) {
        this.state = 4;
        this.downstream = singleObserver;
        this.source = callableWrapper;
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        this.done = atomicBoolean;
        AtomicReference atomicReference = new AtomicReference((Subscription) null);
        this.subscription = atomicReference;
    }

    /**
     * Mode 2: every event is routed through the given QueueDrainSubscriber.
     */
    public StatefulObserver(Observer observer, QueueDrainSubscriber queueDrainSubscriber) {
        this.state = 2;
        this.downstream = observer;
        this.source = queueDrainSubscriber;
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        this.done = atomicBoolean;
        AtomicReference atomicReference = new AtomicReference((Subscription) null);
        this.subscription = atomicReference;
    }

    @Override
    public void dispose() {
        switch (this.state) {
            case 4: {
                // Mode 4 runs the action only on the first dispose. The upstream subscription is
                // disposed whether or not the action throws, and a throw is also reported to the
                // SingleObserver with onError.
                if (!this.done.compareAndSet(false, true)) return;
                CallableWrapper callableWrapper = (CallableWrapper) (this.source);
                Object res6;
                try {
                    ((Action) callableWrapper.action).invoke();
                    res6 = UnitValue.INSTANCE;
                } catch (Throwable throwable) {
                    res6 = new ErrorWrapper(throwable);
                }
                final SingleObserver res7 = (SingleObserver) (this.downstream);
                final Throwable res8 = NotificationUtils.errorOf(res6);
                if (res8 != null) {
                    AtomicReference atomicReference = (this.subscription);
                    Subscription subscription = (Subscription) atomicReference.getAndSet(null);
                    if (subscription != null) {
                        subscription.dispose();
                    }
                    res7.onError(res8);
                }
                if (!(res6 instanceof ErrorWrapper)) {
                    AtomicReference atomicReference = (this.subscription);
                    final Subscription subscription = (Subscription) atomicReference.getAndSet(null);
                    if (subscription != null) {
                        subscription.dispose();
                    }
                }
                return;
            }
            case 2: {
                // Mode 2 also disposes the QueueDrainSubscriber, which clears events still waiting
                // in its queue.
                if (!this.done.compareAndSet(false, true)) return;
                final QueueDrainSubscriber res10 = (QueueDrainSubscriber) (this.source);
                res10.dispose();
                AtomicReference atomicReference2 = (this.subscription);
                Subscription res11 = (Subscription) atomicReference2.getAndSet(null);
                if (res11 == null) return;
                res11.dispose();
                return;
            }
            default: {
                // A repeated dispose does nothing: done blocks it, and getAndSet leaves null
                // behind for any later caller.
                if (!this.done.compareAndSet(false, true)) return;
                AtomicReference atomicReference3 = (this.subscription);
                Subscription res11 = (Subscription) atomicReference3.getAndSet(null);
                if (res11 == null) return;
                res11.dispose();
            }
        }
    }

    @Override
    public void onComplete() {
        switch (this.state) {
            // Modes 0 and 1 complete the Observer only if nothing has finished the stream yet.
            case 0: {
                if (!this.done.compareAndSet(false, true)) return;
                Observer observer = (Observer) (this.downstream);
                observer.onComplete();
                return;
            }
            case 1: {
                if (!this.done.compareAndSet(false, true)) return;
                Observer observer = (Observer) (this.downstream);
                observer.onComplete();
                return;
            }
            case 2: {
                AtomicBoolean atomicBoolean = (this.done);
                // Mode 2 queues completion behind the pending values and drains, so completion
                // reaches the observer after them.
                atomicBoolean.set(true);
                final QueueDrainSubscriber res = (QueueDrainSubscriber) (this.source);
                res.complete();
                res.drain();
                return;
            }
            default: {
                AtomicBoolean atomicBoolean = (this.done);
                if (!atomicBoolean.compareAndSet(false, true)) return;
                final AtomicInteger atomicInteger = (AtomicInteger) (this.source);
                // A counter still above zero means fewer values arrived than expected. Example:
                // with the counter at 1 and no onNext yet, downstream gets a StateException error
                // instead of completion.
                if (atomicInteger.get() > 0) {
                    StateException stateException = new StateException("onComplete() called before all emits reached");
                    ((Observer) (this.downstream)).onError(stateException);
                    return;
                }
                this.tryComplete();
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Subscription res) {
        switch (this.state) {
            case 0:
            case 1:
            case 2:
            case 3: {
                AtomicReference atomicReference = (this.subscription);
                // stops once this or another subscription is stored
                while (!atomicReference.compareAndSet(null, res) && atomicReference.get() == null) {
                }
                // If the stream already finished or was disposed before the subscription arrived,
                // the stored subscription is taken back and disposed at once.
                if (this.done.get()) {
                    Subscription res1 = (Subscription) atomicReference.getAndSet(null);
                    if (res1 != null) {
                        res1.dispose();
                    }
                }
                Observer o = (Observer) (this.downstream);
                // Downstream receives this object rather than the upstream subscription, so its
                // dispose calls go through this mode's dispose logic.
                o.onSubscribe(this);
                return;
            }
            case 4: {
                AtomicReference atomicReference = (this.subscription);
                while (!atomicReference.compareAndSet(null, res) && atomicReference.get() == null) {
                }
                if (this.done.get()) {
                    Subscription res1 = (Subscription) atomicReference.getAndSet(null);
                    if (res1 != null) {
                        res1.dispose();
                    }
                }
                SingleObserver o = (SingleObserver) (this.downstream);
                o.onSubscribe(this);
                return;
            }
            case 6: {
                SingleObserver singleObserver = (SingleObserver) (this.downstream);
                // Mode 6 stores nothing and hands the upstream subscription straight to the
                // SingleObserver, so disposing it bypasses this object.
                singleObserver.onSubscribe(res);
                return;
            }
            case 5: {
                AtomicReference atomicReference = (this.subscription);
                while (!atomicReference.compareAndSet(null, res) && atomicReference.get() == null) {
                }
                if (this.done.get()) {
                    Subscription res1 = (Subscription) atomicReference.getAndSet(null);
                    if (res1 != null) {
                        res1.dispose();
                    }
                }
                Observable observable = (Observable) (this.downstream);
                // Mode 5 posts a ShapeLambda task built from this object and the SingleObserver to
                // the Observable's scheduler, instead of calling onSubscribe on downstream
                // directly.
                final ShapeLambda res10 = new ShapeLambda(9, this, (SingleObserver) (this.source));
                observable.scheduler.execute(res10);
                return;
            }
            default: {
                AtomicReference atomicReference = (this.subscription);
                while (!atomicReference.compareAndSet(null, res) && atomicReference.get() == null) {
                }
                if (this.done.get()) {
                    Subscription res1 = (Subscription) atomicReference.getAndSet(null);
                    if (res1 != null) {
                        res1.dispose();
                    }
                }
                return;
            }
        }
    }

    /**
     * Completes downstream first and then disposes upstream; the compareAndSet on done means it
     * acts only if nothing has finished the stream yet.
     */
    public void tryComplete() {
        if (!this.done.compareAndSet(false, true)) {
            return;
        }
        Observer observer = (Observer) (this.downstream);
        observer.onComplete();
        AtomicReference atomicReference = (this.subscription);
        final Subscription subscription = (Subscription) atomicReference.getAndSet(null);
        if (subscription == null) return;
        subscription.dispose();
    }
}
