/*
 * Fills an options dialog with up to twelve checkboxes for ten-day display items. The constructor
 * sets up the dialog and looks up each box, then onApply labels them. It then reads each box's
 * checked state from settings and attaches a CheckChangeListener with its own index. Indexes run
 * from 0 to 11, each used once: the graph-low, graph-high and ten-day boxes take 0 to 2, and the
 * others take 3 to 11 in order. A box missing from the layout is left null and skipped, and any
 * failure is logged.
 */
package unnamed;

import android.widget.CheckBox;

import com.Galrarel.Map.R;

public final class Options10DayDialog extends OptionsBase {
    public Options10DayDialog(android.app.Activity activity) {
        super(activity);
        try {
            initDialog(R.layout.options10day, 33, getStringRes(R.string.id_Options_0_105_32782));
            precipitationAmountBox = (CheckBox) findViewById(R.id.IDShowPrecipitationAmount);
            precipitationChanceBox = (CheckBox) findViewById(R.id.IDPrecipitationChance);
            iconBox = findViewById(R.id.IDShowIcon);
            moonBox = findViewById(R.id.IDShowMoon);
            windBox = findViewById(R.id.IDShowWind);
            geoMagneticBox = findViewById(R.id.IDShowGeoMagnetic);
            digitsBox = findViewById(R.id.IDShowDigits);
            graphLowBox = findViewById(R.id.IDShowGraphLow);
            graphHighBox = findViewById(R.id.IDShowGraphHigh);
            tenDayBox = findViewById(R.id.IDShow10day);
            uvBox = findViewById(R.id.IDShowUV);
            humidityBox = findViewById(R.id.IDShowHumidity);

            // Labels are set before the checked states; onApply skips null boxes on its own.
            onApply();

            if (precipitationAmountBox != null) {
                // The box is set before its listener is attached, so loading the stored value does
                // not fire the listener; the same order is used for every box below.
                precipitationAmountBox.setChecked(settings.options.getBoolean("PrecipitationAmount_0", true));
                precipitationAmountBox.setOnCheckedChangeListener(new CheckChangeListener(this, 3));
            }

            if (uvBox != null) {
                uvBox.setChecked(settings.isFlagSet("ShowUV", 0, true));
                uvBox.setOnCheckedChangeListener(new CheckChangeListener(this, 4));
            }

            if (humidityBox != null) {
                humidityBox.setChecked(settings.isHumidityShown(0));
                humidityBox.setOnCheckedChangeListener(new CheckChangeListener(this, 5));
            }

            if (precipitationChanceBox != null) {
                precipitationChanceBox.setChecked(settings.isPrecipitationChanceShown(0, true));
                precipitationChanceBox.setOnCheckedChangeListener(new CheckChangeListener(this, 6));
            }

            if (iconBox != null) {
                // If the key has no stored value, the default true leaves the box checked.
                iconBox.setChecked(settings.options.getBoolean("ShowIcon_0", true));
                iconBox.setOnCheckedChangeListener(new CheckChangeListener(this, 7));
            }

            if (moonBox != null) {
                moonBox.setChecked(settings.options.getBoolean("ShowMoon_0", true));
                moonBox.setOnCheckedChangeListener(new CheckChangeListener(this, 8));
            }

            if (windBox != null) {
                windBox.setChecked(settings.options.getBoolean("ShowWind_0", true));
                windBox.setOnCheckedChangeListener(new CheckChangeListener(this, 9));
            }

            if (geoMagneticBox != null) {
                geoMagneticBox.setChecked(settings.options.getBoolean("ShowGeoMagnetic_0", true));
                geoMagneticBox.setOnCheckedChangeListener(new CheckChangeListener(this, 10));
            }

            if (digitsBox != null) {
                digitsBox.setChecked(settings.isDigitsShown(0));
                digitsBox.setOnCheckedChangeListener(new CheckChangeListener(this, 11));
            }

            if (graphLowBox != null) {
                graphLowBox.setChecked(settings.options.getBoolean("ShowGraphLow_0", true));
                graphLowBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
            }

            if (graphHighBox != null) {
                graphHighBox.setChecked(settings.options.getBoolean("ShowGraphHigh_0", true));
                graphHighBox.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
            }

            if (tenDayBox != null) {
                // Checked only when the stored day count is above 5; for example, 10 gives checked
                // and 5 gives unchecked.
                tenDayBox.setChecked(settings.getDayNumber(0) <= 5 ? false : true);
                tenDayBox.setOnCheckedChangeListener(new CheckChangeListener(this, 2));
            }
        } catch (Throwable e) {
            // Boxes found before a failure keep their state, but later boxes get no value and no
            // listener.
            Logger3.error("options dilaog clock ", e);
        }
    }

    @Override
    public final void onApply() {
        try {
            if (precipitationAmountBox != null) precipitationAmountBox.setText(getStringRes(R.string.id_PrecipitationAmount));
            if (precipitationChanceBox != null) precipitationChanceBox.setText(AppState.context.getString(R.string.id_Chance_precipitation_0_0_319));
            if (iconBox != null) iconBox.setText(getStringRes(R.string.id_Icons__0_114_230).replace(':', ' '));
            if (moonBox != null) moonBox.setText(getStringRes(R.string.id_Moon_phase_0_0_418));
            if (windBox != null) windBox.setText(getStringRes(R.string.id_Wind_0_0_259));
            if (geoMagneticBox != null) geoMagneticBox.setText(getStringRes(R.string.id_geomagneticIndex));
            if (digitsBox != null) digitsBox.setText(getStringRes(R.string.id_Temperature_0_0_396));
            if (graphLowBox != null) graphLowBox.setText(getStringRes(R.string.id_GraphLow));
            if (graphHighBox != null) graphHighBox.setText(getStringRes(R.string.id_GraphHigh));
            if (tenDayBox != null) tenDayBox.setText(getStringRes(R.string.id_10dayView));
            if (uvBox != null) uvBox.setText(getStringRes(R.string.id_UV_0_0_236));
            if (humidityBox != null) humidityBox.setText(getStringRes(R.string.id_Humidity_0_0_226));
        } catch (Exception ex) {
        }
    }

    /**
     * Each box stays null when its id is absent from the layout, which is why every use checks for
     * null.
     */
    public CheckBox precipitationChanceBox = null;
    public CheckBox precipitationAmountBox = null;
    public CheckBox moonBox = null;
    public CheckBox iconBox = null;
    public CheckBox windBox = null;
    public CheckBox geoMagneticBox = null;
    public CheckBox digitsBox = null;
    public CheckBox graphHighBox = null;
    public CheckBox graphLowBox = null;
    public CheckBox tenDayBox = null;
    public CheckBox uvBox = null;
    public CheckBox humidityBox = null;
}
