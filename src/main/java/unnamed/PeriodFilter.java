package unnamed;

import java.util.function.Predicate;

import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.TrialPeriod;

// Filters of the RuStore purchase lists: 0 a trial period, 1 an active purchase, 2 an item bought, 3 an item the store sells.
public final class PeriodFilter implements Predicate {
    public final int kind;

    public PeriodFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 0:
                return obj instanceof TrialPeriod;
            case 1:
                return RuStorePurchaseItem.isPurchaseActive((Purchase) obj);
            case 2:
                return ((RuStorePurchaseItem) obj).hasActivePurchase();
            default:
                return ((RuStorePurchaseItem) obj).product != null;
        }
    }
}
