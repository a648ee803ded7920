/*
 * Immutable value pairing a url with a product type. Two instances are equal when their urls are
 * equal and their product types are the same object. hashCode combines both as url hash times 31
 * plus type hash.
 */
package unnamed;

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType;

public final class ProductContent implements ProductState {

    /** Ссылка */
    public final String url;

    /** Тип продукта */
    public final UnauthorizedProductType productType;

    /** Конструктор */
    public ProductContent(String url, UnauthorizedProductType productType) {
        // Throws NullPointerException for a null productType; url is not checked, though equals
        // and hashCode call methods on this url.
        productType.getClass();
        this.url = url;
        this.productType = productType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductContent)) {
            return false;
        }
        ProductContent that = (ProductContent) obj;
        return this.url.equals(that.url) && this.productType == that.productType;
    }

    @Override
    public int hashCode() {
        return this.url.hashCode() * 31 + this.productType.hashCode();
    }

    @Override
    public String toString() {
        String urlStr = "Url(value=" + url + ")";
        return "Content(url=" + urlStr + ", productType=" + productType + ")";
    }
}
