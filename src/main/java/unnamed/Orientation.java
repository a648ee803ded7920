/*
 * Two orientations, each carrying a lowercase string name in value.
 */
package unnamed;

public enum Orientation {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical");

    public final String value;
    Orientation(String value){
        this.value = value;
    }
}
