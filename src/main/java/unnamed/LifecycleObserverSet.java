package unnamed;

import java.util.HashSet;

/**
 * Passes lifecycle events (start, stop, destroy) on to every registered {@link WidgetListener}.
 */
public final class LifecycleObserverSet implements WidgetObserver, HostLifecycleObserver {
  public final HostLifecycle lifecycle;
  /**
   * Listener set; each member is notified once per event.
   */
  public final HashSet<WidgetListener> observers;

  /**
   * Registers itself with the given HostLifecycle as soon as it is built, then relays start, stop
   * and destroy events to the listener set. A listener added late is told the current state at
   * once, so it still gets a matching callback.
   */
  public LifecycleObserverSet(HostLifecycle lifecycle) {
    this.observers = new HashSet<>();
    this.lifecycle = lifecycle;
    lifecycle.addObserver(this);
  }

  @Override
  public final void addObserver(WidgetListener observer) {
    // Adding a listener already in the set keeps one entry, but the state callback below still
    // fires again.
    this.observers.add(observer);
    // DESTROYED gets onDestroy, STARTED or any later state gets onStart, and any state below
    // STARTED gets onStop.
    if (this.lifecycle.getCurrentState() == LifecycleState.DESTROYED) {
      observer.onDestroy();
    } else if (this.lifecycle.getCurrentState().compareTo(LifecycleState.STARTED) >= 0) {
      observer.onStart();
    } else {
      observer.onStop();
    }
  }

  @Override
  public final void removeObserver(WidgetListener observer) {
    this.observers.remove(observer);
  }

  @OnHostLifecycleEvent(LifecycleEvent.ON_DESTROY)
  public void onDestroy(HostLifecycleOwner owner) {
    for (WidgetListener r : OutputCodec.snapshot(this.observers)) {
      r.onDestroy();
    }
    // Unregisters so no later events reach this set; the listeners themselves stay in it.
    owner.getLifecycle().removeObserver(this);
  }

  @OnHostLifecycleEvent(LifecycleEvent.ON_START)
  public void onStart(HostLifecycleOwner owner) {
    for (WidgetListener observer : OutputCodec.snapshot(this.observers)) {
      observer.onStart();
    }
  }

  @OnHostLifecycleEvent(LifecycleEvent.ON_STOP)
  public void onStop(HostLifecycleOwner owner) {
    for (WidgetListener observer : OutputCodec.snapshot(this.observers)) {
      observer.onStop();
    }
  }
}
