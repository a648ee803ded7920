/*
 * Holds a single DataSource reference in a final field.
 */
package unnamed;

public final class ContainerHolder {
    public final DataSource source;

    public ContainerHolder(DataSource source) {
        this.source = source;
    }
}
