/*
 * Queues pending change sets in an atomic reference, and dispatch drains them one at a time,
 * handing each set to every registered observer under observersLock. The pending value is null, a
 * single Set, or a List whose first element is the next Set and whose other elements stay queued.
 * Dispatch does nothing while paused and returns whether any observer reported recording changes.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class NotificationHub {
   public final ApplyCallback changeListener;
   public final SnapshotCallback readListener;
   public final ObserverList observers;
   public final Object observersLock;
   public final TaskRunner source;
   public ObservedScope currentObserver;
   public BsvItemCallback applyHandle;
   public boolean paused;
   public long lastId;
   public final AtomicReference pendingState;

   public NotificationHub(TaskRunner source) {
      this.source = source;
      this.pendingState = new AtomicReference<>(null);
      this.changeListener = new ApplyCallback(this, 3);
      this.readListener = new SnapshotCallback(this, 10);
      ObservedScope[] initialObservers = new ObservedScope[16];
      this.observers = new ObserverList(initialObservers);
      this.observersLock = new Object();
      this.lastId = -1L;
   }

   public final boolean dispatch() {
      // When paused, returns false without touching the queue; the flag is read under
      // observersLock.
      notPaused: {
         Object lock = this.observersLock;
         synchronized (lock) {
            if (!this.paused) {
               break notPaused;
            }
         }

         return false;
      }

      boolean result = false;

      while (true) {
         AtomicReference ref = this.pendingState;

         while (true) {
            Object currentState = ref.get();
            Set dataForRemove = null;
            Object payload = null;
            if (currentState != null) {
               if (currentState instanceof Set) {
                  dataForRemove = (Set) currentState;
               } else {
                  if (!(currentState instanceof List)) {
                     ErrorReporter.report("Unexpected notification");
                     Assertions.failInternal();
                     return false;
                  }

                  List notification = (List) currentState;
                  // Takes the head set, and the rest becomes the new pending value: one remaining
                  // element alone, several as a subList, none as null. For example, [A, B] leaves
                  // B pending and [A] leaves null.
                  dataForRemove = (Set) notification.get(0);
                  if (notification.size() == 2) {
                     payload = notification.get(1);
                  } else if (notification.size() > 2) {
                     payload = notification.subList(1, notification.size());
                  } else {
                     payload = null;
                  }
               }

               // retry the swap while the pending state is unchanged
               boolean swapped;
               // The swap succeeds only if no other thread replaced the value; if the reference
               // changed, the value is read again so no set is dropped.
               do {
                  swapped = ref.compareAndSet(currentState, payload);
               } while (!swapped && ref.get() == currentState);
               if (!swapped) {
                  continue;
               }
               // From here payload holds the set to deliver, so an empty queue reaches the return
               // below.
               payload = dataForRemove;
            }

            if (payload == null) {
               return result;
            }

            Object observersLock = this.observersLock;
            synchronized (observersLock) {
               ObserverList observers = this.observers;
               int count = observers.size;
               for (int i = 0; i < count; ++i) {
                  ObservedScope observer = (ObservedScope) observers.items[i];
                  // recordChanges runs for every observer; result turns true once any of them
                  // returns true and then stays true.
                  if (!observer.recordChanges(dataForRemove) && !result) {
                     result = false;
                  } else {
                     result = true;
                  }
               }
            }
            // Leaves the inner loop so the outer loop drains the next pending set.
            break;
         }
      }
   }
}
