/*
 * BaseHolder2 subclass that keeps a non-null DataOwner fixed at construction.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ComponentHolder extends BaseHolder2 {

    @NotNull
    public final DataOwner owner;

    public ComponentHolder(@NotNull DataOwner owner) {
        super();
        this.owner = owner;
    }
}
