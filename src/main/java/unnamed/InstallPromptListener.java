/*
 * Callback for a store purchase flow tied to one purchase item, context and result listener. After
 * a successful purchase it records the purchase and then reports a localized success message to
 * the listener. When resetColors gets needInstallOrUpdate set, it opens a view intent chosen by
 * kind. Otherwise it starts the purchase itself: kind 0 calls startPurchase and any other kind
 * calls purchaseWithoutAuth.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.Galrarel.Map.R;

import ru.rustore.sdk.pay.model.ProductPurchaseResult;

public final class InstallPromptListener implements SuccessCallback, MarkerSelectListener {
    public final int kind;
    public final RuStorePurchaseItem purchaseItem;
    public final Context context;
    public final PurchaseCallback listener;

    public InstallPromptListener(
            RuStorePurchaseItem purchaseItem,
            Context context,
            PurchaseCallback listener,
            int kind) {

        this.kind = kind;
        this.purchaseItem = purchaseItem;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a ProductPurchaseResult; any other object throws ClassCastException.
        ProductPurchaseResult res = (ProductPurchaseResult) result;

        RuStoreBilling sdk = RuStoreBilling.getInstance();
        Context context = this.context;
        int purchaseType = this.purchaseItem.type;
        String productId = this.purchaseItem.productId;

        // The purchase is recorded before the listener hears of it, using the item's type and id
        // plus a fixed source label.
        sdk.recordPurchase(context, true, purchaseType,
                productId, "from purchaseWithoutAuthRustore");
        this.listener.onResult(true,
                AppContext.instance.getString(R.string.Purchased),
                Logger4.tagOf(this.purchaseItem, "RuStorePayBillingPurchaseItem"));
    }

    @Override
    public void resetColors(boolean needInstallOrUpdate) {
        switch (this.kind) {
            case 0:
                // kind 0 opens the store download link, the others the store sign-in flow
                if (needInstallOrUpdate) {
                    this.context.getClass();

                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(
                            "https://trk.mail.ru/c/fd4xl1"));
                    // If no app can handle the intent, a short toast shows the default open-error
                    // text instead of letting the exception escape.
                    try {
                        this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, context.getString(R.string.default_open_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    this.purchaseItem.startPurchase(this.context, this.listener);
                }
                return;
            default:
                if (needInstallOrUpdate) {
                    this.context.getClass();
                    // The deep link is built on each call from this app's package name.
                    String link = "rustore://auth/sdk_flow?packageName=" + this.context.getPackageName();

                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    try {
                        this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, context.getString(R.string.default_open_error), Toast.LENGTH_SHORT).show();
                    }

                } else this.purchaseItem.purchaseWithoutAuth(this.context, this.listener);
                return;
        }
    }
}
