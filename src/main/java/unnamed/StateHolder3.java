/*
 * Holds one StateSource in a final field that is set once by the constructor.
 */
package unnamed;

public final class StateHolder3 extends BaseHolder2 {
    public final StateSource source;

    public StateHolder3(StateSource source) {
        this.source = source;
    }
}
