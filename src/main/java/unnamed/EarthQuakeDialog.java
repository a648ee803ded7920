package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.Galrarel.Map.R;

// Mode 0: the earthquakes of the map (dialog 22); mode 1: the version just installed (dialog 24).
public class EarthQuakeDialog extends OptionsBase {
    public EarthQuakeDialog(int mode, Activity activity) {
        super(activity);
        initDialog(R.layout.map_text, mode == 0 ? 22 : 24, mode == 0 ? getStringRes(R.string.id_EarthQuake) : AgreementUtils.getVersionName(activity));
        if (mode == 0) ((TextView) findViewById(R.id.IDText)).setText(CityListDialog.quakeText(settings, false));
    }
}
