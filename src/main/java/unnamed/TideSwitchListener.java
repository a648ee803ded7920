/*
 * Handles one settings toggle for the tide screen: the index fixed at construction picks which
 * boolean preference receives the new checked state. Most cases then call saveOptions on the
 * TideActivityConfig; the LocationSightVisibility case only writes, and logs a failure as a
 * warning. App-wide keys go through PreferencesStorage, while the Header, SettingsButton
 * and RefreshButton keys are made per widget by suffixing the widget id, so each widget keeps its
 * own value.
 */
package unnamed;

import android.widget.CompoundButton;

import com.galrarel.tide.TideActivityConfig;

public final class TideSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the preference; 0 to 7 map to fixed keys and every other value falls through to
     * SunSet.
     */
    public final int index;
    public final TideActivityConfig config;

    public TideSwitchListener(TideActivityConfig tideActivityConfig, int i) {
        this.index = i;
        this.config = tideActivityConfig;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.index) {
            case 0: {
                int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                PreferencesStorage.getInstance(this.config.getContext()).putBoolean("MoonRise", z);
                this.config.saveOptions();
                break;
            }
            case 1: {
                int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                PreferencesStorage.getInstance(this.config.getContext()).putBoolean("MoonSet", z);
                this.config.saveOptions();
                break;
            }
            case 2: {
                int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                PreferencesStorage preferences = PreferencesStorage.getInstance(this.config.getContext());
                // The same toggle writes a different key for a widget than for the app, so the two
                // keep separate settings.
                String str = this.config.isWidget() ? "ShowTideNowWidget" : "ShowTideNowApp";
                preferences.putBoolean(str, z);
                this.config.saveOptions();
                break;
            }
            case 3: {
                int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                PreferencesStorage preferences = PreferencesStorage.getInstance(this.config.getContext());
                int widgetID = this.config.getWidgetID();
                preferences.getClass();
                // Example: widget 12 stores under suffixWithId(12, "Header"), leaving other
                // widgets' header settings untouched.
                preferences.putBoolean(PreferencesStorage.suffixWithId(widgetID, "Header"), z);
                this.config.saveOptions();
                break;
            }
            case 4: {
                int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                // Only this case catches write failures, and it skips saveOptions.
                try {
                    PreferencesStorage.getInstance(this.config.getContext()).putBoolean("LocationSightVisibility", z);
                } catch (Throwable th) {
                    Logger4.logWarning(this.config.getContext(), this.config.getBsvTag(), "onItemSelected map_type", th);
                }
                break;
            }
            case 5: {
                int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                PreferencesStorage preferences = PreferencesStorage.getInstance(this.config.getContext());
                int widgetID = this.config.getWidgetID();
                preferences.getClass();
                preferences.putBoolean(PreferencesStorage.suffixWithId(widgetID, "SettingsButton"), z);
                this.config.saveOptions();
                break;
            }
            case 6: {
                int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                PreferencesStorage preferences = PreferencesStorage.getInstance(this.config.getContext());
                int widgetID = this.config.getWidgetID();
                preferences.getClass();
                preferences.putBoolean(PreferencesStorage.suffixWithId(widgetID, "RefreshButton"), z);
                this.config.saveOptions();
                break;
            }
            case 7: {
                int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                PreferencesStorage.getInstance(this.config.getContext()).putBoolean("SunRise", z);
                this.config.saveOptions();
                break;
            }
            default: {
                // Index 8 and any unexpected index end up writing SunSet.
                int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                PreferencesStorage.getInstance(this.config.getContext()).putBoolean("SunSet", z);
                this.config.saveOptions();
                break;
            }
        }
    }
}
