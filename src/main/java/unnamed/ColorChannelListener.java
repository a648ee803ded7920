/*
 * Drives one ARGB component of a ColorPickerDialog from a seek bar: channel 0 is alpha, 1 is red,
 * 2 is green and any other value is blue. Each progress change rebuilds the dialog's current color
 * with only that component replaced and stores it. It then refreshes the other controls except
 * excludedView, and clears excludedView so the exclusion covers a single update.
 */
package unnamed;

import android.graphics.Color;
import android.widget.SeekBar;

public final class ColorChannelListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Component index, fixed per seek bar; every value above 2 acts as blue.
     */
    public final int channel;
    public final ColorPickerDialog picker;

    public ColorChannelListener(ColorPickerDialog colorPickerDialog, int i) {
        this.channel = i;
        this.picker = colorPickerDialog;
    }

    private final void onAlphaTrackingStarted(SeekBar seekBar) {}

    private final void onRedTrackingStarted(SeekBar seekBar) {}

    private final void onGreenTrackingStarted(SeekBar seekBar) {}

    private final void onBlueTrackingStarted(SeekBar seekBar) {}

    private final void onAlphaTrackingStopped(SeekBar seekBar) {}

    private final void onRedTrackingStopped(SeekBar seekBar) {}

    private final void onGreenTrackingStopped(SeekBar seekBar) {}

    private final void onBlueTrackingStopped(SeekBar seekBar) {}

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        ColorPickerDialog colorPickerDialog = this.picker;
        switch (this.channel) {
            // For example, progress 55 gives alpha 200, while red, green and blue are re-read from
            // the current color and stay unchanged.
            case 0: {
                int[] presetColors = ColorPickerDialog.presetColors;
                // The alpha bar is inverted: the further right, the more transparent.
                ColorPickerDialog.setColor(colorPickerDialog, Color.argb(255 - i, Color.red(colorPickerDialog.getColor()), Color.green(colorPickerDialog.getColor()), Color.blue(colorPickerDialog.getColor())));
                colorPickerDialog.updateControls(colorPickerDialog.excludedView, false);
                // updateControls skips excludedView; clearing it right after means the next change
                // refreshes every control again.
                colorPickerDialog.excludedView = null;
                return;
            }
            case 1: {
                int[] presetColors = ColorPickerDialog.presetColors;
                // Progress is used directly as the red value, so the bar's range must stay within
                // 0..255; for 0x80102030 and progress 255 the new color is 0x80FF2030.
                ColorPickerDialog.setColor(colorPickerDialog, Color.argb(Color.alpha(colorPickerDialog.getColor()), i, Color.green(colorPickerDialog.getColor()), Color.blue(colorPickerDialog.getColor())));
                colorPickerDialog.updateControls(colorPickerDialog.excludedView, false);
                colorPickerDialog.excludedView = null;
                return;
            }
            case 2: {
                int[] presetColors = ColorPickerDialog.presetColors;
                // Green follows the same pattern: alpha, red and blue come from the current color,
                // and only green takes the progress.
                ColorPickerDialog.setColor(colorPickerDialog, Color.argb(Color.alpha(colorPickerDialog.getColor()), Color.red(colorPickerDialog.getColor()), i, Color.blue(colorPickerDialog.getColor())));
                colorPickerDialog.updateControls(colorPickerDialog.excludedView, false);
                colorPickerDialog.excludedView = null;
                return;
            }
            default: {
                int[] presetColors = ColorPickerDialog.presetColors;
                ColorPickerDialog.setColor(colorPickerDialog, Color.argb(Color.alpha(colorPickerDialog.getColor()), Color.red(colorPickerDialog.getColor()), Color.green(colorPickerDialog.getColor()), i));
                colorPickerDialog.updateControls(colorPickerDialog.excludedView, false);
                colorPickerDialog.excludedView = null;
                return;
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No channel needs work when a drag starts or stops; both switches return for every value.
        switch (this.channel) {
            case 2:
            case 3:
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.channel) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return;
        }
    }
}
