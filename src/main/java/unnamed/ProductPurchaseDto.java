/*
 * Immutable record of one product purchase, built from thirteen constructor arguments, with
 * value-based equals, hashCode and toString. orderId and developerPayload are the only object
 * fields that equals and hashCode treat as nullable. The other object fields are dereferenced
 * directly, so they are expected to be non-null.
 */
package unnamed;

public final class ProductPurchaseDto {
    public final String purchaseId;
    public final String invoiceId;
    public final String orderId;
    public final String amountLabel;
    public final int amount;
    public final String purchaseStatus;
    public final String purchaseTime;
    public final String productType;
    public final String purchaseType;
    public final String developerPayload;
    public final int quantity;
    public final ProductInfoDto productInfo;
    public final MetaInfoDto metaInfoDto;

    public ProductPurchaseDto(String purchaseId, String invoiceId, String orderId, String amountLabel, int amount, String purchaseStatus, String purchaseTime, String productType, String purchaseType, String developerPayload, int quantity, ProductInfoDto productInfo, MetaInfoDto metaInfoDto) {
        // Stores every argument as given; no field is checked here.
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
        this.orderId = orderId;
        this.amountLabel = amountLabel;
        this.amount = amount;
        this.purchaseStatus = purchaseStatus;
        this.purchaseTime = purchaseTime;
        this.productType = productType;
        this.purchaseType = purchaseType;
        this.developerPayload = developerPayload;
        this.quantity = quantity;
        this.productInfo = productInfo;
        this.metaInfoDto = metaInfoDto;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ProductPurchaseDto) {
            ProductPurchaseDto productPurchaseDto = (ProductPurchaseDto) obj;
            // Fields are compared in declaration order, and the chain stops at the first mismatch.
            // orderId and developerPayload go through Equality.areEqual, the two ints are compared
            // with ==, and the other objects use their own equals.
            return this.purchaseId.equals(productPurchaseDto.purchaseId) && this.invoiceId.equals(productPurchaseDto.invoiceId) && Equality.areEqual(this.orderId, productPurchaseDto.orderId) && this.amountLabel.equals(productPurchaseDto.amountLabel) && this.amount == productPurchaseDto.amount && this.purchaseStatus.equals(productPurchaseDto.purchaseStatus) && this.purchaseTime.equals(productPurchaseDto.purchaseTime) && this.productType.equals(productPurchaseDto.productType) && this.purchaseType.equals(productPurchaseDto.purchaseType) && Equality.areEqual(this.developerPayload, productPurchaseDto.developerPayload) && this.quantity == productPurchaseDto.quantity && this.productInfo.equals(productPurchaseDto.productInfo) && this.metaInfoDto.equals(productPurchaseDto.metaInfoDto);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 through the helper methods,
        // counting a null orderId or developerPayload as 0.
        int e = MathHelpers.addStringHash(this.purchaseId.hashCode() * 31, 31, this.invoiceId);
        String str = this.orderId;
        int e1 = MathHelpers.addStringHash((e + (str == null ? 0 : str.hashCode())) * 31, 31, this.amountLabel);
        int e2 = MathHelpers.addStringHash(MathHelpers.addStringHash(MathHelpers.addStringHash(MathHelpers.addStringHash(CommonHelpers.addIntHash(this.amount, e1, 31), 31, this.purchaseStatus), 31, this.purchaseTime), 31, this.productType), 31, this.purchaseType);
        String payload = this.developerPayload;
        int e3 = CommonHelpers.addIntHash(this.quantity, (e2 + (payload == null ? 0 : payload.hashCode())) * 31, 31);
        // The final value is (productInfo's hash + running hash) × 31 plus Boolean.hashCode of
        // metaInfoDto's flag, which is 1231 for true and 1237 for false, so metaInfoDto
        // contributes only that flag.
        return Boolean.hashCode(this.metaInfoDto.flag) + ((this.productInfo.hashCode() + e3) * 31);
    }

    @Override
    public final String toString() {
        // Lists all thirteen fields in declaration order; a null orderId or developerPayload is
        // printed as "null".
        StringBuilder sb = new StringBuilder("ProductPurchaseDto(purchaseId=");
        sb.append(this.purchaseId);
        sb.append(", invoiceId=");
        sb.append(this.invoiceId);
        sb.append(", orderId=");
        sb.append(this.orderId);
        sb.append(", amountLabel=");
        sb.append(this.amountLabel);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", purchaseStatus=");
        sb.append(this.purchaseStatus);
        sb.append(", purchaseTime=");
        sb.append(this.purchaseTime);
        sb.append(", productType=");
        sb.append(this.productType);
        sb.append(", purchaseType=");
        sb.append(this.purchaseType);
        sb.append(", developerPayload=");
        sb.append(this.developerPayload);
        sb.append(", quantity=");
        sb.append(this.quantity);
        sb.append(", productInfo=");
        sb.append(this.productInfo);
        sb.append(", metaInfoDto=");
        sb.append(this.metaInfoDto);
        sb.append(")");
        return sb.toString();
    }
}
