/*
 * Holds one HolderSource, rejecting null at construction with a NullPointerException.
 */
package unnamed;

final public class ObjectHolder {

    public final HolderSource source;

    public ObjectHolder(final HolderSource source) {
        if (source == null) throw new NullPointerException("source == null");
        this.source = source;
    }
}
