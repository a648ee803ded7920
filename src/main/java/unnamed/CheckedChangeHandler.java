/*
 * Passes the dialog's selected colour to MapOptionsDialog.FoneColorSelect with its alpha replaced,
 * according to the check box state.
 */
package unnamed;

import android.widget.CompoundButton;

// The colour editor's "transparent" box (4) clears or restores the edited colour's alpha.
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final MapOptionsDialog dialog;
    public final int which;

    public CheckedChangeHandler(MapOptionsDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Alpha is masked off first: checked sends 0x00RRGGBB (alpha 0), unchecked ORs 0xFF000000
        // back, so 0x80123456 becomes 0x00123456 or 0xFF123456.
        int color = dialog.getSelectedColor() & 0x00FFFFFF;
        MapOptionsDialog.FoneColorSelect(dialog, isChecked ? color : color | 0xFF000000);
    }
}
