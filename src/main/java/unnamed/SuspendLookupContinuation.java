/*
 * Continuation that keeps the locals of LookupSource.j in its fields across a suspension and
 * re-enters j when resumed.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendLookupContinuation extends BaseContinuation {
    public LookupEntry entry;
    public Serializable key;
    public LookupState state;
    public LookupScope scope;
    public LookupState nextState;
    public boolean flag;
    public final LookupSource owner;
    public Object previousNode;
    public Object result;
    public int label;

    public SuspendLookupContinuation(LookupSource lookupSource, BaseContinuation continuation) {
        super(continuation);
        this.owner = lookupSource;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label flags this as a resumption before owner.j is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.j(false, null, this);
    }
}
