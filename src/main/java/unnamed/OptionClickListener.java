package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final WeatherMapOptions owner;

    public OptionClickListener(WeatherMapOptions weatherMapOptions, int i) {
        this.option = i;
        this.owner = weatherMapOptions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WeatherMapOptions weatherMapOptions = this.owner;
        switch (this.option) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.zoomLabels;
                int[] values = OptionsBase.zoomPercents;
                int value = weatherMapOptions.settings.options.getInt("IconSize", 100);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 7));
                builder.create().show();
                break;
            }
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.colorLabels;
                int[] values = OptionsBase.colorValues;
                int value = weatherMapOptions.settings.getColorMode(0);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 8));
                builder.create().show();
                break;
            }
            case 2: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                AppSettingsProvider.loadChoices(weatherMapOptions.getContext());
                int mapIndex = OptionsBase.indexOfValue(weatherMapOptions.settings.getProviderIndex(0), AppSettingsProvider.choiceValues);
                SingleChoiceListener listener = new SingleChoiceListener(this, 9);
                builder.setSingleChoiceItems(AppSettingsProvider.choiceLabels, mapIndex, listener);
                builder.create().show();
                break;
            }
            case 3: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.sourceLabels;
                int[] values = OptionsBase.styleValues;
                int value = weatherMapOptions.settings.getStyle(0, 4);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 10));
                builder.create().show();
                break;
            }
            case 4: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                String[] labels = OptionsBase.airSourceLabels;
                int[] values = OptionsBase.sourceValues;
                int value = weatherMapOptions.settings.getAirSource();
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 11));
                builder.create().show();
                break;
            }
            case 5: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                String[] labels = ResourceUtils.radarClockLabels;
                int[] values = ResourceUtils.radarClockValues;
                int value = weatherMapOptions.settings.getRangedInt(0, 4, 1, "RadarClockType");
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 12));
                builder.create().show();
                break;
            }
            case 6:
                weatherMapOptions.settings.state.changed = true;
                OptionsBase.removeDialogSafely(34);
                OptionsBase.refreshDialog(41);
                break;
            case 7:
                weatherMapOptions.settings.state.changed = true;
                OptionsBase.removeDialogSafely(34);
                OptionsBase.refreshDialog(38);
                break;
            case 8: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.iconStyleLabels;
                int[] values = OptionsBase.optionIndexes;
                MapWidgetSettings settings = weatherMapOptions.settings;
                int value = settings.getThemeMapIndex(MapWidgetSettings.isSatelliteMapActive());
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 13));
                builder.create().show();
                break;
            }
            case 9: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                String[] labels = OptionsBase.tenPercentLabels;
                int[] values = OptionsBase.tenPercentValues;
                int value = weatherMapOptions.settings.getTransparency(0, 4);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 14));
                builder.create().show();
                break;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.sizeLabels;
                int[] values = OptionsBase.sizeValues;
                int value = weatherMapOptions.settings.getSize(0, false);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 15));
                builder.create().show();
                break;
            }
        }
    }
}
