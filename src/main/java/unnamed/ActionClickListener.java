package unnamed;

import android.view.View;

// Clicks in the app's dialogs: kind chooses the action; the about dialog's links and close (0 to 5).
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ActionClickListener(int kind) {
        this(null, kind);
    }

    public ActionClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        GalrarelActivity activity = GalrarelActivity.getStaticThis();
        switch (kind) {
            case 0:
                OptionsBase.removeDialogSafely(GalrarelActivity.DIALOG_ABOUT);
                return;
            case 1:
                WhatsNewDialog.create(activity, true);
                return;
            case 2:
                AgreementUtils.openUrl(view.getContext(), "market://details?id=com.Galrarel.WeatherClock");
                return;
            case 3:
                AgreementUtils.openUrl(view.getContext(), AgreementUtils.privacyPolicyUrl(view.getContext()));
                return;
            case 4:
                AgreementUtils.openUrl(view.getContext(), AgreementUtils.termsOfUseUrl(view.getContext()));
                return;
            case 5:
                AboutDialog.openUrl("https://weather-help.example/faq.aspx", true);
                return;
            default:
        }
    }
}
