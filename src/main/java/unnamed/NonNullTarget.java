/*
 * Holds a single Target reference, fixed at construction and exposed as a public field.
 */
package unnamed;

public final class NonNullTarget {
    public final Target target;

    public NonNullTarget(Target target) {
        this.target = target;
    }
}
