// Stand-in for Google Play Billing BillingFlowParams.ProductDetailsParams: the product and its offer token.
package unnamed;

public final class ProductParams {
    public final PurchaseOffer productDetails;
    public final String offerToken;

    public ProductParams(BsvSearchResultCallback builder) {
        productDetails = (PurchaseOffer) builder.productDetails;
        offerToken = (String) builder.extra;
    }

    @Override
    public String toString() {
        return "ProductDetailsParams product=" + ((productDetails == null) ? null : productDetails.productId) + " offerToken=" + offerToken;
    }
}
