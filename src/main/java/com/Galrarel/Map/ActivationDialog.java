package com.Galrarel.Map;

import android.app.AlertDialog;

import unnamed.AppInfo;
import unnamed.MapWidgetSettings;

// The clock screen's about / buy-or-activate dialog: the version and the licence state; it unlocks nothing.
public class ActivationDialog extends AlertDialog {
    public ActivationDialog(BaseActivity activity) {
        super(activity);
        MapWidgetSettings settings = activity.getSettings();
        setTitle(activity.getResourceText(settings.isLimitedMode() ? R.string.id_Buy_or_Activate_code_0_105_32770 : R.string.id_About_0_105_32784));
        setMessage(activity.getResourceText(R.string.id_Version) + ": " + AppInfo.getVersionName(activity) + "\n" + settings.statusText);
        setButton(BUTTON_POSITIVE, activity.getResourceText(R.string.id_Ok_0_0_108), (OnClickListener) null);
    }
}
