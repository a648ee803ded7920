// Stand-in for Google Play Billing QueryProductDetailsParams.Product.Builder.
package unnamed;

public final class ProductParamsBuilder {
    public String productId;
    public String productType;

    public ProductParamsBuilder build() {
        return this;
    }
}
