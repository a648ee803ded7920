/*
 * An Entry that only carries an ArrowTemplate payload and adds no behavior.
 */
package unnamed;

public final class MetadataEntryFrame extends Entry {
    public final ArrowTemplate payload;

    public MetadataEntryFrame(ArrowTemplate arrowTemplate) {
        this.payload = arrowTemplate;
    }
}
