/*
 * Coroutine that wraps its block into a continuation at construction and starts it when run is
 * called, resuming it with the unit value.
 */
package unnamed;

public final class SuspendRunner extends BaseCoroutine {
   public final SuspendContinuation handle;

   public SuspendRunner(ContextSet context, FoldOperation block) {
      super(context, false);
      this.handle = ThrowableUtil.createContinuation(this, this, block);
   }

   @Override
   public final void run() {
      SuspendContinuation handle = this.handle;

      Object intercepted;
      try {
         // Start the prepared block on its intercepted continuation.
         intercepted = ThrowableUtil.intercept(handle);
         ResultHelper.resumeCancellable(intercepted, UnitValue.INSTANCE);
      } catch (Throwable error) {
         // If starting fails, the error is delivered to this coroutine through resumeWith and then
         // rethrown to run's caller.
         this.resumeWith(new FailureResult2(error));
         throw error;
      }

   }
}
