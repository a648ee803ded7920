package unnamed;

import android.widget.Toast;

import com.galrarel.bsvrustorepay.PayButtonView;

// Callbacks of the RuStore Pay dialog: kinds 0 and 1 take the outcome of a purchase, 2 to 4 a click on pay button 1 to 3.
public final class PurchaseCallback implements OnPayClickListener {
    public final RuStorePayBillingDialog dialog;
    public final int kind;

    public PurchaseCallback(RuStorePayBillingDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onPayClick(PayButtonView button) {
        dialog.selectButton(kind - 2, button.selected, true);
    }

    public void onResult(boolean ok, String message, String tag) {
        Logger4.log(tag, "purchase " + (ok ? "OK " : "failed ") + message, !ok);
        if ((dialog == null) || (dialog.getActivity() == null))
            return;
        if (message != null)
            Toast.makeText(dialog.getActivity(), message, Toast.LENGTH_LONG).show();
        if (ok)
            dialog.dismiss();
        else
            dialog.refreshBilling();
    }
}
