/*
 * Routes the results of billing and store queries into shared state, and the kind value fixed at
 * construction picks the behaviour. Instances built with a RuStoreBilling answer SDK callbacks.
 * onFailure and onSuccess write loading flags, result codes and error texts into that billing
 * object's fields and log them, and a successful product list goes on to each registered products
 * listener. Instances built with a holder only forward purchase reports through dispatch. The
 * failure and success switches number their kinds separately, so one kind value can land in
 * unrelated branches of each.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import ru.rustore.sdk.pay.model.PurchaseAvailabilityResult;
import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

public final class BillingCallback implements FailureCallback, SuccessCallback {
    /**
     * Selects the branch in onFailure and onSuccess, or is passed to the holder as the store id by
     * dispatch.
     */
    public final int kind;
    public final RuStoreBilling billing;
    public final AirQualityList holder;

    /**
     * Fixes kind at 4, which reaches the getPurchases branch of onFailure and the products branch
     * of onSuccess; holder stays null, so dispatch needs an instance from the holder constructor.
     */
    public BillingCallback(RuStoreBilling billing, Context context) {
        kind = 4;
        this.billing = billing;
        this.holder = null;
    }

    // a store (kind 0 Google, 1 RuStore) reports what was bought to the billing holder
    public BillingCallback(AirQualityList holder, int kind) {
        this.kind = kind;
        this.billing = null;
        this.holder = holder;
    }

    /**
     * Passes kind as the store id along with the caller's purchase details; only the holder
     * constructor sets holder.
     */
    public void dispatch(int type, Context context, String id, boolean isPurchased) {
        holder.setPurchased(kind, type, context, id, isPurchased);
    }

    @Override
    public void onFailure(Throwable e) {
        int kind = this.kind;
        RuStoreBilling billing = this.billing;
        // Failure kinds are 0 for purchase availability, 3 for authorization status and 5 for
        // products; every other kind, 4 included, is recorded as a purchases failure.
        switch (kind) {
            case 0:
                billing.purchaseAvailabilityLoading = false;
                // String concatenation turns a null throwable or null message into the text null,
                // for example FailureListenernull; the other branches call e.getMessage()
                // directly.
                billing.purchaseAvailabilityError = ("FailureListener" + (e == null ? null : e.getMessage()));
                Logger4.log(Logger4.tag(billing, "RuStorePayBilling"),
                        ("PurchaseAvailability Failure " + billing.purchaseAvailabilityError));
                return;
            case 3:
                billing.authorizing = false;
                billing.authorizationStatusError = e.getMessage();
                Logger4.log(Logger4.tag(billing, "RuStorePayBilling"),
                        ("UserAuthorizationStatus Failure " + billing.authorizationStatusError));
                return;
            case 5:
                billing.productsError = e.getMessage();
                Logger4.log(Logger4.tag(billing, "RuStorePayBilling"),
                        ("getProducts Failure " + billing.productsError));
                return;
            default:
                billing.purchasesError = e.getMessage();
                Logger4.log(Logger4.tag(billing, "RuStorePayBilling"),
                        ("getPurchases Failure " + billing.purchasesError));
                return;
        }
    }

    @Override
    public void onSuccess(Object o) {
        int kind = this.kind;
        RuStoreBilling billing = this.billing;
        // Success kinds are 1 for an availability result and 2 for an authorization status; any
        // other kind treats the argument as a product list.
        switch (kind) {
            case 1:
                {
                    PurchaseAvailabilityResult result = (PurchaseAvailabilityResult) o;
                    billing.purchaseAvailabilityLoading = false;
                    if (result instanceof PurchaseAvailabilityResult.Available) {
                        // purchaseAvailable holds an int, 1 for available and 0 otherwise; only
                        // the Available branch clears the error text.
                        billing.purchaseAvailable = 1;
                        billing.purchaseAvailabilityError = null;
                        Logger4.log(Logger4.tag(billing, "RuStorePayBilling"), "PurchaseAvailability Available");
                    } else if (result instanceof PurchaseAvailabilityResult.Unavailable) {
                        billing.purchaseAvailable = 0;
                        billing.purchaseAvailabilityError = result.toString();
                        Logger4.log(Logger4.tag(billing, "RuStorePayBilling"),
                                ("PurchaseAvailability Unavailable " + billing.purchaseAvailabilityError));
                    } else {
                        // Any other result type, null included, counts as unavailable; a null
                        // result gives the text Result is unknown typenull.
                        billing.purchaseAvailable = 0;
                        billing.purchaseAvailabilityError = ("Result is unknown type" + (result != null ? result.toString() : null));
                        Logger4.log(Logger4.tag(billing, "RuStorePayBilling"),
                                ("PurchaseAvailability unknown " + billing.purchaseAvailabilityError));
                    }
                    return;
                }
            case 2:
                {
                    UserAuthorizationStatus status = (UserAuthorizationStatus) o;
                    // The flag and the error are reset before the status is examined, so a status
                    // other than AUTHORIZED or UNAUTHORIZED leaves authorized at its previous
                    // value.
                    billing.authorizing = false;
                    billing.authorizationStatusError = null;
                    switch (status) {
                        case AUTHORIZED:
                            billing.authorized = 1;
                            Logger4.log(Logger4.tag(billing, "RuStorePayBilling"), "UserAuthorizationStatus AUTHORIZED");
                            break;
                        case UNAUTHORIZED:
                            billing.authorized = 0;
                            Logger4.log(Logger4.tag(billing, "RuStorePayBilling"), "UserAuthorizationStatus UNAUTHORIZED");
                            break;
                        default:
                            break;
                    }
                    return;
                }
            default:
                {
                    List list = (List) o;
                    billing.productsError = null;
                    Logger4.log(Logger4.tag(billing, "RuStorePayBilling"),
                            new StringBuilder("getProducts OK size=").append(list == null ? -1 : list.size()).toString());
                    // The same list goes to the in-app, subscription and unknown listeners in that
                    // order, and each unset listener is skipped.
                    ProductsListener productsReceiver = billing.inappList;
                    if (productsReceiver != null) {
                        productsReceiver.updateItems(list);
                    }
                    ProductsListener secondProductsReceiver = billing.subsList;
                    if (secondProductsReceiver != null) {
                        secondProductsReceiver.updateItems(list);
                    }
                    ProductsListener thirdProductsReceiver = billing.unknownList;
                    if (thirdProductsReceiver != null) {
                        thirdProductsReceiver.updateItems(list);
                    }
                    return;
                }
        }
    }

    /**
     * Used for the SDK callbacks; holder stays null.
     */
    public BillingCallback(RuStoreBilling billing, int kind) {
        this.kind = kind;
        this.billing = billing;
        this.holder = null;
    }
}
