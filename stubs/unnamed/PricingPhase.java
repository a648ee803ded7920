// Stand-in for Google Play Billing ProductDetails.PricingPhase.
package unnamed;

public final class PricingPhase {
    public String formattedPrice;
    public long priceAmountMicros;
    public String priceCurrencyCode;
    public String billingPeriod;
    public int billingCycleCount;
    public int recurrenceMode;
}
