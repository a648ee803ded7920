/*
 * One View.OnClickListener serves many buttons. The constructor stores an owner object and an
 * integer kind, and onClick switches on kind, casts owner to the dialog or holder type that case
 * expects, and runs that button's action; a kind with no case does nothing. Cases 5, 6, 12 and 13
 * pass this dispatcher into a new DialogClickListener or SingleChoiceListener with a further kind
 * code, so the follow-up dialog's choice comes back through this object and its owner. Cases 1, 5
 * and 6 log any Throwable under a tag, and case 11 drops any Exception silently.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick; it must agree with the runtime type of owner, or the cast in
     * that branch throws ClassCastException on click.
     */
    public final int kind;
    public final Object owner;

    public ClickDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 1:
                MapWidgetSettings aboutSettings = ((AboutDialog) owner).settings;
                // Without a current activity the click is ignored.
                Context aboutContext = GalrarelActivity.getStaticThis();
                if (aboutContext != null) {
                    try {
                        // getClass() throws NullPointerException if settings is null, and the
                        // catch below logs it, so the click ends with no action.
                        aboutSettings.getClass();
                        PreferencesStorage storage = PreferencesStorage.getInstance(null);
                        // When the storage reports a purchase for the three true flags, the store
                        // page opens; otherwise the billing dialog is shown over whatever
                        // getStaticThisOrMap returns.
                        if (storage.isPurchasedWith(true, true, true)) {
                            aboutSettings.getClass();
                            aboutContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.radar")));
                        } else {
                            AppContext.instance.getBilling(null).showBillingDialog(GalrarelActivity.getStaticThisOrMap());
                        }
                    } catch (Throwable error) {
                        // Any failure is logged here, including ActivityNotFoundException from
                        // startActivity when no app can open the market URI.
                        Logger3.logException("IDReportError", error);
                    }
                }
                return;
            case 3:
                // Toggles the start drawer unless its lock mode keeps it open or closed
                DrawerLayout drawerLayout = ((DrawerHolder) owner).drawerLayout;
                int lockMode = drawerLayout.h(Gravity.START);
                View drawer = drawerLayout.f(Gravity.START);
                // The close branch needs a drawer view for which o reports true and a lockMode
                // other than 2; otherwise the drawer opens unless lockMode is 1. For example, with
                // o true and lockMode 2 the first test fails and, since 2 is not 1, openDrawer
                // runs.
                if ((drawer != null ? DrawerLayout.o(drawer) : false) && lockMode != 2) {
                    drawerLayout.closeDrawer(Gravity.START);
                }else if (lockMode != 1) {
                    drawerLayout.openDrawer(Gravity.START);
                }
                return;
            case 5:
                ErrorDialog errorDialog = (ErrorDialog) owner;
                MapWidgetSettings errorSettings = errorDialog.settings;
                try {
                    // If memoryError is false the click does nothing.
                    if (errorDialog.memoryError) {
                        // Dialog 44 is removed before the confirmation is built.
                        OptionsBase.removeDialogSafely(44);
                        AlertDialog.Builder errorBuilder = new AlertDialog.Builder(errorDialog.getContext());
                        errorBuilder.setMessage(errorDialog.getString(R.string.id_ErrorMemory4))
                                .setCancelable(true);
                        errorSettings.getClass();
                        // Yes routes back through DialogClickListener kind 6 holding this
                        // dispatcher, and No goes to ButtonCallback kind 1.
                        errorBuilder.setPositiveButton(MapWidgetSettings.resources.getString(R.string.id_Yes), new DialogClickListener(this, 6));
                        errorSettings.getClass();
                        errorBuilder.setNegativeButton(MapWidgetSettings.resources.getString(R.string.id_No), new ButtonCallback(1));
                        errorBuilder.show();
                    }
                } catch (Throwable error) {
                    Logger3.logException("DialogError finish", error);
                }
                return;
            case 6:
                CityListDialog cityListDialog = (CityListDialog) owner;
                try {
                    GalrarelActivity currentActivity = GalrarelActivity.getStaticThis();
                    AlertDialog.Builder magnitudeBuilder = new AlertDialog.Builder(cityListDialog.getContext());
                    // The checked row is the index of the stored minimum magnitude within
                    // EARTHQUAKE_MAGNITUDE_VALUES, shown with the matching
                    // EARTHQUAKE_MAGNITUDE_LABELS; a pick is handled by DialogClickListener kind
                    // 7.
                    magnitudeBuilder.setSingleChoiceItems(MapOptionsDialog.EARTHQUAKE_MAGNITUDE_LABELS, OptionsBase.indexOfValue(cityListDialog.settings.getEarthQuakeMagnitudeMin(0), MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES), new DialogClickListener(this, 7));
                    AlertDialog magnitudeDialog = magnitudeBuilder.create();
                    magnitudeDialog.show();
                    // The city list dialog is attached to the current activity only after the
                    // magnitude chooser is shown.
                    cityListDialog.attach(currentActivity);
                } catch (Throwable error) {
                    Logger3.logException("EarthQuakeListDialog onClick cityName ", error);
                }
                return;
            case 10:
                android.app.Activity staticThis = ((DisplayDialogFragment) owner).getOwnerActivity(); // the Options' own activity
                if (staticThis != null) {
                    // Dialog 19 is removed first, then the unsupported-widget message is toasted
                    // on the same activity.
                    staticThis.removeDialog(19);
                    DisplayDialogFragment displayDialog = (DisplayDialogFragment) owner;
                    displayDialog.settings.getClass();
                    Toast.makeText(staticThis, MapWidgetSettings.resources.getString(R.string.id_WidgetNotSupported), Toast.LENGTH_LONG).show();
                }
                return;
            case 11:
                MapOptionsDialog optionsDialog = (MapOptionsDialog) owner;
                MapWidgetSettings optionsSettings = optionsDialog.settings;
                try {
                    optionsDialog.stopRingtone(); // the dialog's OK, as OptionsClickListener 1
                    optionsDialog.onOkClicked(optionsDialog);
                    // Each filter is trimmed and written with its own saveOptions call, so the
                    // include filter is already saved if reading the exclude field fails; blank
                    // text is stored as an empty string.
                    EditText filterEdit = ((EditText)optionsDialog.findViewById(R.id.editTextAlertInclude));
                    String filter = filterEdit.getText().toString().trim();

                    Context filterContext = optionsDialog.getContext();
                    optionsSettings.options.putString("AlertFilterInclude", filter);
                    optionsSettings.saveOptions(filterContext, true);

                    filterEdit = ((EditText)optionsDialog.findViewById(R.id.editTextAlertExclude));
                    filter = filterEdit.getText().toString().trim();
                    filterContext = optionsDialog.getContext();
                    optionsSettings.options.putString("AlertFilterExclude", filter);
                    optionsSettings.saveOptions(filterContext, true);


                    ArrayList<CityWeatherForecast> cities = optionsSettings.cities;

                    // Alerts are refreshed for every city only after both filter strings are
                    // stored.
                    for(CityWeatherForecast city : cities){

                        city.refreshAlerts();
                    }

                    // The flag is set before refreshCurrentConditions runs.
                    WeatherUpdateThread.widgetUpdateJustNow = true;
                    optionsSettings.refreshCurrentConditions(); // the full-screen forecast's alert sign counted again
                    // mode is used as a dialog id; zero or a negative value leaves the dialog in
                    // place.
                    if(optionsDialog.mode > 0)
                        OptionsBase.removeDialogSafely(optionsDialog.mode);
                } catch (Exception ignored) {

                }
                return;
            case 12:
                MapOptionsDialog magnitudeOptions = (MapOptionsDialog) owner;
                AlertDialog.Builder magnitudeChoice = new AlertDialog.Builder(magnitudeOptions.getContext());
                // Same list and preselection as case 6, but the choice goes to
                // SingleChoiceListener kind 16 and nothing is attached afterwards.
                magnitudeChoice.setSingleChoiceItems(MapOptionsDialog.EARTHQUAKE_MAGNITUDE_LABELS, OptionsBase.indexOfValue(magnitudeOptions.settings.getEarthQuakeMagnitudeMin(0), MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES), new SingleChoiceListener(this, 16));
                magnitudeChoice.create().show();
                return;
            case 13:
                MapOptionsDialog flashOptions = (MapOptionsDialog) owner;
                AlertDialog.Builder flashChoice = new AlertDialog.Builder(flashOptions.getContext());
                // Offers updateLabels with the row whose value in updateIntervals equals the int
                // read for key MapFlashDurationSec, with 600 passed to the getter; a pick goes to
                // SingleChoiceListener kind 17.
                flashChoice.setSingleChoiceItems(OptionsBase.updateLabels, OptionsBase.indexOfValue(flashOptions.settings.getIndexedInt(0, 600, "MapFlashDurationSec"), OptionsBase.updateIntervals), new SingleChoiceListener(this, 17));
                flashChoice.create().show();
                return;
        }
    }
}
