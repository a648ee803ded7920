package unnamed;

import android.view.View;
import android.widget.AdapterView;

// A tap on a row of the alert list: header, the alerts (or the "no alerts" row), then the email, options and OK rows.
public final class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialogState dialog;
    public final int variant;

    public AlertItemClickListener(AlertDialogState dialog, int variant) {
        this.dialog = dialog;
        this.variant = variant;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialogState d = this.dialog;
        int alertRows = d.alertCount == 0 ? 1 : d.alertCount;
        if (position == 0) {
            return;
        }
        if (position <= d.alertCount) {
            AlertDetailsDialog.alertIndex = position - 1;
            OptionsBase.refreshDialog(d.getOwnerActivity(), 17);
        } else if (position == alertRows + 1) {
            Logger3.share(d.getOwnerActivity(), d.title, d.alertText);
        } else if (position == alertRows + 2) {
            d.dismiss();
            OptionsBase.refreshDialog(d.getOwnerActivity(), 37);
        } else if (position == alertRows + 3) {
            d.dismiss();
        }
    }
}
