package unnamed;

import java.io.Serializable;

/**
 * A mutable value object for primitive type boolean.
 */
public final class MutableBoolean implements Serializable {
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
