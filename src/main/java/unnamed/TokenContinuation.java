/*
 * Resumes a suspended requestToken call: it stores the resumed result, sets the sign bit of label,
 * and calls requestToken again with itself as the continuation.
 */
package unnamed;

public final class TokenContinuation extends BaseContinuation {
    public int label;
    public final TokenService owner;
    public Object result;

    public TokenContinuation(TokenService owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.requestToken(null, null, this);
    }
}
