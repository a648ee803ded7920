/*
 * Holds one log tag that TagHelper builds from the text InputMerger.
 */
package unnamed;

public abstract class LogTags {
    public static final String INPUT_MERGER_TAG = TagHelper.makeTag("InputMerger");
}
