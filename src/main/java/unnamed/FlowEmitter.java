/*
 * Collector that stores each received value in a shared holder and then throws an exception
 * carrying itself, so it never returns normally. Both switch branches do the same thing, so caseId
 * has no effect on the behaviour.
 */
package unnamed;

public final class FlowEmitter implements ValueCollector {
    public final int caseId;
    public final ServiceHolder flowHolder;

    @Override
    public final Object emit(Object obj, ResumeHandle frame) {
        switch (this.caseId) {
            case 0:
                this.flowHolder.value = obj;
                throw new EmitAbortedException(this);
            default:
                this.flowHolder.value = obj;
                throw new EmitAbortedException(this);
        }
    }

    public FlowEmitter(int caseId, ServiceHolder serviceHolder) {
        this.caseId = caseId;
        this.flowHolder = serviceHolder;
    }
}
