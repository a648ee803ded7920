package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.Galrarel.Map.R;

import ru.rustore.sdk.pay.model.ProductPurchaseResult;

public final class InstallPromptListener implements SuccessCallback, FailureCallback {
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
        ProductPurchaseResult res = (ProductPurchaseResult) result;

        RuStoreBilling sdk = RuStoreBilling.getInstance();
        Context context = this.context;
        int purchaseType = this.purchaseItem.type;
        String productId = this.purchaseItem.productId;

        sdk.recordPurchase(context, true, purchaseType,
                productId, "from purchaseWithoutAuthRustore");
        AgreementUtils.showDialog(true,
                AppContext.instance.getString(R.string.ok),
                null,
                Logger4.tagOf(this.purchaseItem, "RuStorePayBillingPurchaseItem"),
                this.listener);
    }

    @Override
    public void onActionResult(boolean needInstallOrUpdate) {
        switch (this.kind) {
            case 0:
                // kind 0 opens the store download link, the others the store sign-in flow
                if (needInstallOrUpdate) {
                    this.context.getClass();
                    ShapeFactory shapeFactory = new ShapeFactory(context, 2);

                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(
                            "https://trk.mail.ru/c/fd4xl1"));
                    try {
                        this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        shapeFactory.invoke();
                    }
                } else {
                    this.purchaseItem.startPurchase(this.context, this.listener);
                }
                return;
            default:
                if (needInstallOrUpdate) {
                    this.context.getClass();
                    String link = "rustore://auth/sdk_flow?packageName=" + this.context.getPackageName();
                    ShapeFactory shapeFactory = new ShapeFactory(context, 1);

                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    try {
                        this.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        shapeFactory.invoke();
                    }

                } else this.purchaseItem.purchaseWithoutAuth(this.context, this.listener);
                return;
        }
    }
}
