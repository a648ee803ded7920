/*
 * Handles a row chosen in one of the radar map's single-choice option dialogs, with kind selecting
 * which setting the row index changes. Every branch reaches the options dialog through the
 * listener cast to RadarOptionClickListener and maps the row index through a fixed value table. It then
 * stores that value, raises the static WeatherUpdateThread.forceUpdate flag and closes the
 * dialog. Some branches also request a radar redraw.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class SettingsChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Must be a RadarOptionClickListener, because every branch casts it; any other listener throws
     * ClassCastException on the first click.
     */
    public final View.OnClickListener listener;
    public final int kind;

    public SettingsChoiceListener(View.OnClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:

                MapOptionsDialog options = ((RadarOptionClickListener) listener).optionsDialog;
                // The row index is used directly to index the lookup table, so the dialog's rows
                // must line up one to one with MAP_TYPE_INDEXES, or an out-of-range index throws.
                options.settings.setMainMapType(MapWidgetSettings.MAP_TYPE_INDEXES[which], options.getContext());


                WeatherUpdateThread.forceUpdate = true;


                options.onOkClicked(dialog);
                break;
            case 1:


                MapOptionsDialog options1 = ((RadarOptionClickListener) listener).optionsDialog;
                options1.settings.setIntOption(options1.getContext(), MapOptionsDialog.UPDATE_PERIOD_MINUTES[which], "UpdatePeriodMinutes1");
                LeadingRadarFlags.requestRedraw();
                LeadingRadarFlags.requestRedraw();
                WeatherUpdateThread.forceUpdate = true;


                options1.onOkClicked(dialog);
                break;
            case 2:

                MapOptionsDialog options2 = ((RadarOptionClickListener) listener).optionsDialog;
                options2.settings.setIntOption(options2.getContext(), MapOptionsDialog.PERIOD_COUNT_VALUES[which], "USARadarFramesCount");

                // Changing the frame count also disables RadarHighlight before the redraw is
                // requested.
                RadarHighlight.setEnabled(false);
                LeadingRadarFlags.requestRedraw();
                WeatherUpdateThread.forceUpdate = true;

                options2.onOkClicked(dialog);
                break;
            case 3:

                MapOptionsDialog options3 = ((RadarOptionClickListener) listener).optionsDialog;
                MapWidgetSettings settings3 = options3.settings;
                int animationValue = MapOptionsDialog.ANIMATION_VALUES[which];
                Context context3 = options3.getContext();
                // The value is saved only when it actually changes, so choosing the row that is
                // already current writes nothing.
                if (settings3.radarAnimation != animationValue) {
                    settings3.radarAnimation = animationValue;
                    settings3.saveOptions(context3, true);
                }

                WeatherUpdateThread.forceUpdate = true;

                options3.onOkClicked(dialog);
                break;
            case 4:

                MapOptionsDialog options4 = ((RadarOptionClickListener) listener).optionsDialog;
                options4.settings.setPrefixedInt(options4.getContext(), OptionsBase.percentSteps[which], options4.getRadarMode(), "USARadarTransparenceA");
                // If the cached value for the current radar mode is below the newly chosen
                // percentage, the second transparency option for that mode is reset to -1.
                if (options4.settings.getForecastRadarTransparency(0, options4.getRadarMode()) < OptionsBase.percentSteps[which]) {
                    options4.settings.setPrefixedInt(options4.getContext(), -1, options4.getRadarMode(), "USARadarTransparenceF");
                }

                WeatherUpdateThread.forceUpdate = true;

                options4.onOkClicked(dialog);
                break;
            case 5:

                MapOptionsDialog options5 = ((RadarOptionClickListener) listener).optionsDialog;
                options5.settings.setPrefixedInt(options5.getContext(), OptionsBase.percentSteps[which], options5.getRadarMode(), "USARadarTransparenceF");

                WeatherUpdateThread.forceUpdate = true;

                options5.onOkClicked(dialog);
                break;
            // Any kind outside 0 to 5 sets the weather map transparency from the ten-percent table
            // for the current radar mode.
            default:

                MapOptionsDialog options6 = ((RadarOptionClickListener) listener).optionsDialog;
                options6.settings.setWeatherMapTransparency(OptionsBase.percentSteps[which], options6.getContext(), options6.getRadarMode());

                WeatherUpdateThread.forceUpdate = true;

                options6.onOkClicked(dialog);
                break;
        }

    }
}
