/*
 * Bundles many small one-argument functions into one class, with the variant field choosing which
 * one runs in invoke. Variants fall into three kinds. Type tests return a boxed Boolean. Parsers
 * map a fixed set of string names to enum constants and return null for anything else. Serializers
 * return an enum constant's value field. Related variants form sets for one enum, e.g. 13 parses,
 * 14 serializes and 15 tests ContentPosition. The static block creates one shared instance for
 * each variant from 0 to 29.
 */
package unnamed;

public final class TypeMatchFunction extends g73 implements ActionCallback2 {
	/**
	 * One shared instance per variant; the suffix always equals the variant passed in the static
	 * block, so MATCH_13 parses ContentPosition names.
	 */
	public static final TypeMatchFunction MATCH_0;
	public static final TypeMatchFunction MATCH_1;
	public static final TypeMatchFunction MATCH_10;
	public static final TypeMatchFunction MATCH_11;
	public static final TypeMatchFunction MATCH_12;
	public static final TypeMatchFunction MATCH_13;
	public static final TypeMatchFunction MATCH_14;
	public static final TypeMatchFunction MATCH_15;
	public static final TypeMatchFunction MATCH_16;
	public static final TypeMatchFunction MATCH_17;
	public static final TypeMatchFunction MATCH_18;
	public static final TypeMatchFunction MATCH_19;
	public static final TypeMatchFunction MATCH_2;
	public static final TypeMatchFunction MATCH_20;
	public static final TypeMatchFunction MATCH_21;
	public static final TypeMatchFunction MATCH_22;
	public static final TypeMatchFunction MATCH_23;
	public static final TypeMatchFunction MATCH_24;
	public static final TypeMatchFunction MATCH_25;
	public static final TypeMatchFunction MATCH_26;
	public static final TypeMatchFunction MATCH_27;
	public static final TypeMatchFunction MATCH_28;
	public static final TypeMatchFunction MATCH_29;
	public static final TypeMatchFunction MATCH_3;
	public static final TypeMatchFunction MATCH_4;
	public static final TypeMatchFunction MATCH_5;
	public static final TypeMatchFunction MATCH_6;
	public static final TypeMatchFunction MATCH_7;
	public static final TypeMatchFunction MATCH_8;
	public static final TypeMatchFunction MATCH_9;
	/**
	 * Selects the branch of invoke. Values 0 to 29 are used here; any other value falls into the
	 * default branch, the Visibility parser.
	 */
	public final int variant;

