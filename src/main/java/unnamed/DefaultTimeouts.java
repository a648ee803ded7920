/*
 * Copies PackedColor.DefaultValue into defaultDuration once, during static initialization.
 */
package unnamed;

/**
 * Holds a default value taken from {@link PackedColor}.
 */
public abstract class DefaultTimeouts {
    public static final long defaultDuration;

    static {
        int spaceId = PackedColor.DefaultSpaceId;
        defaultDuration = PackedColor.DefaultValue;
    }
}
