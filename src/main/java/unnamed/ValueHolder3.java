/*
 * Keeps a single expression value as the holder's fixed delegate.
 */
package unnamed;

public final class ValueHolder3 extends BaseHolder {
    public final ExpressionValue delegate;

    public ValueHolder3(ExpressionValue expressionValue) {
        this.delegate = expressionValue;
    }
}
