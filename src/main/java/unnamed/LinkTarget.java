/*
 * Maps each constant to a standard HTML link target name.
 */
package unnamed;

public enum LinkTarget {

    SELF("_self"),
    BLANK("_blank");

    public final String targetName;

    LinkTarget(String targetName) {
        this.targetName = targetName;
    }

}
