package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

// The options dialogs' buttons: 0 and 1 close the dialog, 2 picks the alert sound.
public final class OptionsClickListener implements View.OnClickListener {
    public final OptionsBase dialog;
    public final int action;

    public OptionsClickListener(OptionsBase dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            case 1:
                dialog.stopRingtone();
                dialog.onOkClicked(dialog);
                return;
            case 2:
                Activity activity = dialog.getOwnerActivity(); // the sound row's own activity: the map or the full-screen forecast
                if (activity != null) {
                    Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                    activity.startActivityForResult(intent, action);
                }
                return;
            default:
                return;
        }
    }
}
