/*
 * Job whose handleJobException passes every failure, with the job's context, to
 * CornerKeys.handleException and then returns true.
 */
package unnamed;

public class DeferredJob extends CoroutineBase {
    @Override // unnamed.CoroutineBase
    public final boolean handleJobException(Throwable th) {
        CornerKeys.handleException(this.context, th);
        return true;
    }

    public DeferredJob(ContextSet contextSet, boolean z) {
        super(contextSet, z);
    }
}
