/*
 * Subclasses supply startListening, stopListening and computeValue, and setValue is the only place
 * here where the cached value changes and listeners are notified.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Cached value that notifies its listeners through the dispatcher's executor whenever it changes.
 */
public abstract class ObservableState {

  public Object value;

  public final AirQualityList dispatcher;
  public final Context appContext;
  public final Object lock ;

  public final LinkedHashSet listeners ;

  public ObservableState(Context context, AirQualityList dispatcher) {
    this.lock = new Object();
    this.listeners = new LinkedHashSet();
    this.dispatcher = dispatcher;
    // Storing the application context avoids holding on to a shorter-lived context passed in.
    this.appContext = context.getApplicationContext();
  }

  public abstract void startListening();

  public abstract void stopListening();

  public abstract Object computeValue();

  public final void setValue(Object newValue) {
    synchronized (this.lock) {
      // A null current value always counts as a change, so the first set notifies even when the
      // new value is null.
      if (this.value == null || !this.value.equals(newValue)) {
        this.value = newValue;
        List currentListeners = ListUtils.toList(this.listeners);
        ((TaskExecutor) this.dispatcher.executor).execute((Runnable) new DispatchingRunnable(9, currentListeners, this));
      }
    }
  }

}
