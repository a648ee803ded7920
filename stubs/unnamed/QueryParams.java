// Stand-in for Google Play Billing QueryProductDetailsParams.
package unnamed;

import java.util.List;

public final class QueryParams {
    public List productList;

    public void setProductList(List productList) {
        this.productList = productList;
    }

    public QueryParams build() {
        return this;
    }
}
