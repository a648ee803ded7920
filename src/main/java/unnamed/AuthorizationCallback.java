/*
 * Receives the outcome of an authorization refresh for owner and records it as a status code and
 * an error text. Products and purchases are then loaded on both paths, and owner's authorizing
 * flag is cleared.
 */
package unnamed;

import android.content.Context;

import ru.rustore.sdk.billingclient.model.user.UserAuthorizationStatus;

public final class AuthorizationCallback implements SuccessCallback, FailureCallback {
    public final RuStoreBilling2 owner;
    public final boolean item2;
    public final Context context;

    public AuthorizationCallback(RuStoreBilling2 owner, boolean item2, Context context) {
        this.owner   = owner;
        this.item2   = item2;
        this.context = context;
    }

    @Override
    public void onFailure(Throwable error) {
        // -4 marks a failed refresh; a null error still gets a fixed message.
        owner.authorized = -4;
        owner.error = error == null ? "Authorization unknown error" : error.getLocalizedMessage();
        owner.loadProductsAndPurchases(this.context, this.item2);
        Logger4.error(Logger4.tag(owner, "RuStoreBilling"), "refresh Authorization failed ", error);
        owner.authorizing = false;
    }

    @Override
    public void onSuccess(Object result) {
        UserAuthorizationStatus status = (UserAuthorizationStatus) result;
        owner.error = null;
        if (status == null) {
            // -3 marks a success with no status object; otherwise the code is 1 or 0.
            owner.authorized = -3;
        } else {
            owner.authorized = status.getAuthorized() ? 1 : 0;
        }

        owner.loadProductsAndPurchases(this.context, this.item2);
        Logger4.info(
                Logger4.tag(owner, "RuStoreBilling"),
                "refresh Authorization=" + owner.authorized);
        // Cleared last, after loading has been started and the result has been logged.
        owner.authorizing = false;
    }
}
