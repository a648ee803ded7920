// Stand-in for the RuStore Pay SDK client (the app names it PurchaseClient): no products, no account signed in,
// payments never complete; the purchases are those in `purchases` (none: unpaid).
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.pay.model.PreferredPurchaseType;
import ru.rustore.sdk.pay.model.ProductPurchaseParams;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.PurchaseAvailabilityResult;
import ru.rustore.sdk.pay.model.SdkTheme;
import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

public final class PurchaseClient {
    public static final List<Purchase> purchases = new ArrayList<>();
    public final String appId;

    public PurchaseClient(String appId) {
        this.appId = appId;
    }

    public PurchaseTask getPurchaseAvailability() {
        return new PurchaseTask(new PurchaseAvailabilityResult.Available(), null);
    }

    public PurchaseTask getUserAuthorizationStatus() {
        return new PurchaseTask(UserAuthorizationStatus.UNAUTHORIZED, null);
    }

    public PurchaseTask getProducts(List productIds) {
        return new PurchaseTask(new ArrayList(), null);
    }

    public PurchaseTask getPurchases() {
        return new PurchaseTask(new ArrayList(purchases), null);
    }

    public PurchaseTask purchase(ProductPurchaseParams params, PreferredPurchaseType type, SdkTheme theme) {
        return new PurchaseTask(null, new IllegalStateException("Payment was not completed (RuStore stand-in)"));
    }

    public void proceedIntent(Intent intent) {
    }
}
