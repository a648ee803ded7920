/*
 * Immutable value holding the payment URL, purchase id, invoice id and purchase type of a
 * purchase, with equality and hashing based on all four fields.
 */
package unnamed;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Url;

public final class SavedCard {
    public final InvoiceId invoiceId;
    public final PurchaseId purchaseId;
    public final Url url;
    public final PurchaseType purchaseType;

    @Override // java.lang.Object
    public String toString() {
        return "SavedCard(paymentUrl=" + this.url + ", purchaseId=" + this.purchaseId + ", invoiceId=" + this.invoiceId + ", purchaseType=" + this.purchaseType + ")";
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Standard 31-multiplier hash over url, purchaseId, invoiceId and purchaseType in that
        // order; only url is null-checked, and the other three are dereferenced directly.
        return ((((((this.url == null ? 0 : this.url.hashCode()) * 31) + this.purchaseId.hashCode()) * 31) + this.invoiceId.hashCode()) * 31) + this.purchaseType.hashCode();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedCard)) {
            return false;
        }
        SavedCard savedCard = (SavedCard) obj;
        // Compares the same four fields as hashCode: url through Equality.areEqual, the two ids
        // with equals, and purchaseType by reference.
        if (!Equality.areEqual(this.url, savedCard.url) || !this.purchaseId.equals(savedCard.purchaseId) || !this.invoiceId.equals(savedCard.invoiceId) || this.purchaseType != savedCard.purchaseType) {
            return false;
        }
        return true;
    }

    public SavedCard(Url url, PurchaseId purchaseId, InvoiceId invoiceId, PurchaseType purchaseType) {
        this.url = url;
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
        this.purchaseType = purchaseType;
    }
}
