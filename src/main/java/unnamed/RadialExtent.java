/*
 * Lists four radial extent choices, each paired with its lowercase, underscore-separated string in
 * cssValue.
 */
package unnamed;

public enum RadialExtent {
    NEAREST_CORNER("nearest_corner"),
    FARTHEST_CORNER("farthest_corner"),
    NEAREST_SIDE("nearest_side"),
    FARTHEST_SIDE("farthest_side");

    RadialExtent(String cssValue) {
        this.cssValue = cssValue;
    }

    public final String cssValue;
}
