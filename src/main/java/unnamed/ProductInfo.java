/*
 * Immutable value describing one purchased product line: icon, title, amount label, purchase
 * status, quantity and two prices, exposed through the PurchaseItem getters. getFullPrice returns
 * originalPrice, while getPrice returns totalPrice. equals, hashCode and toString all cover the
 * same seven fields, so instances with equal fields compare and hash alike.
 */
package unnamed;

import ru.rustore.sdk.pay.model.AmountLabel;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.ProductPurchaseStatus;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.Title;
import ru.rustore.sdk.pay.model.Url;

public final class ProductInfo implements PurchaseItem {
    public final Url icon;
    public final Title title;
    public final AmountLabel amountLabel;
    public final ProductPurchaseStatus status;
    public final Quantity quantity;
    public final Price originalPrice;
    public final Price totalPrice;

    public ProductInfo(
            Url url,
            Title title,
            AmountLabel amountLabel,
            ProductPurchaseStatus status,
            Quantity quantity,
            Price originalPrice,
            Price totalPrice) {
        // status is the only argument checked for null here; a null status throws
        // NullPointerException at construction.
        status.getClass();
        this.icon = url;
        this.title = title;
        this.amountLabel = amountLabel;
        this.status = status;
        this.quantity = quantity;
        this.originalPrice = originalPrice;
        this.totalPrice = totalPrice;
    }

    @Override
    public final Price getFullPrice() {
        return this.originalPrice;
    }

    @Override
    public final Url getIcon() {
        return this.icon;
    }

    @Override
    public final Title getTitle() {
        return this.title;
    }

    @Override
    public final AmountLabel getAmountLabel() {
        return this.amountLabel;
    }

    @Override
    public final Quantity getQuantity() {
        return this.quantity;
    }

    @Override
    public final Price getPrice() {
        return this.totalPrice;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductInfo)) {
            return false;
        }
        ProductInfo productInfo = (ProductInfo) obj;
        // status is compared by reference and the other fields by equals. Every field is
        // dereferenced, so all seven must be non-null for the comparison to work.
        return this.icon.equals(productInfo.icon) && this.title.equals(productInfo.title) && this.amountLabel.equals(productInfo.amountLabel) && this.status == productInfo.status && this.quantity.equals(productInfo.quantity) && this.originalPrice.equals(productInfo.originalPrice) && this.totalPrice.equals(productInfo.totalPrice);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 as
        // ((((((icon*31+title)*31+amountLabel)*31+status)*31+quantity)*31+originalPrice)*31+totalPrice),
        // with int overflow wrapping around.
        return this.totalPrice.hashCode() + (this.originalPrice.hashCode() + (this.quantity.hashCode() + (this.status.hashCode() + (this.amountLabel.hashCode() + (this.title.hashCode() + this.icon.hashCode() * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ProductInfo(icon=" + this.icon + ", title=" + this.title + ", amountLabel=" + this.amountLabel + ", status=" + this.status + ", quantity=" + this.quantity + ", originalPrice=" + this.originalPrice + ", totalPrice=" + this.totalPrice + ")";
    }
}
