/*
 * Handles the four seek bars that which selects. Bar 3 maps its position through STEP_DAYS_VALUES
 * to the archive step and applies it, but only on moves made by the user. The colour bars read all
 * three RGB bars on every change, so the preview always shows the combined colour.
 */
package unnamed;

import android.graphics.Color;
import android.widget.SeekBar;

import com.Galrarel.Map.R;

// The alert list's red (0), green (1) and blue (2) bars tint the colour preview; 3 is the archive's step bar.
public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    public final OptionsBase owner;
    public final int which;

    public SeekBarHandler(OptionsBase owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (which == 3) {
            if (fromUser) {
                // The progress is used as an index into STEP_DAYS_VALUES, so the bar's maximum
                // must stay within that array.
                owner.settings.setArchive365Step(MapOptionsDialog.STEP_DAYS_VALUES[progress], owner.getContext());
                owner.onApply();
            }
            return;
        }
        // All three bars are read instead of using progress; for example, red 255, green 0 and
        // blue 0 gives pure red. The preview is skipped when its view is absent.
        int red = ((SeekBar) owner.findViewById(R.id.seekBarRed)).getProgress();
        int green = ((SeekBar) owner.findViewById(R.id.seekBarGreen)).getProgress();
        int blue = ((SeekBar) owner.findViewById(R.id.seekBarBlue)).getProgress();
        if (owner.findViewById(R.id.IDTextPreView) != null) owner.findViewById(R.id.IDTextPreView).setBackgroundColor(Color.rgb(red, green, blue));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
