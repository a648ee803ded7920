/*
 * Writes one on-off value into the preference of each alert category the owning dialog holds,
 * flags the alert state as changed, then closes the dialog. The dialog's data must hold an
 * AlertCategory array.
 */
package unnamed;

import android.view.View;

// The map's alert categories: 0 select all, 1 clear all, 2 back to the default (all shown).
public final class OptionsDialogClickHandler implements View.OnClickListener {
    public final AddCityDialog owner;
    public final int action;

    public OptionsDialogClickHandler(AddCityDialog owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        MapWidgetSettings settings = owner.settings;
        for (AlertCategory category : (AlertCategory[]) owner.data) {
            // Action 1 writes false and every other action writes true, so actions 0 and 2 store
            // the same state.
            settings.setPreference(owner.getContext(), "AlertCategory_" + category.weatherType, action != 1);
        }
        settings.alertChanged.dirty = true;
        owner.dismiss();
    }
}
