/*
 * Sends clicks on the RuStore Pay dialog's buttons to dismissal, purchase, opening an agreement
 * page or a billing refresh, chosen by a fixed kind code. Each handler acts on the dialog given to
 * the constructor.
 */
package unnamed;

import android.view.View;

// Buttons of the RuStore Pay dialog: 0 close, 1 activate, 2 purchase, 3 terms of use, 4 privacy policy, 5 refresh.
public final class ButtonClickListener implements View.OnClickListener {
    public final RuStorePayBillingDialog dialog;
    public final int kind;

    public ButtonClickListener(RuStorePayBillingDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 1 has no case of its own, so it and any unknown value fall to the default, which
        // only logs "activate".
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 2:
                dialog.startPurchase();
                return;
            case 3:
                // Both agreement links get their URL and the context that opens it from the
                // clicked view.
                AgreementUtils.openUrl(view.getContext(), AgreementUtils.termsOfUseUrl(view.getContext()));
                return;
            case 4:
                AgreementUtils.openUrl(view.getContext(), AgreementUtils.privacyPolicyUrl(view.getContext()));
                return;
            case 5:
                dialog.getBillingState().refresh(view.getContext(), true);
                dialog.refreshBilling();
                return;
            default:
                Logger4.log(dialog.getLogTag(), "activate");
        }
    }
}
