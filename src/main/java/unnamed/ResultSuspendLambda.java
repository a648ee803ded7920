/*
 * Suspend lambda that takes a scope, reads its value and passes it to the stored callback,
 * returning whatever the callback returns. invoke builds a new instance through create, which
 * stores the scope in L$0, then runs invokeSuspend on it with Unit. Both id values behave the same
 * in every method; id only decides which id the new instance gets.
 */
package unnamed;

public final class ResultSuspendLambda extends BaseSuspendLambda implements FoldOperation {
    public final ActionCallback2 $block;
    public Object L$0;
    public final int id;

    public ResultSuspendLambda(Continuation continuation, ActionCallback2 actionCallback2, int i) {
        // Arity 2 matches invoke's two parameters, the scope and the continuation.
        super(2, continuation);
        this.id = i;
        $block = actionCallback2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (id) {
            case 0:
                ActionCallback2 actionCallback22 = $block;
                ResultSuspendLambda resultSuspendLambda2 = new ResultSuspendLambda(continuation, actionCallback22, 0);
                // L$0 carries the scope into invokeSuspend and must be set before that runs.
                resultSuspendLambda2.L$0 = obj;
                return resultSuspendLambda2;
            default:
                ActionCallback2 actionCallback2 = $block;
                ResultSuspendLambda resultSuspendLambda = new ResultSuspendLambda(continuation, actionCallback2, 1);
                resultSuspendLambda.L$0 = obj;
                return resultSuspendLambda;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (id) {
            case 1:
                Scope scope = (Scope) obj;
                Continuation continuation = (Continuation) obj2;
                Unit unit = Unit.INSTANCE;
                // Each call works on a new instance, so this object's own L$0 is not changed by
                // invoke.
                return ((ResultSuspendLambda) create(scope, continuation)).invokeSuspend(unit);
            default:
                Scope scope2 = (Scope) obj;
                Continuation continuation2 = (Continuation) obj2;
                Unit unit2 = Unit.INSTANCE;
                return ((ResultSuspendLambda) create(scope2, continuation2)).invokeSuspend(unit2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (id) {
            case 1:
                ActionCallback2 actionCallback2 = $block;
                ViewBindings.throwOnFailure(obj);
                Scope scope = (Scope) L$0;
                scope.getClass();
                // The scope is cast to ScopeValue, so a scope of any other type fails with
                // ClassCastException.
                return actionCallback2.invoke(((ScopeValue) scope).getValue());
            default:
                ActionCallback2 actionCallback22 = $block;
                ViewBindings.throwOnFailure(obj);
                Scope scope2 = (Scope) L$0;
                scope2.getClass();
                return actionCallback22.invoke(((ScopeValue) scope2).getValue());
        }
    }
}
