/*
 * Enumerates three states: used in a measure block, used in a layout block, or not used.
 */
package unnamed;

public enum BlockUsage {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed;

    private BlockUsage() {
    }
}
