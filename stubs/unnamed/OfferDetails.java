// Stand-in for Google Play Billing ProductDetails.OneTimePurchaseOfferDetails.
package unnamed;

public final class OfferDetails {
    public String formattedPrice;
    public String priceCurrencyCode;
    public String offerToken;
}
