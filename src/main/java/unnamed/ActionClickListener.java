/*
 * Runs one fixed action per click, chosen by the kind given at construction. Kinds 0 to 5 close
 * the about dialog or open pages and the what's-new dialog. Kind 6 closes the alert dialog of the
 * owner's activity, and 9 and 12 send a diagnostic report. Kinds 13 to 28 rebuild and show a
 * dialog through showDialog. Kinds with no case, such as 7, 8, 19 or 25, do nothing.
 */
package unnamed;

import android.view.View;

// Clicks in the app's dialogs: kind chooses the action; the about dialog's links and close (0 to 5),
// the options rows that open a further dialog of the same activity (13 to 28) and the report rows.
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Kinds 6 and 13 to 28 cast this to a Dialog and use its owner activity, so they need the
     * two-argument constructor with a dialog that has one.
     */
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
        // This is fetched before the switch; kind 1 uses it, and the report falls back to it.
        GalrarelActivity activity = GalrarelActivity.getStaticThis();
        switch (kind) {
            case 0:
                OptionsBase.removeDialogSafely(GalrarelActivity.DIALOG_ABOUT);
                return;
            case 1:
                WhatsNewDialog.create(activity, true);
                return;
            case 2:
                // This is not an http address, so AgreementUtils hands it to the system's view
                // action.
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
            case 6:
                ((android.app.Dialog) owner).getOwnerActivity().removeDialog(GalrarelActivity.DIALOG_ALERT);
                return;
            case 9:
            case 12:
                // With no owner, the report goes through the app's current main activity.
                Logger3.sendDiagnosticReport(owner == null ? activity : ((android.app.Dialog) owner).getOwnerActivity(), "options", true);
                return;
            case 13:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_ALERT);
                return;
            case 14:
                showDialog(GalrarelActivity.DIALOG_ABOUT);
                return;
            case 15:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_UNIT);
                return;
            case 16:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_CONNECTION);
                return;
            case 17:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_CLOCK);
                return;
            case 18:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_EARTH_QUAKE);
                return;
            case 20:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_RADAR);
                return;
            case 23:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_10_DAY);
                return;
            case 24:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_COLORS);
                return;
            case 27:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_MAP_QUAKE);
                return;
            case 28:
                showDialog(GalrarelActivity.DIALOG_OPTIONS_ALERT_MAP);
                return;
            default:
        }
    }

    // Opens the dialog in the activity that owns the clicked dialog (the map or the full-screen forecast)
    private void showDialog(int id) {
        // Removing first discards the dialog the activity cached for this id, so showDialog calls
        // onCreateDialog again and builds the dialog fresh instead of reusing the old one.
        android.app.Activity host = ((android.app.Dialog) owner).getOwnerActivity();
        host.removeDialog(id);
        host.showDialog(id);
    }
}
