/*
 * One click handler class serves the widget settings screen; the option fixed at construction
 * selects the action on the given TideActivityConfig. The actions open the tide map for the
 * widget's saved station, handle ad privacy consent, open search, close the screen, send a report
 * or review, or open a forum page. Others remove ads, expand option groups or restore colours.
 * Every branch returns right after its action.
 */
package unnamed;

import android.view.View;

import com.Galrarel.Map.R;
import com.galrarel.tide.TideActivityConfig;
import com.galrarel.tide.TideActivityMap;

public final class TideConfigClickListener implements View.OnClickListener {
    public final int option;
    public final TideActivityConfig config;

    public TideConfigClickListener(TideActivityConfig config, int i) {
        this.option = i;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        int i = this.option;
        TideActivityConfig tideActivityConfig = this.config;
        switch (i) {
            case 0: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                // StationManager supplies the station key saved for this widget id, and the same
                // id is passed to the map. Options 1 and 3 do exactly the same.
                TideActivityMap.startForWidget(tideActivityConfig.getContext(), StationManager.getInstance(tideActivityConfig).getWidgetStationKey(tideActivityConfig.getWidgetID(), tideActivityConfig), tideActivityConfig.getWidgetID());
                return;
            }
            case 1: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                TideActivityMap.startForWidget(tideActivityConfig.getContext(), StationManager.getInstance(tideActivityConfig).getWidgetStationKey(tideActivityConfig.getWidgetID(), tideActivityConfig), tideActivityConfig.getWidgetID());
                return;
            }
            case 2: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                // If there is no ads helper, or privacy settings are not shown, the
                // AdsPesronalised preference is set to 1 and the consent screen is requested. This
                // screen finishes only when that request returns true. Otherwise onShown is called
                // on the ads helper with this activity.
                if (tideActivityConfig.getBsvAds() == null || !tideActivityConfig.showPrivacySettings) {
                    PreferencesStorage.getInstance(tideActivityConfig).putLong("AdsPesronalised", 1L);
                    if (HostActivity.startActivityConsentIfNeeded(tideActivityConfig.getContext())) {
                        tideActivityConfig.finish();
                        return;
                    }
                    return;
                }
                tideActivityConfig.getBsvAds().onShown(tideActivityConfig);
                return;
            }
            case 3: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                TideActivityMap.startForWidget(tideActivityConfig.getContext(), StationManager.getInstance(tideActivityConfig).getWidgetStationKey(tideActivityConfig.getWidgetID(), tideActivityConfig), tideActivityConfig.getWidgetID());
                return;
            }
            case 4: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                ColorUtils.openSearch(tideActivityConfig);
                return;
            }
            case 5: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                ColorUtils.openSearch(tideActivityConfig);
                return;
            }
            case 6: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                tideActivityConfig.close();
                return;
            }
            case 7: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                // The report carries the fixed source label "From settings".
                AppContext.instance.sendReport(tideActivityConfig, "From settings");
                return;
            }
            case 8: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                tideActivityConfig.sendReview();
                return;
            }
            case 9: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                // The address comes from the Forum preference; when it is unset, a default chosen
                // by whether the locale is Russian is used.
                AgreementUtils.openUrl(tideActivityConfig.getContext(), PreferencesStorage.getInstance(tideActivityConfig).getString("Forum", AgreementUtils.isRussianLocale() ? "https://vk.com/exampleforum" : "https://www.facebook.com/exampleforum"));
                return;
            }
            case 10: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                tideActivityConfig.close();
                return;
            }
            case 11: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                tideActivityConfig.removeAds();
                return;
            }
            case 12: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                int[] headerIds = TideActivityConfig.headerColorIds;
                // Options 12 to 14 show a settings group through setVisibility, passing a
                // preference key, option id arrays and the image view id. Only the colour group
                // passes header ids, and only the sun/moon group passes location ids.
                this.config.setVisibility("OptionsColors", colorIds, null, headerIds, true, R.id.option_size_color_image);
                return;
            }
            case 13: {
                int[] unitIds = TideActivityConfig.unitOptionIds;
                this.config.setVisibility("OptionsUnits", unitIds, null, null, true, R.id.option_unit_group_image);
                return;
            }
            case 14: {
                int[] sunMoonIds = TideActivityConfig.sunMoonOptionIds;
                int[] locationIds = TideActivityConfig.locationOptionIds;
                this.config.setVisibility("OptionsSunMoon", sunMoonIds, locationIds, null, true, R.id.option_sun_group_image);
                return;
            }
            default: {
                int[] colorIds = TideActivityConfig.colorOptionIds;
                // Every option not listed above, including negative values, restores the colour
                // settings.
                tideActivityConfig.restoreColors();
                return;
            }
        }
    }
}
