/*
 * Single validator whose rule is chosen by the id passed at construction. It serves both list-size
 * checks and single-value range checks for the div parser. The same id selects a case in each
 * isValid overload, and ids without a case fall to the default branch.
 */
package unnamed;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

public final class NumberValidator implements ListValidator, ValueValidator {
    public final int validatorId;

    public NumberValidator(int i) {
        this.validatorId = i;
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public final boolean isValid(List list) {
        // Ids 0, 6 and 15 need at least one element, and id 18 and every other id need at least
        // two. For example, a one-item list passes for id 6 but fails for id 3.
        switch (this.validatorId) {
            case 0:
                return list.size() >= 1;
            case 6:
                return list.size() >= 1;
            case 15:
                return list.size() >= 1;
            case 18:
                return list.size() >= 2;
            default:
                return list.size() >= 2;
        }
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public final boolean isValid(Object obj) {
        // Each case casts to Double or Long for its rule, so a mismatched boxed type throws
        // ClassCastException and null throws NullPointerException. Comparisons with NaN are false,
        // so NaN never passes a Double check.
        switch (this.validatorId) {
            // Ids 1, 4 and 20 need a strictly positive double.
            case 1:
                return ((Double) obj).doubleValue() > 0.0d;
            // Ids 2, 7, 16, 23, 25, 27 and the default need a double in 0..1 inclusive, so 1.0
            // passes and 1.01 fails.
            case 2:
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            // Ids 3, 5, 8, 9, 11, 14, 21 and 22 accept any non-negative long, and 10, 12 and 13
            // need a long above zero.
            case 3:
                return ((Long) obj).longValue() >= 0;
            case 4:
                return ((Double) obj).doubleValue() > 0.0d;
            case 5:
                return ((Long) obj).longValue() >= 0;
            case 7:
                double doubleValue2 = ((Double) obj).doubleValue();
                return doubleValue2 >= 0.0d && doubleValue2 <= 1.0d;
            case 8:
                return ((Long) obj).longValue() >= 0;
            case 9:
                return ((Long) obj).longValue() >= 0;
            case 10:
                return ((Long) obj).longValue() > 0;
            case 11:
                return ((Long) obj).longValue() >= 0;
            case 12:
                return ((Long) obj).longValue() > 0;
            case 13:
                return ((Long) obj).longValue() > 0;
            case 14:
                return ((Long) obj).longValue() >= 0;
            case 16:
                double doubleValue3 = ((Double) obj).doubleValue();
                return doubleValue3 >= 0.0d && doubleValue3 <= 1.0d;
            case 17:
                long longValue = ((Long) obj).longValue();
                // Inclusive bounds: 360 passes, while 361 and -1 fail.
                return longValue >= 0 && longValue <= 360;
            case 20:
                return ((Double) obj).doubleValue() > 0.0d;
            case 21:
                return ((Long) obj).longValue() >= 0;
            case 22:
                return ((Long) obj).longValue() >= 0;
            case 23:
                double doubleValue4 = ((Double) obj).doubleValue();
                return doubleValue4 >= 0.0d && doubleValue4 <= 1.0d;
            case 24:
                // Ids 24, 26 and 28 accept zero or any positive double.
                return ((Double) obj).doubleValue() >= 0.0d;
            case 25:
                double doubleValue5 = ((Double) obj).doubleValue();
                return doubleValue5 >= 0.0d && doubleValue5 <= 1.0d;
            case 26:
                return ((Double) obj).doubleValue() >= 0.0d;
            case 27:
                double doubleValue6 = ((Double) obj).doubleValue();
                return doubleValue6 >= 0.0d && doubleValue6 <= 1.0d;
            case 28:
                return ((Double) obj).doubleValue() >= 0.0d;
            // Ids 0, 6, 15, 18, 19, negative ids and ids above 28 reach this branch.
            default:
                double doubleValue7 = ((Double) obj).doubleValue();
                return doubleValue7 >= 0.0d && doubleValue7 <= 1.0d;
        }
    }
}
