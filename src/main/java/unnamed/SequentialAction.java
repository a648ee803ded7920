/*
 * Both branches of invoke run the same steps, so kind has no effect on behavior. Both results are
 * discarded and Unit.INSTANCE is returned.
 */
package unnamed;

/** Invokes two functions one after the other with the same argument. */
public final class SequentialAction implements ObjectFunction {

    public final ObjectFunction target;
    public final ObjectFunction nestedFunction;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.nestedFunction.invoke(obj);
                this.target.invoke(obj);
                return Unit.INSTANCE;
            default:
                this.nestedFunction.invoke(obj);
                this.target.invoke(obj);
                return Unit.INSTANCE;
        }
    }

    /**
     * The first argument is stored as nestedFunction and runs before the second, stored as target.
     * An exception thrown by the first call prevents the second.
     */
    public SequentialAction(ObjectFunction first, ObjectFunction second, int i) {
        this.kind = i;
        this.nestedFunction = first;
        this.target = second;
    }
}
