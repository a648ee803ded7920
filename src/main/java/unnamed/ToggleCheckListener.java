/*
 * Saves one of two colour-page check boxes under a prefixed key chosen by which. It then marks the
 * settings' colours dirty so they are worked out again.
 */
package unnamed;

import android.widget.CompoundButton;

// The colour page's boxes: 0 temperature colours independent of the text colour, 1 diagonal background gradient.
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MapOptionsDialog dialog;
    public final int which;

    public ToggleCheckListener(MapOptionsDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MapWidgetSettings settings = dialog.settings;
        settings.setPrefixedBoolean(0, dialog.getContext(), which == 0 ? "IndependentTemperature_" : "ColorBkDiagonal_", isChecked);
        settings.colorDirty.dirty = true;
    }
}
