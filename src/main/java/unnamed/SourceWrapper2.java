/*
 * Holds a single DataSource, set at construction, in a HashableSerializable subclass.
 */
package unnamed;

public final class SourceWrapper2 extends HashableSerializable {

    public final DataSource source;

    public SourceWrapper2(DataSource dataSource) {
        this.source = dataSource;
    }

}
