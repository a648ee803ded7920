/*
 * Moves the slot table writer forward by its single int argument and reads no object arguments.
 */
package unnamed;

public final class DefaultOperation extends BaseOperation {
    public static final DefaultOperation DEFAULT = new DefaultOperation(1, 0, 2);

    @Override
    public final void execute(OperationArgs args, NodeApplier applier, SlotTableWriter writer, RememberTracker tracker, OperationContext context) {
        writer.advanceBy(args.getInt(0));
    }

    public DefaultOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
