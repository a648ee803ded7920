/*
 * Keeps the ProductsInteractor given at construction in a public final field so that other code
 * can reach it.
 */
package unnamed;

import com.obvator.paylib.paylibdomain.api.products.ProductsInteractor;

public final class ProductsHolder {
    public final ProductsInteractor productsInteractor;

    public ProductsHolder(ProductsInteractor productsInteractor) {
        Object diagnostics = Diagnostics.instance;
        this.productsInteractor = productsInteractor;
    }
}
