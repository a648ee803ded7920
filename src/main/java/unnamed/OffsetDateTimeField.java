/*
 * Wraps a field and shifts its values by a fixed nonzero offset: c adds the offset to the wrapped
 * value, y subtracts it before delegating, and m and p return the wrapped field's bounds shifted
 * the same way at construction. a and b delegate to the parent, then pass the shifted result with
 * these bounds to FieldUtils.b0; k, s, v, w and x delegate unchanged. Example: offset 1 over a
 * wrapped range 0..23 gives 1..24, and y(6, j) hands 5 to the wrapped field.
 */
package unnamed;

public final class OffsetDateTimeField extends DelegatedField {
	public final int offset;

	public final int minValue;

	public final int maxValue;

	/**
	 * Uses field.r() as the type; a null field passes a null type along.
	 */
	public OffsetDateTimeField(BaseField field, int offset) {
		this(field, field == null ? null
				: field.r(), offset);
	}

	public OffsetDateTimeField(BaseField field,
			DurationFieldType2 type, int offset) {
		super(field, type);
		if (offset == 0) {
			Assertions.illegalArgument("The offset cannot be zero");
			throw null;
		}
		this.offset = offset;
		if (Integer.MIN_VALUE < field.p() + offset) {
			this.minValue = field.p() + offset;
		} else {
			this.minValue = Integer.MIN_VALUE;
		}
		if (Integer.MAX_VALUE > field.m() + offset) {
			this.maxValue = field.m() + offset;
		} else {
			this.maxValue = Integer.MAX_VALUE;
		}
	}

	@Override
	public final long a(int i, long j) {
		long c = super.a(i, j);
		FieldUtils.b0(this, c(c), this.minValue, this.maxValue);
		return c;
	}

	@Override
	public final long b(long j, long k) {
		long l = super.b(j, k);
		FieldUtils.b0(this, c(l), this.minValue, this.maxValue);
		return l;
	}

	@Override
	public final int c(long k) {
		return wrappedField.c(k) + this.offset;
	}

	@Override
	public final DurationField k() {
		return wrappedField.k();
	}

	@Override
	public final int m() {
		return this.maxValue;
	}

	@Override
	public final int p() {
		return this.minValue;
	}

	@Override
	public final boolean s(long j) {
		return wrappedField.s(j);
	}

	@Override
	public final long v(long l) {
		return wrappedField.v(l);
	}

	@Override
	public final long w(long l) {
		return wrappedField.w(l);
	}

	@Override
	public final long x(long l) {
		return wrappedField.x(l);
	}

	@Override
	public final long y(int i, long j) {
		FieldUtils.b0(this, i, this.minValue, this.maxValue);
		return wrappedField.y(i - this.offset, j);
	}
}
