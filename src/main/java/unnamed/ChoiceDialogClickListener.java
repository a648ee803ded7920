/*
 * Opens one of several single-choice AlertDialogs when a view is clicked, picking which one from a
 * fixed choice id. Each branch takes an array of labels and finds the pre-checked row by locating
 * the current setting value in a matching values array through OptionsBase; the last branch
 * matches by label instead. The chosen row is handled by a DialogClickListener that gets this
 * listener and a reply code, from 13 for id 0 up to 20 for the default branch, so each dialog has
 * its own reply code.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.Galrarel.Map.R;

public final class ChoiceDialogClickListener implements View.OnClickListener {
    /**
     * Set at construction; 0 to 6 select specific dialogs, and every other value falls to the
     * clock-app dialog.
     */
    public final int choiceId;
    /**
     * Supplies the context, the strings and the settings that each dialog reads.
     */
    public final DisplayDialogFragment owner;

    public ChoiceDialogClickListener(DisplayDialogFragment owner, int choiceId) {
        this.choiceId = choiceId;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index;
        int k = choiceId;
        DisplayDialogFragment owner = this.owner;
        // Each branch builds, shows and returns, keeping nothing, so a fresh dialog is made on
        // every click.
        switch (k) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
                builder.setTitle(owner.getStringRes(R.string.id_Icons__0_114_230));
                builder.setSingleChoiceItems(OptionsBase.basicIconStyleLabels, OptionsBase.indexOfValue(owner.settings.temperatureUnitIndex, OptionsBase.modeIndexes), new DialogClickListener(this, 13));
                builder.create().show();
                return;
            case 1:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(owner.getContext());
                builder2.setTitle(owner.getStringRes(R.string.id_View__0_114_322));
                builder2.setSingleChoiceItems(OptionsBase.weatherFieldLabels, OptionsBase.indexOfValue(owner.settings.connectionType, OptionsBase.scaleIndexes), new DialogClickListener(this, 14));
                builder2.create().show();
                return;
            case 2:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(owner.getContext());
                builder3.setTitle(owner.getStringRes(R.string.id_TextSize));
                builder3.setSingleChoiceItems(OptionsBase.fontSizeLabels, OptionsBase.indexOfValue(owner.settings.getClockSize(false), OptionsBase.fontSizes), new DialogClickListener(this, 15));
                builder3.create().show();
                return;
            case 3:
                AlertDialog.Builder builder4 = new AlertDialog.Builder(owner.getContext());
                // No title is set for ids 3, 5 and 6, so those dialogs show only their rows.
                builder4.setSingleChoiceItems(OptionsBase.hdOptionLabels, OptionsBase.indexOfValue(owner.settings.getAnimationSwipe(), OptionsBase.fourStateValues), new DialogClickListener(this, 16));
                builder4.create().show();
                return;
            case 4:
                AlertDialog.Builder builder5 = new AlertDialog.Builder(owner.getContext());
                MapWidgetSettings mapWidgetSettings = owner.settings;
                // getClass on the settings only forces a NullPointerException if owner.settings is
                // null; its result is unused.
                mapWidgetSettings.getClass();
                builder5.setTitle(MapWidgetSettings.resources.getString(R.string.id_Menu_0_0_107));
                // The owner's fields are cast here, so for id 4 they must hold a String[] and an
                // int[] in matching order, or a ClassCastException is thrown.
                String[] choiceLabels = (String[]) owner.menuLabelsOrAboutView;
                int[] choiceValues = (int[]) owner.menuValuesOrRadarView;
                mapWidgetSettings.getClass();
                // When the "MenuStateEx" key is absent, 13 is the value searched for in
                // choiceValues.
                builder5.setSingleChoiceItems(choiceLabels, OptionsBase.indexOfValue(mapWidgetSettings.options.getInt("MenuStateEx", 13), choiceValues), new DialogClickListener(this, 17));
                builder5.create().show();
                return;
            case 5:
                AlertDialog.Builder builder6 = new AlertDialog.Builder(owner.getContext());
                builder6.setSingleChoiceItems(OptionsBase.countLabels, OptionsBase.indexOfValue(owner.settings.getSunCircleSize(0), OptionsBase.countValues), new DialogClickListener(this, 18));
                builder6.create().show();
                return;
            case 6:
                AlertDialog.Builder builder7 = new AlertDialog.Builder(owner.getContext());
                // A missing "ReplaceCurrentHour" key defaults to 120 before its position in
                // hourlyIntervalMinutes is looked up.
                builder7.setSingleChoiceItems(OptionsBase.intervalLabels, OptionsBase.indexOfValue(owner.settings.options.getInt("ReplaceCurrentHour", 120), OptionsBase.hourlyIntervalMinutes), new DialogClickListener(this, 19));
                builder7.create().show();
                return;
            default:
                AlertDialog.Builder builder8 = new AlertDialog.Builder(owner.getContext());
                MapWidgetSettings mapWidgetSettings2 = owner.settings;
                // The same name list is fetched twice: the first copy becomes the dialog rows and
                // the second is searched for the checked row.
                String[] clockIntentNames = mapWidgetSettings2.getClockIntentNames(owner.getContext());
                String[] clockIntentNames2 = mapWidgetSettings2.getClockIntentNames(owner.getContext());
                String[] dailyNames = mapWidgetSettings2.getClockApp(0, null, owner.getContext());
                // The checked row is the one whose label equals the first name from getClockApp;
                // with no result or a null first entry, the label "?" is searched instead.
                if (dailyNames != null && dailyNames[0] != null) {
                    index = OptionsBase.indexOfLabel(clockIntentNames2, dailyNames[0]);
                } else {
                    index = OptionsBase.indexOfLabel(clockIntentNames2, "?");
                }
                builder8.setSingleChoiceItems(clockIntentNames, index, new DialogClickListener(this, 20));
                builder8.create().show();
                return;
        }
    }
}
