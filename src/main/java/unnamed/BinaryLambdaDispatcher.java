/*
 * Provides three shared two-argument callbacks chosen by kind: two pass a changed-bits value to a
 * composer and skip to the group end when it declines, and one converts a packed color to an ARGB
 * int.
 */
package unnamed;

public final class BinaryLambdaDispatcher implements FoldOperation {
    public static final BinaryLambdaDispatcher SKIP_CHECK = new BinaryLambdaDispatcher(0);
    public static final BinaryLambdaDispatcher SKIP_CHECK_ALT = new BinaryLambdaDispatcher(1);
    public static final BinaryLambdaDispatcher COLOR_TO_ARGB = new BinaryLambdaDispatcher(2);
    public final int kind;

    public BinaryLambdaDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                BitStream composer = (BitStream) obj;
                int changed = ((Number) obj2).intValue();
                // Bit 0 of changed is the first argument, and the second is false only when the
                // low two bits equal 2; for example, 6 gives (0, false) and 3 gives (1, true).
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            // Same check as kind 0, written with a separate flag variable.
            case 1:
                BitStream composer2 = (BitStream) obj;
                int changed2 = ((Number) obj2).intValue();
                int changedBit = changed2 & 1;
                if ((changed2 & 3) == 2) {
                    z = false;
                }
                if (!composer2.shouldExecute(changedBit, z)) {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                Object result;
                // A null first argument converts the color, with packed value 16 yielding FALSE
                // instead of an int; a non-null first argument goes to Failures.raise.
                if (obj == null) {
                    long packed = ((PackedColor) obj2).value;
                    result = packed == 16L ? (Object) Boolean.FALSE : Integer.valueOf(MiscSupport.toArgb(packed));
                } else {
                    Failures.raise();
                    result = null;
                }
                return result;
        }
    }
}
