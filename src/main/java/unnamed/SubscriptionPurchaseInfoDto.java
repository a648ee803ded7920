/*
 * Value object pairing an expiration-date string with a period string, with equality, hashing and
 * text form built from both fields.
 */
package unnamed;

public final class SubscriptionPurchaseInfoDto {
    public final String expirationDate;
    public final String period;

    public SubscriptionPurchaseInfoDto(String expirationDate, String period) {
        this.expirationDate = expirationDate;
        this.period = period;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionPurchaseInfoDto)) {
            return false;
        }

        SubscriptionPurchaseInfoDto subscriptionPurchaseInfoDto = (SubscriptionPurchaseInfoDto) obj;
        // Both fields are compared with equals, so a null field on this object throws
        // NullPointerException.
        return this.expirationDate.equals(subscriptionPurchaseInfoDto.expirationDate)
                && this.period.equals(subscriptionPurchaseInfoDto.period);
    }

    public int hashCode() {
        // The hash is 31 times the date hash plus the period hash; for example, hashes 2 and 5
        // give 67.
        int hash = this.expirationDate.hashCode() * 31;
        return this.period.hashCode() + hash;
    }

    public String toString() {
        // Builds text such as SubscriptionPurchaseInfoDto(expirationDate=X, period=Y), passing the
        // period and the closing parenthesis to appendLast.
        return DataClassHelpers.appendLast(new StringBuilder("SubscriptionPurchaseInfoDto(expirationDate=")
                .append(this.expirationDate).append(", period="), this.period, ')');
    }
}
