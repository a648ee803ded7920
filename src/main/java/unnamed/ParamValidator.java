/*
 * Selects a validation rule or a tab height calculator from one integer type code fixed at
 * construction. The single-value check casts its input to Double or Long depending on the type, so
 * an input of the other boxed type throws a ClassCastException. The list check ignores the type
 * and requires at least one element. Type codes with no case of their own take the default branch
 * of each switch.
 */
package unnamed;

import android.view.ViewGroup;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div.internal.widget.tabs.DynamicCardHeightCalculator;
import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;
import com.yandex.div.internal.widget.tabs.MaxCardHeightCalculator;
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout;
import com.yandex.div.storage.database.DatabaseOpenHelperProvider;

import java.util.List;

public final class ParamValidator implements ValueValidator, ListValidator, DatabaseOpenHelperProvider, HeightCalculatorFactory {
    public final int type;

    public ParamValidator(int type) {
        this.type = type;
    }

    @Override
    public ViewPagerFixedSizeLayout.HeightCalculator getCardHeightCalculator(ViewGroup parent, HeightCalculatorFactory.MeasureTabHeightFn index, HeightCalculatorFactory.GetTabCountFn cls) {
        // Only type 23 yields the dynamic calculator. Every other code, including codes used for
        // validation, gets the maximum-height calculator.
        switch (this.type) {
            case 23:
                return new DynamicCardHeightCalculator(parent, index, cls);
            default:
                return new MaxCardHeightCalculator(parent, index, cls);
        }
    }

    @Override
    public boolean isValid(Object obj) {
        // Double types 0, 5, 11, 19 and 25 must lie within 0 to 1, and type 18 only needs to be
        // non-negative. Long types 10 and 17 must be strictly positive, and all other codes,
        // including the default, accept any non-negative Long. For example, 0L passes type 1 but
        // fails type 10.
        switch (this.type) {
            case 0:
                double mapFormatData = ((Double) obj).doubleValue();
                // Both bounds are inclusive, so 0.0 and 1.0 pass while 1.01 and -0.01 fail. A NaN
                // fails both comparisons and is rejected.
                return mapFormatData >= 0.0d && mapFormatData <= 1.0d;
            case 1:
                return ((Long) obj).longValue() >= 0;
            case 2:
                return ((Long) obj).longValue() >= 0;
            case 3:
                return ((Long) obj).longValue() >= 0;
            case 4:
                return ((Long) obj).longValue() >= 0;
            case 5:
                double centerLongitude = ((Double) obj).doubleValue();
                return centerLongitude >= 0.0d && centerLongitude <= 1.0d;
            case 6:
                return ((Long) obj).longValue() >= 0;
            case 7:
                return ((Long) obj).longValue() >= 0;
            case 9:
                return ((Long) obj).longValue() >= 0;
            case 10:
                return ((Long) obj).longValue() > 0;
            case 11:
                double weatherMode = ((Double) obj).doubleValue();
                return weatherMode >= 0.0d && weatherMode <= 1.0d;
            case 12:
                return ((Long) obj).longValue() >= 0;
            case 13:
                return ((Long) obj).longValue() >= 0;
            case 17:
                return ((Long) obj).longValue() > 0;
            case 18:
                return ((Double) obj).doubleValue() >= 0.0d;
            case 19:
                double value = ((Double) obj).doubleValue();
                return value >= 0.0d && value <= 1.0d;
            case 20:
                return ((Long) obj).longValue() >= 0;
            case 21:
                return ((Long) obj).longValue() >= 0;
            case 25:
                double fraction = ((Double) obj).doubleValue();
                return fraction >= 0.0d && fraction <= 1.0d;
            case 26:
                return ((Long) obj).longValue() >= 0;
            case 28:
                return ((Long) obj).longValue() >= 0;
            default:
                return ((Long) obj).longValue() >= 0;
        }
    }

    @Override
    public boolean isValid(List list) {
        // Every branch applies the same rule, so an empty list fails for any type and one element
        // is enough to pass.
        switch (this.type) {
            case 8:
                return list.size() >= 1;
            case 14:
                return list.size() >= 1;
            case 15:
                return list.size() >= 1;
            case 22:
                return list.size() >= 1;
            default:
                return list.size() >= 1;
        }
    }
}
