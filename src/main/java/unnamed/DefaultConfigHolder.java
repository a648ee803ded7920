/*
 * Holds one DefaultConfig built once at class load from a fixed number, false and the condition
 * merger.
 */
package unnamed;

public abstract class DefaultConfigHolder {
    public static final DefaultConfig defaultConfig;

    static {
        PropertyMergeFunction merger = PropertyMergeFunction.conditionMerger;
        defaultConfig = new DefaultConfig(-1759434350, false, merger);
    }
}
