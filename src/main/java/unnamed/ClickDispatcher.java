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
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {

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
            case 0:
                CancellableDialog dialog = (CancellableDialog) owner;
                if (dialog.cancelable && dialog.isShowing() && dialog.shouldWindowCloseOnTouchOutside()) {
                    dialog.cancel();
                }
                return;
            case 1:
                MapWidgetSettings aboutSettings = ((AboutDialog) owner).settings;
                Context aboutContext = GalrarelActivity.getStaticThis();
                if (aboutContext != null) {
                    try {
                        aboutSettings.getClass();
                        PreferencesStorage storage = PreferencesStorage.getInstance(null);
                        if (storage.isPurchasedWith(true, true, true)) {
                            aboutSettings.getClass();
                            aboutContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.radar")));
                        } else {
                            AppContext.holder.get(null).open(GalrarelActivity.getStaticThisOrMap());
                        }
                    } catch (Throwable error) {
                        Logger3.logError("IDReportError", error);
                    }
                }
                return;
            case 2:
                ((Refreshable) owner).refresh();
                return;
            case 3:
                // Toggles the start drawer unless its lock mode keeps it open or closed
                DrawerLayout drawerLayout = ((DrawerHolder) owner).drawerLayout;
                int lockMode = drawerLayout.h(Gravity.START);
                View drawer = drawerLayout.f(Gravity.START);
                if ((drawer != null ? DrawerLayout.o(drawer) : false) && lockMode != 2) {
                    drawerLayout.closeDrawer(Gravity.START);
                }else if (lockMode != 1) {
                    drawerLayout.openDrawer(Gravity.START);
                }
                return;
            case 4:
                PopupHolder p = (PopupHolder) owner;
                Message message = view == p.anchor && p.message != null ? Message.obtain(p.message) : null;
                if (message != null) {
                    message.sendToTarget();
                }
                p.handler.obtainMessage(1, p.id).sendToTarget();
                return;
            case 5:
                ErrorDialog errorDialog = (ErrorDialog) owner;
                MapWidgetSettings errorSettings = errorDialog.settings;
                try {
                    if (errorDialog.memoryError) {
                        OptionsBase.removeDialogSafely(44);
                        AlertDialog.Builder errorBuilder = new AlertDialog.Builder(errorDialog.getContext());
                        errorBuilder.setMessage(errorDialog.getString(R.string.id_ErrorMemory4))
                                .setCancelable(true);
                        errorSettings.getClass();
                        errorBuilder.setPositiveButton(MapWidgetSettings.resources.getString(R.string.id_Yes), new DialogClickListener(this, 6));
                        errorSettings.getClass();
                        errorBuilder.setNegativeButton(MapWidgetSettings.resources.getString(R.string.id_No), new ButtonCallback(1));
                        errorBuilder.show();
                    }
                } catch (Throwable error) {
                    Logger3.logError("DialogError finish", error);
                }
                return;
            case 6:
                CityListDialog2 cityListDialog = (CityListDialog2) owner;
                try {
                    GalrarelActivity currentActivity = GalrarelActivity.getStaticThis();
                    AlertDialog.Builder magnitudeBuilder = new AlertDialog.Builder(cityListDialog.getContext());
                    magnitudeBuilder.setSingleChoiceItems(MapOptionsDialog.EARTHQUAKE_MAGNITUDE_LABELS, OptionsBase.indexOfValue(cityListDialog.settings.getIndex(0), MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES), new DialogClickListener(this, 7));
                    AlertDialog magnitudeDialog = magnitudeBuilder.create();
                    magnitudeDialog.show();
                    cityListDialog.attach(currentActivity);
                } catch (Throwable error) {
                    Logger3.logError("EarthQuakeListDialog onClick cityName ", error);
                }
                return;
            case 7:
                CalendarController calendar = (CalendarController) owner;
                int mode = calendar.mode;
                if (mode == 2) {
                    calendar.setMode(1);
                    calendar.dayView.announceForAccessibility(calendar.getString(R.string.mtrl_picker_toggled_to_day_selection));
                } else if (mode == 1) {
                    calendar.setMode(2);
                    calendar.yearView.announceForAccessibility(calendar.getString(R.string.mtrl_picker_toggled_to_year_selection));
                }
                return;
            case 8:
                MenuItemImpl barItem = ((NavigationBarItemView) view).getItemData();
                NavigationBarMenuView menuView = (NavigationBarMenuView) owner;
                boolean barHandled = menuView.N.delegate.performItemAction(barItem, menuView.M, 0);
                if (barItem != null && barItem.isCheckable() && (!barHandled || barItem.isChecked())) {
                    menuView.setCheckedItem(barItem);
                }
                return;
            case 9:
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                NavMenuPresenter presenter = (NavMenuPresenter) owner;
                NavMenuItemState itemState = presenter.selectedItem;
                if (itemState != null) {
                    itemState.updating = true;
                }
                MenuItemImpl navItem = itemView.getItemData();
                boolean updateNeeded = presenter.menu.performItemAction(navItem, presenter, 0);
                if (navItem != null && navItem.isCheckable() && updateNeeded) {
                    presenter.selectedItem.setCheckedItem(navItem);
                }else{
                    updateNeeded = false;
                }
                NavMenuItemState itemStateAfter = presenter.selectedItem;
                if (itemStateAfter != null) {
                    itemStateAfter.updating = false;
                }
                if (updateNeeded) {
                    presenter.updateMenu(false);
                }
                return;
            case 10:
                GalrarelActivity.removeDialog(GalrarelActivity.getStaticThis(), 19);
                if (GalrarelActivity.getStaticThis() != null) {
                    GalrarelActivity staticThis = GalrarelActivity.getStaticThis();
                    DisplayDialogFragment displayDialog = (DisplayDialogFragment) owner;
                    displayDialog.settings.getClass();
                    Toast.makeText(staticThis, MapWidgetSettings.resources.getString(R.string.id_WidgetNotSupported), Toast.LENGTH_LONG).show();
                }
                return;
            case 11:
                MapOptionsDialog optionsDialog = (MapOptionsDialog) owner;
                MapWidgetSettings optionsSettings = optionsDialog.settings;
                try {
                    optionsDialog.applyPending();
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

                    for(CityWeatherForecast city : cities){

                        city.refreshAlerts();
                    }

                    WeatherUpdateThread.widgetUpdateJustNow = true;
                    if(optionsDialog.mode > 0)
                        OptionsBase.removeDialogSafely(optionsDialog.mode);

                    if(MapOptionsDialog.pageState != null)
                        MapOptionsDialog.pageState.apply(optionsDialog.getContext());
                } catch (Exception ignored) {

                }
                return;
            case 12:
                MapOptionsDialog magnitudeOptions = (MapOptionsDialog) owner;
                AlertDialog.Builder magnitudeChoice = new AlertDialog.Builder(magnitudeOptions.getContext());
                magnitudeChoice.setSingleChoiceItems(MapOptionsDialog.EARTHQUAKE_MAGNITUDE_LABELS, OptionsBase.indexOfValue(magnitudeOptions.settings.getIndex(0), MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES), new SingleChoiceListener(this, 16));
                magnitudeChoice.create().show();
                return;
            case 13:
                MapOptionsDialog flashOptions = (MapOptionsDialog) owner;
                AlertDialog.Builder flashChoice = new AlertDialog.Builder(flashOptions.getContext());
                flashChoice.setSingleChoiceItems(OptionsBase.updateLabels, OptionsBase.indexOfValue(flashOptions.settings.getIndexedInt(0, 600, "MapFlashDurationSec"), OptionsBase.updateIntervals), new SingleChoiceListener(this, 17));
                flashChoice.create().show();
                return;
            case 14:
                Toolbar toolbar = (Toolbar) this.owner;
                ToolbarMenuHolder menuHolder = toolbar.N;
                MenuItemImpl expandedItem = menuHolder != null ? menuHolder.item : null;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;
            default:
                acceptConsent((USARadarActivity) this.owner);
                return;
        }
    }

    // Hides the consent button, stores the consent time and starts the map
    private void acceptConsent(USARadarActivity activity) {
        try {
            activity.findViewById(R.id.agreementButton).setVisibility(View.GONE);
            activity.findViewById(R.id.pleaseWait).setVisibility(View.VISIBLE);
        } catch (Throwable error) {
            Logger3.logErrorWithContext(activity.getThis(), "createConsent", "on click", error);
        }

        try {
            MapWidgetSettings cityList = activity.mGalrarelWeatherCityList;
            long now = System.currentTimeMillis();
            HostActivity context = activity.getContext();
            PreferencesStorage options = cityList.options;
            if (options.isExpired(now, "ConsentDate")) {
                options.save(context, false);
            }

        } catch (Throwable error) {
            Logger3.logErrorWithContext(activity.getThis(), "createConsent", "on click", error);
        }

        try {
            activity.createMap();
            activity.onStartMap();
            activity.onResumeMap();
        } catch (Throwable error) {
            Logger3.logErrorWithContext(activity.getThis(), "createConsent", "on click", error);
        }
    }
}
