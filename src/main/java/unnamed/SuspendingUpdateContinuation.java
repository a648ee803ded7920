/*
 * Continuation used by StateUpdater.update: on resume it stores the result, sets the top bit of
 * label and calls update again, passing itself as the continuation.
 */
package unnamed;

public final class SuspendingUpdateContinuation extends BaseContinuation {
   public Object lastValue;
   public StateUpdater nextState;
   public JobHandle job;
   public Object result;
   public int label;
   public final StateUpdater owner;

   public SuspendingUpdateContinuation(StateUpdater owner, BaseContinuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return StateUpdater.update(this.owner, (Object)null, this);
   }
}
