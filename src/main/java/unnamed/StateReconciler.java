/*
 * Decides whether an existing state node can be kept for a new record or must be replaced. A
 * mutable node is kept and updated only when the record is dirty. A constant node is kept only
 * when the record is clean, is initial or has a non-null value, and computes a value equal to the
 * stored one. Every other case builds a new node: a constant of the computed value when clean, or
 * a mutable node when dirty.
 */
package unnamed;

public abstract class StateReconciler {
    public final LazyValueProvider stateStore;

    public StateReconciler(Function0 initialState) {
        super();
        // The initial-state function is wrapped for lazy evaluation.
        stateStore = new LazyValueProvider(initialState);
    }

    public abstract StateRecord createRecord(Object value);

    public final StateNode reconcileRecord(StateRecord record, StateNode existingNode) {
        Object value = record.value;
        boolean dirty = record.dirty;

        StateNode finalNode = null;
        if (existingNode instanceof MutableStateNode) {
            if (dirty) {
                InternalValue holder = ((MutableStateNode) existingNode).state;
                // Updating in place keeps the same node object, so holders of it see the new
                // value.
                Object value1 = record.computeValue();
                holder.setValue(value1);
                finalNode = (StateNode)existingNode;
            }
        } else {
            if (existingNode instanceof ConstantState) {
                // Example: a clean, non-initial record with a null value never reuses the constant
                // node, even when the computed value matches.
                if ((record.isInitial || value != null) && !dirty) {
                    Object computedValue = record.computeValue();
                    if (Equality.areEqual(computedValue, ((ConstantState)existingNode).value)) {
                        finalNode = (StateNode) existingNode;
                    }
                }
            }
            else if (existingNode instanceof InvalidState) throw null;
        }

        if (finalNode == null) {
            // A clean record always becomes a constant; for instance, a mutable node meeting a
            // clean record is replaced by a ConstantState.
            if (!dirty) {
                Object computedValue = record.computeValue();
                return new ConstantState(computedValue);
            } else {
                EdgeTreatment equivalenceCheck = (EdgeTreatment)record.edge;
                if(equivalenceCheck == null) equivalenceCheck = EdgeTreatment.DEFAULT;

                // The new mutable node takes the raw record value, not computeValue, and falls
                // back to the default equivalence when the record has none.
                NodeConfig nodeConfig = new NodeConfig(value, equivalenceCheck);
                return new MutableStateNode(nodeConfig);
            }
        }

        return finalNode;
    }
}
