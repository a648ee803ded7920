// Stand-in for the RuStore billing client: no account signed in, one product for each id asked for at the stand-in's
// own price, payments never complete; the purchases are those in `purchases` (none: unpaid; only tests add any).
package ru.rustore.sdk.billingclient;

import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.billingclient.model.product.Product;
import ru.rustore.sdk.billingclient.model.product.ProductStatus;
import ru.rustore.sdk.billingclient.model.purchase.Purchase;
import ru.rustore.sdk.billingclient.model.user.UserAuthorizationStatus;
import unnamed.PurchaseFuture;

public final class RuStoreBillingClient {
    public static final List<Purchase> purchases = new ArrayList<>();
    public final String consoleApplicationId;
    public final String deeplinkScheme;

    public RuStoreBillingClient(String consoleApplicationId, String deeplinkScheme) {
        this.consoleApplicationId = consoleApplicationId;
        this.deeplinkScheme = deeplinkScheme;
    }

    public PurchaseFuture getAuthorizationStatus() {
        return new PurchaseFuture(new UserAuthorizationStatus(false), null);
    }

    public PurchaseFuture getProducts(List<String> productIds) {
        List<Product> products = new ArrayList<>();
        for (String id : productIds)
            products.add(new Product(id, ProductStatus.ACTIVE, "199.00 руб.", id, null));
        return new PurchaseFuture(products, null);
    }

    public PurchaseFuture purchaseProduct(String productId) {
        return new PurchaseFuture(null, new IllegalStateException("Payment was not completed (RuStore stand-in)"));
    }

    public PurchaseFuture getPurchases() {
        return new PurchaseFuture(new ArrayList(purchases), null);
    }
}
