// Stand-in for the RuStore Pay SDK client (the app names it PurchaseClient): one product for each id asked for, at the
// stand-in's own price; no account signed in; payments never complete (the payment fails as one the user left);
// the purchases are those in `purchases` (none: unpaid; only tests add any).
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.pay.model.AmountLabel;
import ru.rustore.sdk.pay.model.Currency;
import ru.rustore.sdk.pay.model.PreferredPurchaseType;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.Product;
import ru.rustore.sdk.pay.model.ProductId;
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
        List products = new ArrayList();
        for (Object id : productIds)
            products.add(new Product((ProductId) id, new Price(19900), new Currency("RUB"), new AmountLabel("199.00 руб."), null));
        return new PurchaseTask(products, null);
    }

    public PurchaseTask getPurchases() {
        return new PurchaseTask(new ArrayList(purchases), null);
    }

    public PurchaseTask purchase(ProductPurchaseParams params, PreferredPurchaseType type, SdkTheme theme) {
        return new PurchaseTask(null, new IllegalStateException("Payment cancelled by the user (RuStore stand-in)"));
    }

    public void proceedIntent(Intent intent) {
    }
}
