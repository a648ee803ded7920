/*
 * Serializable typed value holding a single long duration. It reports the duration type, and
 * unwrapping returns this same instance rather than a copy.
 */
package unnamed;

import java.io.Serializable;

public final class DurationValue extends BaseValue implements Serializable {
    public final long value;

    public DurationValue(long value) {
        super(0);
        this.value = value;
    }

    @Override
    public final long getValue() {
        return this.value;
    }

    @Override
    public final WorkStateCodec getType() {
        return ValueTypes.DURATION;
    }

    @Override
    public final DurationValue unwrap() {
        return this;
    }
}
