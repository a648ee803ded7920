/*
 * Validates parsed values and lists with a rule chosen by the integer type given at construction.
 * isValid(Object) casts the value to Long or Double depending on type, so a value of the other
 * boxed type throws ClassCastException. isValid(List) accepts any non-empty list.
 */
package unnamed;

import com.yandex.div.core.downloader.DivDownloader;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.List;

public final class PositiveValidator implements ListValidator, ValueValidator, DivDownloader {
    public final int type;

    public PositiveValidator(int type) {
        this.type = type;
    }

    @Override
    public boolean isValid(Object obj) {
        switch (type) {
            case 1:
                // Most types, default included, accept any Long of zero or more; for example, 0
                // passes and -1 fails.
                return ((Long) obj).longValue() >= 0;
            case 5:
                // Types 5 and 15 accept a Double from 0.0 to 1.0 inclusive.
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 6:
            case 11:
            case 13:
            case 16:
            case 20:
            case 24:
            case 26:
                return ((Long) obj).longValue() >= 0;
            case 7:
            case 14:
            case 21:
            case 25:
            case 27:
                return ((Long) obj).longValue() >= 0;
            case 8:
            case 4:
            case 12:
            case 17:
                return ((Long) obj).longValue() >= 0;
            case 9:
            case 28:
                return ((Long) obj).longValue() >= 0;
            case 15:
                double doubleValue2 = ((Double) obj).doubleValue();
                return doubleValue2 >= 0.0d && doubleValue2 <= 1.0d;
            case 3:
                return ((Long) obj).longValue() >= 0;
            case 22:
                long longValue = ((Long) obj).longValue();
                // Type 22 accepts 0 through 99; 100 fails.
                return longValue >= 0 && longValue < 100;
            default:
                return ((Long) obj).longValue() >= 0;
        }
    }

    @Override
    public boolean isValid(List list) {
        boolean z = false;
        switch (type) {
            case 0:
            case 2:
            case 10:
            case 18:
                // These cases fall through into default, so every type gives the same result:
                // false for an empty list and true otherwise.
                if (list.size() >= 1) {
                    z = true;
                }
            default:
                if (list.size() >= 1) {
                    z = true;
                }
                return z;
        }
    }
}
