/*
 * Keeps CacheRepository.load's state across a suspension: scope, repository, cache and key hold
 * that call's values between steps. Resuming stores the result, flags label and re-enters load
 * with this continuation.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ResultContinuation extends BaseContinuation {
    public ScopeHandle scope;
    public CacheRepository repository;
    public LinkedHashMap cache;
    public String key;
    public Object result;
    public int label;
    public final CacheRepository owner;

    public ResultContinuation(CacheRepository owner, CompletionHandle completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, and the remaining bits still
        // record where load left off.
        this.label |= Integer.MIN_VALUE;
        return CacheRepository.load(this.owner, null, this);
    }
}
