package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

// The update schedule's time pickers: 0 sets the time before which, 1 the time after which no update runs.
public final class SettingsTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final SelectOptionsDialog dialog;
    public final int which;

    public SettingsTimeListener(SelectOptionsDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        MapWidgetSettings settings = dialog.settings;
        if (which == 0) {
            settings.minuteEndOfDay = hourOfDay * 60 + minute;
        } else {
            settings.minuteOfDayLimit = hourOfDay * 60 + minute;
        }
        settings.saveOptions(dialog.getContext(), true);
        dialog.onApply();
    }
}
