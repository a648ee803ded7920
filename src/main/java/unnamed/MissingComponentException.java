/*
 * A BannedException that always carries a fixed message reporting an outdated store component.
 */
package unnamed;

public final class MissingComponentException extends BannedException {
    public MissingComponentException() {
        super("RuStore outdated");
    }
}
