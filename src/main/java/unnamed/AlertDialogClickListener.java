package unnamed;

import android.text.TextUtils;
import android.view.View;

// The buttons of an alert's details: 0 send by email, 1 send by SMS, 2 the alert text opens its "more info" link, 3 alert options.
public final class AlertDialogClickListener implements View.OnClickListener {
    public final AlertDetailsDialog dialog;
    public final int action;

    public AlertDialogClickListener(AlertDetailsDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        AlertDetailsDialog d = this.dialog;
        switch (action) {
            case 0:
                Logger3.share(d.getOwnerActivity(), d.title, d.fullText);
                break;
            case 1:
                Logger3.sendSmsReport(d.title + "\r\n" + d.summary, d.getOwnerActivity());
                break;
            case 2:
                if (!TextUtils.isEmpty(d.alertId)) {
                    AgreementUtils.openUrl(d.getContext(), d.alertId);
                }
                break;
            default:
                d.dismiss();
                OptionsBase.refreshDialog(d.getOwnerActivity(), 37);
                break;
        }
    }
}
