/*
 * Keeps one Inner value, set in the constructor and never reassigned.
 */
package unnamed;

public final class InnerHolder {
    public InnerHolder(final Inner value) {
        super();
        this.inner = value;
    }

    public final Inner inner;
}