	static {
		// Every constant passes 1 to the superclass constructor; only the second argument varies,
		// and each value from 0 to 29 appears exactly once.
		TypeMatchFunction typeMatchFunction = new TypeMatchFunction(1, 3);
		MATCH_3 = typeMatchFunction;
		TypeMatchFunction typeMatchFunction2 = new TypeMatchFunction(1, 5);
		MATCH_5 = typeMatchFunction2;
		TypeMatchFunction typeMatchFunction3 = new TypeMatchFunction(1, 7);
		MATCH_7 = typeMatchFunction3;
		TypeMatchFunction typeMatchFunction4 = new TypeMatchFunction(1, 11);
		MATCH_11 = typeMatchFunction4;
		TypeMatchFunction typeMatchFunction5 = new TypeMatchFunction(1, 12);
		MATCH_12 = typeMatchFunction5;
		TypeMatchFunction typeMatchFunction6 = new TypeMatchFunction(1, 13);
		MATCH_13 = typeMatchFunction6;
		TypeMatchFunction typeMatchFunction7 = new TypeMatchFunction(1, 14);
		MATCH_14 = typeMatchFunction7;
		TypeMatchFunction typeMatchFunction8 = new TypeMatchFunction(1, 15);
		MATCH_15 = typeMatchFunction8;
		TypeMatchFunction typeMatchFunction9 = new TypeMatchFunction(1, 16);
		MATCH_16 = typeMatchFunction9;
		TypeMatchFunction typeMatchFunction10 = new TypeMatchFunction(1, 17);
		MATCH_17 = typeMatchFunction10;
		TypeMatchFunction typeMatchFunction11 = new TypeMatchFunction(1, 18);
		MATCH_18 = typeMatchFunction11;
		TypeMatchFunction typeMatchFunction12 = new TypeMatchFunction(1, 19);
		MATCH_19 = typeMatchFunction12;
		TypeMatchFunction typeMatchFunction13 = new TypeMatchFunction(1, 21);
		MATCH_21 = typeMatchFunction13;
		TypeMatchFunction typeMatchFunction14 = new TypeMatchFunction(1, 22);
		MATCH_22 = typeMatchFunction14;
		TypeMatchFunction typeMatchFunction15 = new TypeMatchFunction(1, 23);
		MATCH_23 = typeMatchFunction15;
		TypeMatchFunction typeMatchFunction16 = new TypeMatchFunction(1, 24);
		MATCH_24 = typeMatchFunction16;
		TypeMatchFunction typeMatchFunction17 = new TypeMatchFunction(1, 25);
		MATCH_25 = typeMatchFunction17;
		TypeMatchFunction typeMatchFunction18 = new TypeMatchFunction(1, 26);
		MATCH_26 = typeMatchFunction18;
		TypeMatchFunction typeMatchFunction19 = new TypeMatchFunction(1, 27);
		MATCH_27 = typeMatchFunction19;
		TypeMatchFunction typeMatchFunction20 = new TypeMatchFunction(1, 28);
		MATCH_28 = typeMatchFunction20;
		TypeMatchFunction typeMatchFunction21 = new TypeMatchFunction(1, 29);
		MATCH_29 = typeMatchFunction21;
		TypeMatchFunction typeMatchFunction22 = new TypeMatchFunction(1, 20);
		MATCH_20 = typeMatchFunction22;
		TypeMatchFunction typeMatchFunction23 = new TypeMatchFunction(1, 9);
		MATCH_9 = typeMatchFunction23;
		TypeMatchFunction typeMatchFunction24 = new TypeMatchFunction(1, 8);
		MATCH_8 = typeMatchFunction24;
		TypeMatchFunction typeMatchFunction25 = new TypeMatchFunction(1, 10);
		MATCH_10 = typeMatchFunction25;
		TypeMatchFunction typeMatchFunction26 = new TypeMatchFunction(1, 6);
		MATCH_6 = typeMatchFunction26;
		TypeMatchFunction typeMatchFunction27 = new TypeMatchFunction(1, 4);
		MATCH_4 = typeMatchFunction27;
		TypeMatchFunction typeMatchFunction28 = new TypeMatchFunction(1, 2);
		MATCH_2 = typeMatchFunction28;
		TypeMatchFunction typeMatchFunction29 = new TypeMatchFunction(1, 0);
		MATCH_0 = typeMatchFunction29;
		TypeMatchFunction typeMatchFunction30 = new TypeMatchFunction(1, 1);
		MATCH_1 = typeMatchFunction30;
	}

	public TypeMatchFunction(int i, int i2) {
		super(i);
		this.variant = i2;
	}

