// Stand-in for Google Play Billing ProductDetails.SubscriptionOfferDetails.
package unnamed;

import java.util.ArrayList;

public final class SubscriptionOffer {
    public String offerToken;
    public ArrayList<String> offerTags;
    public MultipartBodyBuilder pricingPhases;
}
