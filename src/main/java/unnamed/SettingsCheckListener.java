/*
 * Handles every check box of the owner fragment through one listener class, where the action code
 * chosen at construction decides which MapWidgetSettings option the new checked state writes. Most
 * cases read the owner's settings and context at event time, then either call a settings setter or
 * change a field or option and save. Several cases save only when the value actually changed, so
 * toggling back to the stored state causes no write.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.Galrarel.Map.R;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch in onCheckedChanged. Values 0 to 13 have their own case, and any other
     * value falls to the BarometerEx default.
     */
    public final int action;
    public final DisplayDialogFragment owner;

    public SettingsCheckListener(DisplayDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton cbButton, boolean bIsChecked) {
        switch (action) {
            case 0: {
                MapWidgetSettings settings = owner.settings;
                Context context = owner.getContext();
                // Compares first, so saveOptions runs only when loaded actually flips.
                if (settings.loaded != bIsChecked) {
                    settings.loaded = bIsChecked;
                    settings.saveOptions(context, true);
                }

                return;
            }
            case 1: {
                owner.settings.setEnableAlert(owner.getContext(), bIsChecked);
                WeatherUpdateThread.widgetUpdateJustNow = true;
                return;
            }
            case 2: {
                MapWidgetSettings settings = owner.settings;
                // Acts only when the new state differs from isLargeScreen. displaySizeMode becomes
                // 1 when checked and 0 otherwise, and the same state is copied into the
                // ShowCurrentConditionsin10Day preference before saving.
                if (settings.isLargeScreen() != bIsChecked) {
                    Context context = owner.getContext();
                    if (bIsChecked != settings.isLargeScreen()) {
                        settings.displaySizeMode = bIsChecked ? 1 : 0;
                        settings.setPreference(context, "ShowCurrentConditionsin10Day", bIsChecked);
                        settings.saveOptions(context, true);
                    }

                    // Re-syncs the related IDShowCurrentConditionsin10Day check box with the value
                    // now held in the options.
                    cbButton = (CheckBox) owner.findViewById(R.id.IDShowCurrentConditionsin10Day);
                    boolean local = settings.isLargeScreen();
                    cbButton.setChecked(settings.options.getBoolean("ShowCurrentConditionsin10Day", local));
                    settings.refreshCurrentConditions();
                    return;
                }

                return;
            }
            case 3: {
                MapWidgetSettings settings = owner.settings;
                settings.setPreference(owner.getContext(), "ShowCurrentConditionsin10Day", bIsChecked);
                settings.refreshCurrentConditions();
                return;
            }
            case 4: {
                owner.settings.setPreference(owner.getContext(), "DisableClick", bIsChecked);
                return;
            }
            case 5: {
                owner.settings.setPrefixedBoolean(0, owner.getContext(), "SmallIcons", bIsChecked);
                return;
            }
            case 6: {
                MapWidgetSettings settings = owner.settings;
                Context context = owner.getContext();
                // The key is built by concatenation, so it is always "FeelLiks_0".
                settings.options.putBoolean("FeelLiks_" + 0, bIsChecked);
                settings.saveOptions(context, true);
                return;
            }
            case 7: {
                MapWidgetSettings settings = owner.settings;
                Context context = owner.getContext();
                // saveOptions runs only when putBoolean returns true.
                if (settings.options.setBoolean("AutoUnloadApp", bIsChecked)) {
                    settings.saveOptions(context, true);
                }

                return;
            }
            case 8: {
                MapWidgetSettings settings = owner.settings;
                Context context = owner.getContext();
                // The comparison is against isForecastEnabled, while the write goes to
                // extendedDescription as 1 or 0.
                if (bIsChecked != settings.isForecastEnabled()) {
                    settings.extendedDescription = bIsChecked ? 1 : 0;
                    settings.saveOptions(context, true);
                }

                return;
            }
            case 9: {
                owner.settings.setPreference(owner.getContext(), "ShowDescriptionDay", bIsChecked);
                return;
            }
            case 10: {
                owner.settings.setPreference(owner.getContext(), "EnableGoogleMap", bIsChecked);
                return;
            }
            case 11: {
                MapWidgetSettings settings = owner.settings;
                Context context = owner.getContext();
                PreferencesStorage p = settings.options;
                p.putBoolean("Signature", bIsChecked);
                // Unlike the other cases, this saves straight through Preferences.save with false
                // as its flag, and skips saving when the fragment has no context.
                if (context != null) {
                    p.save(context, false);
                }

                return;
            }
            case 12: {
                owner.settings.setPrefixedBoolean(0, owner.getContext(), "AlarmClock", bIsChecked);
                return;
            }
            case 13: {
                MapWidgetSettings settings = owner.settings;
                Context context = owner.getContext();
                if (settings.metar != bIsChecked) {
                    settings.metar = bIsChecked;
                    settings.saveOptions(context, true);
                }

                return;
            }
            // Covers action 14 and every other code without its own case.
            default: {
                owner.settings.setPreference(owner.getContext(), "BarometerEx", bIsChecked);
            }
        }

    }
}
