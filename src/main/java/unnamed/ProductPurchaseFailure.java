/*
 * Immutable value describing a failed product purchase. It holds the failure result, whether the
 * purchase can be restarted, whether sandbox mode was on, and an optional bank user. equals,
 * hashCode and toString each cover all four fields.
 */
package unnamed;

public final class ProductPurchaseFailure extends EmptyMarker2
{

    public ProductPurchaseFailure(FailureResult failureResult, boolean restartPurchaseAvailable, boolean sandboxEnabled, BankUser bankUser)
    {
        this.failureResult = failureResult;
        this.restartPurchaseAvailable = restartPurchaseAvailable;
        this.sandboxEnabled = sandboxEnabled;
        this.user = bankUser;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof ProductPurchaseFailure)
        {
            ProductPurchaseFailure productPurchaseFailure = (ProductPurchaseFailure)obj;
            // failureResult is dereferenced, so it must be non-null. user may be null, so it is
            // compared through Equality.valuesEqual instead of equals.
            if (failureResult.equals(productPurchaseFailure.failureResult) && restartPurchaseAvailable == productPurchaseFailure.restartPurchaseAvailable && sandboxEnabled == productPurchaseFailure.sandboxEnabled && Equality.valuesEqual(user, productPurchaseFailure.user))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Starts from failureResult's hash times 31, then passes the running hash, 31 and each
        // boolean to combineHash in turn. It then adds the user's hash, or 0 for a null user, so
        // objects that are equal hash alike.
        int hash = StringUtils.combineHash(StringUtils.combineHash(failureResult.hashCode() * 31, 31, restartPurchaseAvailable), 31, sandboxEnabled);
        BankUser bankUser = user;
        return hash + (bankUser == null ? 0 : bankUser.hashCode());
    }

    @Override
    public final String toString()
    {
        // Produces text like "ProductPurchaseFailure(failureResult=...,
        // restartPurchaseAvailable=true, sandboxEnabled=false, user=null)".
        StringBuilder sb = new StringBuilder("ProductPurchaseFailure(failureResult=");
        sb.append(failureResult);
        sb.append(", restartPurchaseAvailable=");
        sb.append(restartPurchaseAvailable);
        sb.append(", sandboxEnabled=");
        sb.append(sandboxEnabled);
        sb.append(", user=");
        sb.append(user);
        sb.append(')');
        return sb.toString();
    }

    public final FailureResult failureResult;
    public final boolean restartPurchaseAvailable;
    public final boolean sandboxEnabled;
    public final BankUser user;
}
