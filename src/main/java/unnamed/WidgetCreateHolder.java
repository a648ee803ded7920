package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.Galrarel.Map.R;

// The colour page of the options: each row's colour and ">>>" open the colour picker; 10 asks, then restores the default colours.
public final class WidgetCreateHolder implements View.OnClickListener {
    // colour index (as in MapWidgetSettings.getColorLabel) opened by each action
    public static final int[] colorIndexes = {8, 9, 10, 11, 12, 16, 17, 14, 1, 2, 0, 3, 6, 5, 4, 7, 8, 9, 10, 11, 12, 14, 16, 17, 1, 2, 3, 6, 5};
    public final MapOptionsDialog dialog;
    public final int action;

    public WidgetCreateHolder(MapOptionsDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action != 10) {
            MapOptionsDialog.FoneColorPress(dialog, colorIndexes[action]);
            return;
        }
        // the reset itself is DialogClickListener's case 21, on this holder, from the OK of its question
        new AlertDialog.Builder(dialog.getContext()).setMessage(MapWidgetSettings.resources.getString(R.string.id_setDefault) + "?")
                .setPositiveButton(MapWidgetSettings.resources.getString(R.string.id_OK_1_0_106), new DialogClickListener(this, 21))
                .setNegativeButton(MapWidgetSettings.resources.getString(R.string.id_Cancel_1_0_108), null).create().show();
    }
}
