package unnamed;

import android.content.Context;

import java.util.List;

import ru.rustore.sdk.pay.model.PurchaseAvailabilityResult;
import ru.rustore.sdk.pay.model.UserAuthorizationStatus;

public final class BillingCallback implements TaskFailureListener, TaskSuccessListener {
    public final int kind;
    public final PayBillingManager billing;

    public BillingCallback(PayBillingManager billing, Context context) {
        kind = 4;
        this.billing = billing;
    }

    @Override
    public void onFailure(Throwable e) {
        int kind = this.kind;
        PayBillingManager billing = this.billing;
        switch (kind) {
            case 0:
                billing.availabilityChecking = false;
                billing.availabilityError = Texts.concat("FailureListener", e == null ? null : e.getMessage());
                BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"),
                        Texts.concat("PurchaseAvailability Failure ", billing.availabilityError));
                return;
            case 3:
                billing.authorizationChecking = false;
                billing.authorizationError = e.getMessage();
                BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"),
                        Texts.concat("UserAuthorizationStatus Failure ", billing.authorizationError));
                return;
            case 5:
                billing.productsError = e.getMessage();
                BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"),
                        Texts.concat("getProducts Failure ", billing.productsError));
                return;
            default:
                billing.purchasesError = e.getMessage();
                BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"),
                        Texts.concat("getPurchases Failure ", billing.purchasesError));
                return;
        }
    }

    @Override
    public void onSuccess(Object o) {
        int kind = this.kind;
        PayBillingManager billing = this.billing;
        switch (kind) {
            case 1:
                {
                    PurchaseAvailabilityResult result = (PurchaseAvailabilityResult) o;
                    billing.availabilityChecking = false;
                    if (result instanceof PurchaseAvailabilityResult.Available) {
                        billing.availabilityState = 1;
                        billing.availabilityError = null;
                        BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"), "PurchaseAvailability Available");
                    } else if (result instanceof PurchaseAvailabilityResult.Unavailable) {
                        billing.availabilityState = 0;
                        billing.availabilityError = result.toString();
                        BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"),
                                Texts.concat("PurchaseAvailability Unavailable ", billing.availabilityError));
                    } else {
                        billing.availabilityState = 0;
                        billing.availabilityError = Texts.concat("Result is unknown type", result != null ? result.toString() : null);
                        BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"),
                                Texts.concat("PurchaseAvailability unknown ", billing.availabilityError));
                    }
                    return;
                }
            case 2:
                {
                    UserAuthorizationStatus status = (UserAuthorizationStatus) o;
                    billing.authorizationChecking = false;
                    billing.authorizationError = null;
                    switch (status) {
                        case AUTHORIZED:
                            billing.authorizationState = 1;
                            BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"), "UserAuthorizationStatus AUTHORIZED");
                            break;
                        case UNAUTHORIZED:
                            billing.authorizationState = 0;
                            BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"), "UserAuthorizationStatus UNAUTHORIZED");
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
                    BillingLog.write(BillingLog.forTag(billing, "RuStorePayBilling"),
                            new StringBuilder("getProducts OK size=").append(list == null ? -1 : list.size()).toString());
                    ProductsReceiver productsReceiver = billing.productsReceiver;
                    if (productsReceiver != null) {
                        productsReceiver.onProducts(list);
                    }
                    ProductsReceiver secondProductsReceiver = billing.secondProductsReceiver;
                    if (secondProductsReceiver != null) {
                        secondProductsReceiver.onProducts(list);
                    }
                    ProductsReceiver thirdProductsReceiver = billing.thirdProductsReceiver;
                    if (thirdProductsReceiver != null) {
                        thirdProductsReceiver.onProducts(list);
                    }
                    return;
                }
        }
    }

    public BillingCallback(PayBillingManager billing, int kind) {
        this.kind = kind;
        this.billing = billing;
    }
}
