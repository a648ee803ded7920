package unnamed;

import android.view.View;

// The colour page of the options: each row's colour and ">>>" open the colour picker; 10 restores the default colours.
public final class WidgetCreateHolder implements View.OnClickListener {
    // colour index (as in MapWidgetSettings.getColorLabel) opened by each action
    public static final int[] colorIndexes = {8, 9, 10, 11, 12, 16, 17, 14, 1, 2, 0, 3, 6, 5, 4, 7, 8, 9, 10, 11, 12, 14, 16, 17, 1, 2, 3, 6, 5};
    public static final String[] defaultColorKeys = {"BkColorTop0", "BkColorBottom0", "widgetSecondColor_0", "widgetMinuteColor_0",
            "widgetHourColor_0", "BarometerColor0", "BarometerColorAlert0", "ColorTempZero0", "ColorTempAboveZero0", "ColorTempBelowZero0",
            "ColorAlert0", "BorderColor_0", "ColorMenu0", "ColorClock0", "ColorSunRise0", "ColorSunSet0"};
    public final MapOptionsDialog dialog;
    public final int action;

    public WidgetCreateHolder(MapOptionsDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action != 10) {
            MapOptionsDialog.FoneColorPress(dialog, colorIndexes[action]);
            return;
        }
        MapWidgetSettings settings = dialog.settings;
        for (String key : defaultColorKeys) {
            settings.options.map.remove(key);
        }
        settings.refreshWidgets(dialog.getContext(), true);
        dialog.onApply();
    }
}
