/*
 * While the user drags a bar, it replaces one channel of the dialog's selected colour and keeps
 * alpha and the other two channels. For example, 0xFF102030 with channel 1 at progress 200 gives
 * argb(255, 0x10, 200, 0x30). A channel outside 0 to 2 resubmits the colour unchanged.
 */
package unnamed;

import android.graphics.Color;
import android.widget.SeekBar;

// The colour editor's red (0), green (1) and blue (2) bars set that part of the edited colour.
public final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MapOptionsDialog dialog;
    public final int channel;

    public ColorSeekBarListener(MapOptionsDialog dialog, int channel) {
        this.dialog = dialog;
        this.channel = channel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores progress set from code, so updating the bars does not feed back into the colour.
        if (!fromUser) {
            return;
        }
        int color = dialog.getSelectedColor();
        int red = channel == 0 ? progress : Color.red(color);
        int green = channel == 1 ? progress : Color.green(color);
        int blue = channel == 2 ? progress : Color.blue(color);
        MapOptionsDialog.FoneColorSelect(dialog, Color.argb(Color.alpha(color), red, green, blue));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
