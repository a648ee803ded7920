package unnamed;

import android.widget.CompoundButton;

// The units dialog's boxes: 0 server time correction, 1 day before month, 2 wind arrows rotated, 3 low before high.
public final class UnitsOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final String[] keys = {"GMTMinutesErrorEnabled1", "DayBeforeDate", "WindRotate", "TempLowBeforeHi"};
    public final SelectOptionsDialog dialog;
    public final int which;

    public UnitsOptionCheckListener(SelectOptionsDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        dialog.settings.setPreference(dialog.getContext(), keys[which], isChecked);
        dialog.markSettingsChanged();
        WeatherUpdateThread.widgetUpdateJustNow = true; // the widgets drawn again, as the dialog's rows have them (it has no OK)
    }
}
