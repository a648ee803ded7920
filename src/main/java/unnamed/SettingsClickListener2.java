/*
 * Click handler for settings whose action is fixed by the id given at construction. Id 0 opens a
 * single-choice dialog for button size. Id 1 opens the terms of use page, and any other id opens
 * the privacy policy page; both URLs are built from the current activity or map.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.Galrarel.Map.R;

public final class SettingsClickListener2 implements View.OnClickListener{
    public final int actionId;
    public final WeatherMapOptions host;

    public SettingsClickListener2(WeatherMapOptions host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Any id other than 0 or 1, including negative ids, falls through to the privacy policy.
        switch (actionId) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                // The checked item is found by looking up the stored ButtonSize value, which
                // defaults to 100 when unset, among the scale percents. A picked item is handled
                // by a listener created with code 6.
                builder.setSingleChoiceItems(OptionsBase.scalePercentLabels, OptionsBase.indexOfValue(host.settings.options.getInt("ButtonSize", 100), OptionsBase.scalePercents), new SingleChoiceListener(host, 6));
                builder.setTitle(R.string.id_ButtonSize);
                builder.create().show();
                break;
            }
            case 1: {
                AgreementUtils.openUrl(host.getContext(), AgreementUtils.termsOfUseUrl(GalrarelActivity.getStaticThisOrMap()));
                break;
            }
            default: {
                AgreementUtils.openUrl(host.getContext(), AgreementUtils.privacyPolicyUrl(GalrarelActivity.getStaticThisOrMap()));
                break;
            }
        }

    };


}
