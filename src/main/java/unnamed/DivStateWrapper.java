/*
 * DivStateVariant that carries a single DivStateModel, set once at construction.
 */
package unnamed;

public final class DivStateWrapper extends DivStateVariant {
    public final DivStateModel state;

    public DivStateWrapper(DivStateModel state) {
        this.state = state;
    }
}
