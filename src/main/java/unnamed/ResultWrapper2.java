/*
 * A DictValue that only holds the ExpressionHolder2 passed to it.
 */
package unnamed;

public final class ResultWrapper2 extends DictValue {
    public final ExpressionHolder2 delegate;

    public ResultWrapper2(ExpressionHolder2 delegate) {
        this.delegate = delegate;
    }
}
