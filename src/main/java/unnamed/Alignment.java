/*
 * Three alignment values, each holding its lowercase string form in value.
 */
package unnamed;

public enum Alignment {
    START("start"), CENTER("center"), END("end");

    public final String value;

    Alignment(String value) {
        this.value = value;
    }
}
