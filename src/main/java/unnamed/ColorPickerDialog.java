/*
 * A dialog for editing one colour setting, whose value is held in the color field while it is
 * open. setupViews loads the stored colour and wires four bars, preset swatches, and OK and
 * Cancel; bar listeners and swatches change color and call updateControls to keep the preview and
 * bars in step. OK writes color under the key for widgetId and settingsId, notifies the optional
 * callback and closes. The no-argument constructor copies the static last ids, so those must be
 * set before it is created.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

// Colour picker dialog: alpha, red, green and blue bars, preset swatches; OK stores the colour of a setting.
public final class ColorPickerDialog extends BaseDialog {
    public static final int[] presetColors = {0xFFFFFFFF, 0xFF000000, 0xFF808080, 0xFFFF0000, 0xFF00A000, 0xFF0070B4, 0xFFFFC000, 0x80000000};
    public static int lastWidgetId = 0;
    public static int lastSettingsId = 0;
    /**
     * The index order is alpha, red, green, blue; it must match both the values array in
     * updateControls and the channel passed to ColorChannelListener.
     */
    private static final int[] barIds = {com.Galrarel.Map.R.id.colorAlpha, com.Galrarel.Map.R.id.colorRed, com.Galrarel.Map.R.id.colorGreen, com.Galrarel.Map.R.id.colorBlue};

    public int mode = 0;
    public int widgetId;
    public int settingsId;
    public ColorSelectionCallback callback;
    public View excludedView;
    private int color;

    /**
     * The ids are copied once, so later changes to the static fields do not affect this dialog.
     */
    public ColorPickerDialog() {
        super();
        widgetId = lastWidgetId;
        settingsId = lastSettingsId;
    }

    /**
     * This constructor leaves widgetId and settingsId at 0.
     */
    public ColorPickerDialog(int layoutId) {
        super(layoutId);
    }

    public int getColor() {
        return color;
    }

    public static void setColor(ColorPickerDialog dialog, int color) {
        dialog.color = color;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Reloaded on every setup, replacing any value set earlier through setColor.
        color = PreferencesStorage.getInstance(getContext()).getColor(settingsId, getContext(), widgetId);
        for (int i = 0; i < barIds.length; i++)
            ((SeekBar) findView(barIds[i])).setOnSeekBarChangeListener(new ColorChannelListener(this, i));
        ViewGroup presets = (ViewGroup) findView(com.Galrarel.Map.R.id.colorPresets);
        for (int preset : presetColors) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(preset);
            swatch.setOnClickListener(v -> {
                color = preset;
                updateControls(null, true);
            });
            // With zero width and weight 1, the swatches share the row width equally.
            presets.addView(swatch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        findView(com.Galrarel.Map.R.id.colorOk).setOnClickListener(v -> {
            PreferencesStorage.getInstance(getContext()).putInt(
                    PreferencesStorage.colorKey(widgetId, settingsId, false, ColorUtils.isNightMode(null)), color);
            if (callback != null)
                callback.onColorSelected(color);
            dismiss();
        });
        findView(com.Galrarel.Map.R.id.colorCancel).setOnClickListener(v -> dismiss());
        updateControls(null, true);
    }

    // Shows the colour on the preview and the bars, all but the excluded view.
    public void updateControls(View excluded, boolean all) {
        findView(com.Galrarel.Map.R.id.colorPreview).setBackgroundColor(color);
        // The alpha bar is inverted: an opaque colour shows 0, and 0x80000000 has alpha 128, so
        // the bar shows 127.
        int[] values = {255 - Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < barIds.length; i++) {
            SeekBar bar = (SeekBar) findView(barIds[i]);
            // Skips the excluded bar and any bar already at its value; setProgress from code
            // reports fromUser false.
            if (bar != excluded && bar.getProgress() != values[i])
                bar.setProgress(values[i]);
        }
    }
}
