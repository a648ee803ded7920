/*
 * BaseHolder2 subclass that only carries one fixed HolderValue.
 */
package unnamed;

public final class DataHolderState extends BaseHolder2 {
    public final HolderValue state;

    public DataHolderState(HolderValue state) {
        this.state = state;
    }
}
