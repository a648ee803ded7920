/*
 * Adds amounts and durations to instants that lie on either side of an inherited cutoff. It
 * computes with the primary field before the cutoff and the secondary field at or after it. When a
 * sum crosses the cutoff by more than the owner's offset, the result is moved to the other side
 * with wrapBelowCutoff or wrapAboveCutoff. The constructors differ only in how the range duration
 * and the duration field are supplied.
 */
package unnamed;

public final class BoundedDateTimeField extends bp2 {
    public final ep2 owner;

    public BoundedDateTimeField(ep2 chronology,
                         BaseField value, BaseField bound,
                         a62 boundDuration,
                         long threshold, boolean inTheFuture)
    {
        super(chronology, value, bound, null, threshold, inTheFuture);
        this.owner = chronology;
        // Without a supplied bound duration, the inherited rangeDuration is wrapped in a dp2
        // together with this field; otherwise the supplied one replaces it.
        if (boundDuration == null) {
            this.rangeDuration = new dp2(this.rangeDuration, this);
        } else {
            this.rangeDuration = boundDuration;
        }
    }

    public BoundedDateTimeField(ep2 chronology,
                         BaseField thisIsInThePast,
                         BaseField thisIsTheDateOfTheFutureWrtWhichShouldBeFound,
                         a62 boundsDuration,
                         a62 durations,
                         long threshold
    )
    {
        // Delegates with inTheFuture false, then replaces the duration field with the given one.
        this(chronology, thisIsInThePast, thisIsTheDateOfTheFutureWrtWhichShouldBeFound, boundsDuration, threshold, false);
        this.durationField = durations;
    }

    /**
     * Same as the full form with inTheFuture false and no bound duration, so a dp2 is built for
     * rangeDuration.
     */
    public BoundedDateTimeField(ep2 chronology, BaseField thisIsInThePast, BaseField thisIsTheDateOfTheFutureWrtWhichShouldBeFound, final long threshold) {
        this(chronology, thisIsInThePast, thisIsTheDateOfTheFutureWrtWhichShouldBeFound, null, threshold, false);
    }


    @Override
    public final long add(int am, long when) {
        if (when >= cutoff) { // at or after the cutoff: use the secondary field
            long result = secondary.add(am, when);
            if (result < cutoff) {
                final ep2 c = owner;
                // A result below the cutoff but within offset of it is returned as the secondary
                // field computed it. For example, with cutoff 1000 and offset 50, a result of 970
                // stays because 1020 is not below 1000, while a result of 900 goes on to be
                // adjusted and wrapped.
                if (result + c.offset < cutoff) { // still before the cutoff after the offset: adjust and wrap below it
                    final ChronologyFields fields = c.fields;
                    // Before wrapping, if the base field's value is zero or less, the result is
                    // first moved by -1 in that field. useBaseField decides whether the base or
                    // the alternate field is used.
                    if (useBaseField) {
                        if (fields.baseField.get(result) <= 0) {
                            result = fields.baseField.add(-1, result);
                        }
                    } else {
                        if (fields.alternateField.get(result) <= 0) {
                            result = fields.alternateField.add(-1, result);
                        }
                    }
                    result = wrapBelowCutoff(result);
                }
            }
            return result;
        } else {
            // before the cutoff: use the primary field
            long result = primary.add(am, when);
            // Both tests must pass before wrapping. With cutoff 1000 and offset 50, a result of
            // 1020 stays because 970 is below the cutoff, while 1060 is wrapped because 1010 is
            // not.
            if (result >= cutoff && result - owner.offset >= cutoff) {
                result = wrapAboveCutoff(result);
            }
            return result;
        }
    }

    @Override
    public final long addDuration(final long heroTime, final long durationAddMs) {
        if (heroTime >= cutoff) { // at or after the cutoff: use the secondary field
            long result = secondary.addDuration(heroTime, durationAddMs);
            if (result < cutoff) {
                final ep2 c = owner;
                if (result + c.offset < cutoff) { // still before the cutoff after the offset: adjust and wrap below it
                    final ChronologyFields fields = c.fields;
                        if (useBaseField) {
                            if (fields.baseField.get(result) <= 0) {
                                result = fields.baseField.add(-1, result);
                            }
                        } else {
                            if (fields.alternateField.get(result) <= 0) {
                                result = fields.alternateField.add(-1, result);
                            }
                        }
                       result = wrapBelowCutoff(result);
                }
            }
            return result;
        } else {
            // before the cutoff: use the primary field
            long result = primary.addDuration(heroTime, durationAddMs);
            if (result >= cutoff && result - owner.offset >= cutoff) {
                result = wrapAboveCutoff(result);
            }
            return result;
        }
    }


}
