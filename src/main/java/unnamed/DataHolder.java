/*
 * Entry that carries one DataValue, fixed when constructed.
 */
package unnamed;

public final class DataHolder extends DataEntry {
    public final DataValue value;

    public DataHolder(DataValue value) {
        this.value = value;
    }
}