	@Override
	public final Object invoke(Object p0) {
		// Starts null, so a string that matches none of the branches below returns null rather
		// than throwing.
		Enum value = null;
		switch (this.variant) {
			// Variants 0 to 12 are type tests. Several repeat a type, so these groups give
			// identical answers: 0 and 9, 1 and 10, 3 and 23, 4 and 24, 7 and 26, and 2, 6, 11 and
			// 12.
			case 0:
				return Boolean.valueOf(p0 instanceof DisplayMode);
			case 1:
				return Boolean.valueOf(p0 instanceof MeasureUnit);
			case 2:
				return Boolean.valueOf(p0 instanceof StyleOption);
			case 3:
				return Boolean.valueOf(p0 instanceof HorizontalAlignment);
			case 4:
				return Boolean.valueOf(p0 instanceof VerticalAlignment);
			case 5:
				return Boolean.valueOf(p0 instanceof LayoutMode);
			case 6:
				return Boolean.valueOf(p0 instanceof StyleOption);
			case 7:
				return Boolean.valueOf(p0 instanceof Visibility);
			case 8:
				return Boolean.valueOf(p0 instanceof OrientationMode);
			case 9:
				return Boolean.valueOf(p0 instanceof DisplayMode);
			case 10:
				return Boolean.valueOf(p0 instanceof MeasureUnit);
			case 11:
				return Boolean.valueOf(p0 instanceof StyleOption);
			case 12:
				return Boolean.valueOf(p0 instanceof StyleOption);
			case 13:
				// The cast throws a ClassCastException for non-String input. For example,
				// "top-right" yields TOP_RIGHT, while a name outside these nine, such as "middle",
				// yields null.
				String str = (String) p0;
				if (Equality.areEqual(str, "left")) {
					value = ContentPosition.LEFT;
				} else if (Equality.areEqual(str, "top-left")) {
					value = ContentPosition.TOP_LEFT;
				} else if (Equality.areEqual(str, "top")) {
					value = ContentPosition.TOP;
				} else if (Equality.areEqual(str, "top-right")) {
					value = ContentPosition.TOP_RIGHT;
				} else if (Equality.areEqual(str, "right")) {
					value = ContentPosition.RIGHT;
				} else if (Equality.areEqual(str, "bottom-right")) {
					value = ContentPosition.BOTTOM_RIGHT;
				} else if (Equality.areEqual(str, "bottom")) {
					value = ContentPosition.BOTTOM;
				} else if (Equality.areEqual(str, "bottom-left")) {
					value = ContentPosition.BOTTOM_LEFT;
				} else if (Equality.areEqual(str, "center")) {
					value = ContentPosition.CENTER;
				}
				return value;
			case 14:
				// Reverse of variant 13: returns the constant's value field; a null argument or a
				// non-ContentPosition argument throws.
				return ((ContentPosition) p0).value;
			case 15:
				// Type test for the same enum, completing the set with variants 13 and 14.
				return Boolean.valueOf(p0 instanceof ContentPosition);
			case 16:
				// Accepts four names. Variant 18 also accepts "data_change" and "state_change",
				// but here they map to ChangeTrigger constants, so the variant alone decides which
				// enum comes back.
				String str2 = (String) p0;
				if (Equality.areEqual(str2, "none")) {
					value = ChangeTrigger.NONE;
				} else if (Equality.areEqual(str2, "data_change")) {
					value = ChangeTrigger.DATA_CHANGE;
				} else if (Equality.areEqual(str2, "state_change")) {
					value = ChangeTrigger.STATE_CHANGE;
				} else if (Equality.areEqual(str2, "any_change")) {
					value = ChangeTrigger.ANY_CHANGE;
				}
				return value;
			case 17:
				return ((ChangeTrigger) p0).value;
			case 18:
				// Only three names are recognised; "none" and "any_change", which variant 16
				// accepts, give null here.
				String str3 = (String) p0;
				if (Equality.areEqual(str3, "data_change")) {
					value = TransitionTrigger.DATA_CHANGE;
				} else if (Equality.areEqual(str3, "state_change")) {
					value = TransitionTrigger.STATE_CHANGE;
				} else if (Equality.areEqual(str3, "visibility_change")) {
					value = TransitionTrigger.VISIBILITY_CHANGE;
				}
				return value;
			case 19:
				return ((TransitionTrigger) p0).value;
			case 20:
				// Two trigger modes; anything else gives null. Variants 21 and 22 serialize and
				// test the result.
				String str4 = (String) p0;
				if (Equality.areEqual(str4, "on_condition")) {
					value = TriggerMode.ON_CONDITION;
				} else if (Equality.areEqual(str4, "on_variable")) {
					value = TriggerMode.ON_VARIABLE;
				}
				return value;
			case 21:
				return ((TriggerMode) p0).value;
			case 22:
				return Boolean.valueOf(p0 instanceof TriggerMode);
			case 23:
				return Boolean.valueOf(p0 instanceof HorizontalAlignment);
			case 24:
				return Boolean.valueOf(p0 instanceof VerticalAlignment);
			case 25:
				return Boolean.valueOf(p0 instanceof ImageScale);
			case 26:
				return Boolean.valueOf(p0 instanceof Visibility);
			case 27:
				// Parses image scaling names; variant 28 serializes and variant 25 tests the same
				// enum.
				String str5 = (String) p0;
				if (Equality.areEqual(str5, "fill")) {
					value = ImageScale.FILL;
				} else if (Equality.areEqual(str5, "no_scale")) {
					value = ImageScale.NO_SCALE;
				} else if (Equality.areEqual(str5, "fit")) {
					value = ImageScale.FIT;
				}
				return value;
			case 28:
				return ((ImageScale) p0).value;
			// Reached by variant 29 and by any variant outside 0 to 28, since there is no separate
			// case 29. It parses "visible", "invisible" or "gone", and returns null for anything
			// else.
			default:
				String str6 = (String) p0;
				if (Equality.areEqual(str6, "visible")) {
					value = Visibility.VISIBLE;
				} else if (Equality.areEqual(str6, "invisible")) {
					value = Visibility.INVISIBLE;
				} else if (Equality.areEqual(str6, "gone")) {
					value = Visibility.GONE;
				}
				return value;
		}
	}
}
