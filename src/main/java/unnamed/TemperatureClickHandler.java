/*
 * Handles clicks on the map's temperature options. Action 0 refreshes option dialog 14. Other
 * actions open a single-choice colour list; the pick stores the colour, marks the icons for redraw
 * and closes the options.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

// The map's temperature options: 0 opens the units, 1 to 3 pick the colour of zero, above-zero and below-zero temperatures.
public final class TemperatureClickHandler implements View.OnClickListener {
    public final MapOptionsDialog owner;
    public final int action;

    public TemperatureClickHandler(MapOptionsDialog owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            OptionsBase.refreshDialog(14);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
        builder.setSingleChoiceItems(OptionsBase.colorLabels, -1, (dialog, which) -> {
            // which indexes colorValues in step with colorLabels. Action 1 maps to 0, action 2 to
            // 1, and anything else to -1; the satellite-map state is passed along.
            owner.settings.setTempOnMapColor(OptionsBase.colorValues[which], action == 1 ? 0 : action == 2 ? 1 : -1, owner.getContext(), MapWidgetSettings.isSatelliteMapActive());
            owner.settings.iconsChanged.dirty = true;
            owner.onOkClicked(dialog);
        });
        builder.create().show();
    }
}
