/*
 * Click listener that opens a single-choice AlertDialog for a GoesOptionsDialog, choosing the
 * option list by kind: 0 for frame-count periods, 1 for radar animation, and any other value for
 * the GoesTransparence percentage steps. Each dialog preselects the position of the current
 * setting in its value array and passes selection handling to a SingleChoiceListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class SettingsDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final GoesOptionsDialog settings;

    public SettingsDialogClickListener(GoesOptionsDialog realEstate, int id) {
        this.kind = id;
        this.settings = realEstate;
    }

    @Override
    public final void onClick(View v) {
        GoesOptionsDialog settings = this.settings;
        switch (this.kind) {
            case 0:
                AlertDialog.Builder alert3 = new AlertDialog.Builder(settings.getContext());

                // indexOfValue turns the stored frame count into its position in periodValues, so
                // periodLabels and periodValues must be in the same order.
                alert3.setSingleChoiceItems(settings.periodLabels, OptionsBase.indexOfValue(settings.settings.getGoesFramesCount(true), settings.periodValues),
                        new SingleChoiceListener(this, 3));

                android.app.AlertDialog alertD3 = alert3.create();
                alertD3.show();
                return;
            case 1:
                AlertDialog.Builder alert = new AlertDialog.Builder(settings.getContext());

                alert.setSingleChoiceItems(settings.animationLabels, OptionsBase.indexOfValue(settings.settings.radarAnimation,
                                settings.animationValues),
                        new SingleChoiceListener(this, 4));

                android.app.AlertDialog alertD = alert.create();
                alertD.show();
                return;
            default:
                AlertDialog.Builder alert2 = new AlertDialog.Builder(settings.getContext());

                // The int stored under GoesTransparence, read with arguments 0 and 0, is looked up
                // in the shared percentSteps array, whose labels are in percentStepLabels.
                alert2.setSingleChoiceItems(OptionsBase.percentStepLabels, OptionsBase.indexOfValue(settings.settings.getIndexedInt(0, 0, "GoesTransparence"),
                        OptionsBase.percentSteps),
                        new SingleChoiceListener(this, 5));

                android.app.AlertDialog alertD2 = alert2.create();
                alertD2.show();
                return;
        }
    }
}
