/*
 * Exposes a wrapped field's values as non-negative numbers. get returns the absolute value and the
 * minimum is 0. set checks the new value against the range 0 to the wrapped maximum and then gives
 * it the sign of the current wrapped value. Arithmetic and rounding pass to the wrapped field
 * unchanged, and a single shared instance is built at class load from Chronologies' base field.
 */
package unnamed;

public final class TimeZoneField extends DelegatedField {
    public static final TimeZoneField INSTANCE;

    static {
        Chronologies chronologies = Chronologies.INSTANCE;
        DurationFieldType2 realField = DurationFieldType2.DEFAULT_TYPE;
        TimeZoneField res = new TimeZoneField(chronologies.baseField, realField);
        INSTANCE = res;
    }

    @Override
    public final long add(int n, long l) {
        BaseField baseField = this.wrappedField;
        return baseField.add(n, l);
    }

    @Override
    public final long addDuration(long l, long l2) {
        BaseField baseField = this.wrappedField;
        return baseField.addDuration(l, l2);
    }

    /**
     * Example: a wrapped value of -3 reads as 3, and 7 stays 7.
     */
    @Override
    public final int get(long l) {
        BaseField baseField = this.wrappedField;
        int n = baseField.get(l);
        if (n >= 0) {
            return n;
        }
        return -n;
    }

    @Override
    public final int getMaximumValue() {
        BaseField baseField = this.wrappedField;
        return baseField.getMaximumValue();
    }

    @Override
    public final int getMinimumValue() {
        return 0;
    }

    /**
     * The range duration field comes from the shared Chronologies instance rather than from the
     * wrapped field.
     */
    @Override
    public final DurationField getRangeDurationField() {
        return Chronologies.INSTANCE.rangeField;
    }

    @Override
    public final long roundCeiling(long l) {
        BaseField baseField = this.wrappedField;
        return baseField.roundCeiling(l);
    }

    @Override
    public final long roundFloor(long l) {
        BaseField baseField = this.wrappedField;
        return baseField.roundFloor(l);
    }

    @Override
    public final long roundHalfFloor(long l) {
        BaseField baseField = this.wrappedField;
        return baseField.roundHalfFloor(l);
    }

    /**
     * Values outside 0 to the wrapped maximum are rejected by verifyValueBounds before anything is
     * written. Example: setting 5 on an instant whose wrapped value is -2 writes -5; on one whose
     * value is 4 it writes 5.
     */
    @Override
    public final long set(int n, long l) {
        BaseField baseField = this.wrappedField;
        FieldUtils.verifyValueBounds(this, n, 0, baseField.getMaximumValue());
        // keeps the sign of the current value
        if (baseField.get(l) < 0) {
            n = -n;
        }
        return baseField.set(n, l);
    }

    public TimeZoneField(BaseField baseField, DurationFieldType2 durationFieldType) {
        super(baseField, durationFieldType);
    }
}
