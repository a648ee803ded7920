/*
 * Writes one widget update setting when a switch in SelectOptionsDialog is toggled; which picks
 * the setting. Values go into the settings' PreferencesStorage and are saved with the dialog's context.
 * Only the three repeat intervals then call dialog.onApply.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

public final class SwitchSettingListener implements CompoundButton.OnCheckedChangeListener {
    public final int which;
    public final SelectOptionsDialog dialog;

    public SwitchSettingListener(final SelectOptionsDialog dialog, final int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        final int which = this.which;
        // Interval used by the three repeat cases: 10 when checked, 0 when not; a check that follows a pick in the
        // row's list (onApply ticks the row) keeps the minutes picked.
        int n = 10;
        final SelectOptionsDialog dialog = this.dialog;
        switch (which) {
            case 0: {
                final MapWidgetSettings settings = dialog.settings;
                if (!isChecked) {
                    n = 0;
                } else if (settings.options.getInt("NeedUpdateRepeatOnStartMin", 0) > 0) {
                    return;
                }
                final Context context = dialog.getContext();
                final PreferencesStorage options = settings.options;
                // Saved unconditionally, whatever setInt returns.
                options.setInt(n, "NeedUpdateRepeatOnStartMin");
                options.save(context, false);
                dialog.onApply();
                return;
            }
            case 1: {
                final MapWidgetSettings settings2 = dialog.settings;
                if (!isChecked) {
                    n = 0;
                } else if (settings2.options.getInt("NeedUpdateRepeatOnUlockMin", 0) > 0) {
                    return;
                }
                final Context context = dialog.getContext();
                final PreferencesStorage options = settings2.options;
                options.setInt(n, "NeedUpdateRepeatOnUlockMin");
                options.save(context, false);
                dialog.onApply();
                return;
            }
            case 2: {
                final MapWidgetSettings settings3 = dialog.settings;
                int n2;
                // The delay is 15 when checked, 0 when not; it is saved only when setInt returns
                // true, and onApply is not called.
                if (isChecked) {
                    n2 = 15;
                } else {
                    n2 = 0;
                }
                final Context context = dialog.getContext();
                final PreferencesStorage options = settings3.options;
                if (options.setInt(n2, "NeedUpdateDelay")) {
                    options.save(context, false);
                }
                return;
            }
            case 3:
                // Persistence here is left to MapWidgetSettings.setBoolean.
                dialog.settings.setPreference(dialog.getContext(), "DisableUpdateWhenScreenIsOff", isChecked);
                return;
            case 4: {
                final MapWidgetSettings settings5 = dialog.settings;
                final Context context = dialog.getContext();
                final PreferencesStorage options = settings5.options;
                // Saved only when setBoolean returns true.
                if (options.setBoolean("DisableUpdateIfInternetOff", isChecked)) {
                    options.save(context, false);
                }
                return;
            }
            // Any which other than 0 to 4 sets the interval for the key as spelled.
            default: {
                final MapWidgetSettings settings4 = dialog.settings;
                if (!isChecked) {
                    n = 0;
                } else if (settings4.options.getInt("NeedUpdateRepeatOnUnInternetMin", 0) > 0) {
                    return;
                }
                final Context context = dialog.getContext();
                final PreferencesStorage options = settings4.options;
                options.setInt(n, "NeedUpdateRepeatOnUnInternetMin");
                options.save(context, false);
                dialog.onApply();
                return;
            }
        }
    }
}
