/*
 * Declares a resumable handle's operations: try, complete and undispatched resume, an activity
 * check, and cancellation with a cause.
 */
package unnamed;

public interface ContinuationHandle extends ae0 {
   QueryRequest tryResume(Object value, TripleArgFunction onCancellation);

   void completeResume(Object handle, ActionCallback2 callback);

   boolean isActive();

   void resumeUndispatched(Object value, TripleArgFunction onCancellation);

   void cancelWith(Object cause);
}
