/*
 * Immutable value for a failed payment. It carries optional purchase, invoice, order, quantity,
 * product, type and sandbox details plus a required cause. copy builds a changed instance under a
 * bit mask, and equals, hashCode and toString cover all nine fields in one order.
 */
package unnamed;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.OrderId;
import ru.rustore.sdk.pay.model.ProductId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.PurchaseType;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class FailureResult implements PaymentResult {
    public final PurchaseId purchaseId;
    public final InvoiceId invoiceId;
    public final OrderId orderId;
    public final Quantity quantity;
    public final ProductId productId;
    public final PurchaseType purchaseType;
    public final ProductType productType;
    public final Boolean sandbox;
    public final Throwable cause;

    /**
     * Only cause is checked: getClass throws NullPointerException on a null cause, and every other
     * argument may be null. The parameter order differs from the field order, so callers must
     * match arguments by position.
     */
    public FailureResult(OrderId orderId, PurchaseId purchaseId, ProductId productId, InvoiceId invoiceId, Quantity quantity, PurchaseType purchaseType, Boolean sandbox, ProductType productType, Throwable cause) {
        cause.getClass();
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
        this.orderId = orderId;
        this.quantity = quantity;
        this.productId = productId;
        this.purchaseType = purchaseType;
        this.productType = productType;
        this.sandbox = sandbox;
        this.cause = cause;
    }

    /**
     * Copies every field from failureResult except two that the mask i decides. If bit 32 is set,
     * the old purchaseType is kept; otherwise the passed purchaseType is used. If bit 256 is set,
     * the old cause is kept; otherwise commonException becomes the cause. Example: i = 32 with a
     * new exception keeps the type and swaps the cause, while i = 288 returns a field-for-field
     * copy.
     */
    public static FailureResult copy(FailureResult failureResult, PurchaseType purchaseType, RuStorePaymentException.RuStorePaymentCommonException commonException, int i) {
        PurchaseId purchaseId = failureResult.purchaseId;
        InvoiceId invoiceId = failureResult.invoiceId;
        OrderId orderId = failureResult.orderId;
        Quantity quantity = failureResult.quantity;
        ProductId productId = failureResult.productId;
        if ((i & 32) != 0) {
            purchaseType = failureResult.purchaseType;
        }
        PurchaseType newPurchaseType = purchaseType;
        ProductType productType = failureResult.productType;
        Boolean sandbox = failureResult.sandbox;
        Throwable newCause = commonException;
        if ((i & 256) != 0) {
            newCause = failureResult.cause;
        }
        // A null commonException with bit 256 clear fails here with NullPointerException, so the
        // rule that the cause is never null still holds.
        newCause.getClass();
        return new FailureResult(orderId, purchaseId, productId, invoiceId, quantity, newPurchaseType, sandbox, productType, newCause);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailureResult)) {
            return false;
        }
        FailureResult failureResult = (FailureResult) obj;
        // The two enum fields are compared by identity and the rest through Equality.areEqual, in
        // the same field order that hashCode uses.
        return Equality.areEqual(this.purchaseId, failureResult.purchaseId) && Equality.areEqual(this.invoiceId, failureResult.invoiceId) && Equality.areEqual(this.orderId, failureResult.orderId) && Equality.areEqual(this.quantity, failureResult.quantity) && Equality.areEqual(this.productId, failureResult.productId) && this.purchaseType == failureResult.purchaseType && this.productType == failureResult.productType && Equality.areEqual(this.sandbox, failureResult.sandbox) && Equality.areEqual(this.cause, failureResult.cause);
    }

    /**
     * Each step adds a field's hash to the running value and multiplies by 31, with 0 for a null
     * field. cause is added last without a null check because the constructor forbids null.
     */
    public final int hashCode() {
        PurchaseId purchaseId = this.purchaseId;
        int hashCode = (purchaseId == null ? 0 : purchaseId.hashCode()) * 31;
        InvoiceId invoiceId = this.invoiceId;
        int hashCode2 = (hashCode + (invoiceId == null ? 0 : invoiceId.hashCode())) * 31;
        OrderId orderId = this.orderId;
        int hashCode3 = (hashCode2 + (orderId == null ? 0 : orderId.hashCode())) * 31;
        Quantity quantity = this.quantity;
        int hashCode4 = (hashCode3 + (quantity == null ? 0 : quantity.hashCode())) * 31;
        ProductId productId = this.productId;
        int hashCode5 = (hashCode4 + (productId == null ? 0 : productId.hashCode())) * 31;
        PurchaseType purchaseType = this.purchaseType;
        int hashCode6 = (hashCode5 + (purchaseType == null ? 0 : purchaseType.hashCode())) * 31;
        ProductType productType = this.productType;
        int hashCode7 = (hashCode6 + (productType == null ? 0 : productType.hashCode())) * 31;
        Boolean sandbox = this.sandbox;
        return this.cause.hashCode() + ((hashCode7 + (sandbox != null ? sandbox.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "Failure(purchaseId=" + this.purchaseId + ", invoiceId=" + this.invoiceId + ", orderId=" + this.orderId + ", quantity=" + this.quantity + ", productId=" + this.productId + ", purchaseType=" + this.purchaseType + ", productType=" + this.productType + ", sandbox=" + this.sandbox + ", cause=" + this.cause + ")";
    }
}
