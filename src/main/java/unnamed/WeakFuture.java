/*
 * A future that forwards each operation to a DelegateFuture it creates for itself. It refers to
 * its FutureCompleter only through a weak reference, so the future does not keep the completer
 * reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFuture implements ListenerFuture {
  public final DelegateFuture delegate = new DelegateFuture(this);

  public final WeakReference<FutureCompleter> ownerRef;

  public WeakFuture(FutureCompleter owner) {
    this.ownerRef = new WeakReference<FutureCompleter>(owner);
  }

  @Override
  public final void addListener(Runnable listener, Executor executor) {
    delegate.addListener(listener, executor);
  }

  /**
   * owner is read before cancelling. Only when the cancel succeeds and the owner still exists are
   * its tag and future cleared and its cancellationFuture completed with null.
   */
  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    FutureCompleter owner = ownerRef.get();
    boolean ret = delegate.cancel(mayInterruptIfRunning);
    if (ret && owner != null) {
      owner.tag = null;
      owner.future = null;
      owner.cancellationFuture.complete(null);
    }
    return ret;
  }

  @Override
  public final Object get() throws InterruptedException {
    return delegate.get();
  }

  @Override
  public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override
  public final boolean isCancelled() {
    // Cancelled means the delegate's stored value is a CancelledState.
    return delegate.value instanceof CancelledState;
  }

  @Override
  public final boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }
}
