/*
 * Links a banner to a store's billing. An implementation supplies the billing dialog, the purchase
 * dialog and the remove-ads text. The default methods send every purchase-style request to the
 * purchase dialog with anyCase true, and leave the lifecycle hooks empty.
 */
package unnamed;

import android.content.Context;

import com.Galrarel.Map.R;

// The billing side a banner talks to: the remove-ads text and the purchase dialogs.
public interface AdConfig {

    boolean showBillingDialog(HostActivity activity);

    boolean showPurchaseDialogIfNeeded(HostActivity activity, boolean anyCase);

    String getRemoveAdsText(Context context);

    static String getPurchasedText(Context context) {
        return context.getString(R.string.Purchased);
    }

    default boolean showRemoveAds(HostActivity activity) {
        return showPurchaseDialogIfNeeded(activity, true);
    }

    default void startPurchase(HostActivity activity) {
        showPurchaseDialogIfNeeded(activity, true);
    }

    default void handleClick(HostActivity activity) {
        showPurchaseDialogIfNeeded(activity, true);
    }

    default String getBannerText(Context context) {
        return getRemoveAdsText(context);
    }

    /**
     * True while PurchaseDialog or BillingDialog holds a static instance.
     */
    default boolean isShowing() {
        return PurchaseDialog.instance != null || BillingDialog.currentInstance != null;
    }

    /**
     * By default billing stays enabled and a purchase is offered; implementations can override
     * both.
     */
    default boolean isBillingDisabled() {
        return false;
    }

    default boolean isPurchaseAvailable() {
        return true;
    }

    default void onReconnectCheck(HostActivity activity) {
    }

    default void onActivityResumed(HostActivity activity) {
    }

    default void onActivityCreated(HostActivity activity) {
    }

    default void onActivityDestroy(HostActivity activity) {
    }
}
