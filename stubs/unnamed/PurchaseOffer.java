// Stand-in for Google Play Billing ProductDetails (the app names it PurchaseOffer).
package unnamed;

import java.util.ArrayList;

public final class PurchaseOffer {
    public String productId;
    public String productType;
    public String title;
    public String name;
    public String description;
    public OfferDetails oneTimePurchaseOffer;
    public ArrayList<SubscriptionOffer> subscriptionOfferDetails;

    public OfferDetails getInAppOfferDetails() {
        return oneTimePurchaseOffer;
    }

    public OfferDetails getDetails() {
        return oneTimePurchaseOffer;
    }
}
