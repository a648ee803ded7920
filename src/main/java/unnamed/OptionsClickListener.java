/*
 * The action code picks the behaviour: codes 0 and 1 act alike, and 2 builds a sound list. For the
 * sound row, two parallel lists are built, the titles shown and the URI strings behind them. Both
 * are kept on the dialog, then a single-choice list opens whose clicks go to DialogClickListener
 * with code 11. Because the lists grow in step, a picked index means the same entry in both
 * arrays.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.provider.Settings;
import android.view.View;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.Arrays;

// The options dialogs' buttons: 0 and 1 close the dialog, 2 lists the alert or quake sounds to pick.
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
                // The ringtone is stopped before the OK handler runs, for both codes.
                dialog.stopRingtone();
                dialog.onOkClicked(dialog);
                return;
            case 2:
                Activity activity = dialog.getOwnerActivity(); // the sound row's own activity: the map or the full-screen forecast
                if (activity != null) {
                    // Indexes 0 and 1 are fixed: No with an empty value, and the default with the
                    // system's default notification URI.
                    ArrayList<String> titles = new ArrayList<>(Arrays.asList(dialog.getStringRes(R.string.id_No), dialog.getStringRes(R.string.id_default)));
                    ArrayList<String> values = new ArrayList<>(Arrays.asList("", Settings.System.DEFAULT_NOTIFICATION_URI.toString()));
                    RingtoneManager manager = new RingtoneManager(activity);
                    manager.setType(RingtoneManager.TYPE_NOTIFICATION);
                    Cursor cursor = manager.getCursor();
                    // Each cursor row adds one title and the URI at that position, so the first
                    // device sound is index 2 in both lists.
                    while (cursor.moveToNext()) {
                        titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
                        values.add(manager.getRingtoneUri(cursor.getPosition()).toString());
                    }
                    dialog.choiceTitles = titles.toArray(new String[0]);
                    dialog.choiceValues = values.toArray(new String[0]);
                    // -1 opens the list with nothing selected; without an owner activity nothing
                    // opens.
                    new AlertDialog.Builder(activity).setSingleChoiceItems(dialog.choiceTitles, -1, new DialogClickListener(this, 11)).show();
                }
                return;
            // Any other code is ignored.
            default:
                return;
        }
    }
}
