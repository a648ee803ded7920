// Stand-in for Google Play Billing's BillingClient (the app names it BillingConnector): one product for each id asked for
// (a one-time price, or two base plans for a subscription, at the stand-in's own prices); the purchase flow answers
// BILLING_UNAVAILABLE as the store does on a device without Play billing; the purchases are those in `purchases`
// (none: unpaid; only tests add any).
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class BillingConnector {
    public static final List<Purchase> purchases = new ArrayList<>();
    public final PurchaseUpdateListener listener;

    public BillingConnector(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResponse(0, ""));
    }

    public void queryProductDetailsAsync(QueryParams params, ProductDetailsResponseListener responseListener) {
        List details = new ArrayList();
        for (Object object : params.productList) {
            ProductParamsBuilder query = (ProductParamsBuilder) object;
            PurchaseOffer product = new PurchaseOffer();
            product.productId = query.productId;
            product.productType = query.productType;
            product.title = product.name = product.description = query.productId;
            if ("subs".equals(query.productType)) {
                // two base plans, tagged as the store listing tags the app's two subscription rows
                product.subscriptionOfferDetails = new ArrayList<>();
                product.subscriptionOfferDetails.add(basePlan(query.productId, "first", "P1M", 1990000));
                product.subscriptionOfferDetails.add(basePlan(query.productId, "second", "P1Y", 14990000));
            } else {
                product.oneTimePurchaseOffer = new OfferDetails();
                product.oneTimePurchaseOffer.formattedPrice = formatPrice(4990000);
                product.oneTimePurchaseOffer.priceCurrencyCode = "USD";
                product.oneTimePurchaseOffer.offerToken = query.productId + ":inapp";
            }
            details.add(product);
        }
        responseListener.onProductDetailsResponse(new BillingResponse(0, ""), details);
    }

    static SubscriptionOffer basePlan(String productId, String tag, String period, long priceMicros) {
        PricingPhase phase = new PricingPhase();
        phase.formattedPrice = formatPrice(priceMicros);
        phase.priceAmountMicros = priceMicros;
        phase.priceCurrencyCode = "USD";
        phase.billingPeriod = period;
        phase.recurrenceMode = 1;
        SubscriptionOffer offer = new SubscriptionOffer();
        offer.offerToken = productId + ":" + period;
        offer.offerTags = new ArrayList<>(List.of("visible", tag));
        offer.pricingPhases = new MultipartBodyBuilder();
        offer.pricingPhases.pricingPhaseList = new ArrayList<>(List.of(phase));
        return offer;
    }

    static String formatPrice(long priceMicros) {
        return String.format(java.util.Locale.US, "$%.2f", priceMicros / 1e6);
    }

    public void queryPurchasesAsync(BillingParams params, PurchasesResponseListener responseListener) {
        List list = new ArrayList();
        for (Purchase purchase : purchases)
            if (purchase.c.optBoolean("autoRenewing") == "subs".equals(params.value))
                list.add(purchase);
        responseListener.onQueryPurchasesResponse(new BillingResponse(0, ""), list);
    }

    public void acknowledgePurchase(BillingParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResponse(0, ""));
    }

    // as the store library does for a flow that cannot start: the result is returned and also sent to the purchases listener
    public BillingResponse launchBillingFlow(Activity activity, FlowParams params) {
        BillingResponse result = new BillingResponse(3, "Billing unavailable (stand-in)");
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }
}
