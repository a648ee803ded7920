/*
 * Supplies one shared duration field object per DurationFieldType through getInstance, keeping
 * them in a static map created on first use. Each instance returns fixed values, and a and b throw
 * UnsupportedOperationException naming the type. Equality and hashing go by the type's b value.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A duration field for a type that is not supported; its conversions throw.
 */
public final class UnsupportedDurationField extends DurationField implements Serializable {

    /** Cache of instances, keyed by type. */
    public static HashMap instances;

    /**
     * Synchronized on the class, so concurrent calls for the same type store and return a single
     * instance.
     */
    public static synchronized UnsupportedDurationField getInstance(
            DurationFieldType type) {
        UnsupportedDurationField field;
        if (instances == null) {
            instances = new HashMap(7);
            field = null;
        } else {
            field = (UnsupportedDurationField) instances.get(type);
        }
        if (field == null) {
            field = new UnsupportedDurationField(type);
            instances.put(type, field);
        }
        return field;
    }

    public final DurationFieldType type;

    public UnsupportedDurationField(DurationFieldType type) {
        super(0);
        this.type = type;
    }

    @Override
    public final long a(int value, long instant) {
        throw new UnsupportedOperationException(type + " field is unsupported");
    }

    @Override
    public final long b(long instant, long value) {
        throw new UnsupportedOperationException(type + " field is unsupported");
    }

    @Override
    public final DurationFieldType c() {
        return type;
    }

    @Override
    public final int compareTo(Object durationField) {
        DurationField other = (DurationField) durationField;
        // The argument is cast first, so a non-DurationField throws ClassCastException; any other
        // field compares as equal to this one.
        return 0;
    }

    @Override
    public final long d() {
        return 0L;
    }

    @Override
    public final boolean e() {
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof UnsupportedDurationField) {
            // Two instances are equal whenever their types' b values are equal, even if the
            // DurationFieldType objects differ; hashCode uses the same value, which keeps the two
            // consistent.
            return
                    ((UnsupportedDurationField) object).type.b.equals(
                            type.b);
        }
        return false;
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final int hashCode() {
        return type.b.hashCode();
    }

    @Override
    public final String toString() {
        return "UnsupportedDurationField[" + type.b + ']';
    }

}
