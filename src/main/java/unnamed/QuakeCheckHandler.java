/*
 * Reacts to two map-option checkboxes: index 0 stores the QuakeIconsOld flag, and any other index
 * stores QuakeAnimations. Both then mark the alert state as changed and refresh the dialog's
 * views.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

public final class QuakeCheckHandler implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final MapOptionsDialog owner;

    public QuakeCheckHandler(MapOptionsDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (index) {
            case 0: {
                MapWidgetSettings options = owner.settings;
                Context context = owner.getContext();
                // Writes only when the new state differs from the stored one, which defaults to
                // false.
                if (isChecked != options.options.getBoolean("QuakeIconsOld", false)) {
                    options.setPreference(context, "QuakeIconsOld", isChecked);
                }
                // The flag is set even when nothing was written, and updateViews always runs
                // afterwards.
                options.alertState.dirty = true;
                options.iconsDataChanged.dirty = true;
                owner.onApply();
                break;
            }
            default: {
                MapWidgetSettings options = owner.settings;
                // stored as 1 when the box is checked (animations on)
                options.setIntOption(owner.getContext(), isChecked ? 1 : 0, "QuakeAnimations");
                options.alertState.dirty = true;
                options.iconsDataChanged.dirty = true;
                owner.onApply();
                break;
            }
        }
    }
}
