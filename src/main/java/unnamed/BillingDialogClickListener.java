/*
 * Dispatches a tap in the purchase dialog by the kind fixed at construction. The offer buttons
 * only select a tab, the link and close buttons act at once, refresh reloads RuStore billing
 * before redrawing the dialog, and purchase starts a RuStore purchase of the product in the
 * selected tab. Kind 5 and any code not listed only log.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

// Buttons of the RuStore billing dialog: 0, 7 and 8 pick the in-app, first and second subscription offer,
// 1 terms of use, 2 privacy policy, 3 close, 4 refresh, 5 activate, 6 purchase the offer picked.
public final class BillingDialogClickListener implements View.OnClickListener {
    public final PurchaseDialog dialog;
    public final int kind;

    public BillingDialogClickListener(PurchaseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        switch (kind) {
            case 0:
                dialog.selectTab(0);
                return;
            case 7:
                dialog.selectTab(1);
                return;
            case 8:
                dialog.selectTab(2);
                return;
            case 1:
                AgreementUtils.openUrl(context, AgreementUtils.termsOfUseUrl(context));
                return;
            case 2:
                AgreementUtils.openUrl(context, AgreementUtils.privacyPolicyUrl(context));
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                RuStoreBilling2.getInstance().refresh(context, false);
                dialog.refreshBilling();
                return;
            case 6: {
                // Uses the tab chosen earlier by kinds 0, 7 or 8; an empty product slot or a
                // missing billing client makes the tap do nothing.
                ProductItem product = dialog.products[dialog.selectedTab];
                RuStoreBilling2 billing = RuStoreBilling2.getInstance();
                if ((product == null) || (billing.client == null))
                    return;
                // Both outcomes redraw the dialog: success first records the product as purchased,
                // and failure logs the error and shows its message in a long toast.
                billing.client.purchaseProduct(product.productId).subscribe(result -> {
                    billing.setPurchased(product.type, context, product.productId, true);
                    dialog.refreshBilling();
                }, error -> {
                    Logger4.error(dialog.getLogTag(), "purchase " + product.productId, error);
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                    dialog.refreshBilling();
                });
                return;
            }
            default:
                Logger4.log(dialog.getLogTag(), "activate");
        }
    }
}
