/*
 * Holds one observable state from ObserverHolder.stateOf, starting at Boolean.FALSE for any kind,
 * or at an IndexValue of the given int when a runner is also passed.
 */
package unnamed;

public final class BooleanStateHolder implements StateSource, StateMarker {
   public final ObservableState state;

   public BooleanStateHolder(int kind) {
      switch (kind) {
         case 2:
            this.state = ObserverHolder.stateOf(Boolean.FALSE);
            return;
         default:
            this.state = ObserverHolder.stateOf(Boolean.FALSE);
            return;
      }
   }

   public BooleanStateHolder(int value, TaskRunner runner) {
      this.state = ObserverHolder.stateOf(new IndexValue(value));
   }
}
