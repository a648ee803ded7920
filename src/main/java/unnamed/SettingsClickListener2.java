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
        switch (actionId) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                builder.setSingleChoiceItems(OptionsBase.zoomLabels, OptionsBase.indexOfValue(host.owner.settings.getInt("ButtonSize", 100), OptionsBase.zoomPercents), new SingleChoiceListener(host, 6));
                builder.setTitle(R.string.id_ButtonSize);
                builder.create().show();
                break;
            }
            case 1: {
                AgreementUtils.openLink(host.getContext(), AgreementUtils.getAgreementLink(BaseActivity.getStaticThisOrMap()));
                break;
            }
            default: {
                AgreementUtils.openLink(host.getContext(), AgreementUtils.getPolicyLink(BaseActivity.getStaticThisOrMap()));
                break;
            }
        }

    };


}
