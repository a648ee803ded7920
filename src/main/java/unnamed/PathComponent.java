/*
 * Component named "path" that holds a mutable buffer field.
 */
package unnamed;

public final class PathComponent extends BaseComponent {
    public MathBuffer buffer;

    @Override
    public final String getName() {
        return "path";
    }
}
