/*
 * A click listener whose fixed kind picks the action to run on the owner object it was built with;
 * each case casts the owner, and sometimes the clicked view, to the type that kind expects, so a
 * mismatched owner fails only at click time with a ClassCastException. Most cases forward the
 * click to Material or appcompat state: dialogs, popups, the date picker, navigation menus and the
 * toolbar. Every kind without its own case goes to the consent path, which hides the consent
 * button, may store consent, then creates, starts and resumes the map on the activity.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import java.util.ArrayList;

// The cases of ClickDispatcher that nothing in this app creates, moved here verbatim: the Material and
// appcompat parts (dialog cancel, alert buttons, date picker, navigation menus, toolbar), the alerts options' OK's
// calls to members no file describes (the rest of that OK is ClickDispatcher 11) and the consent clicks of another
// version. They need classes that are not in the build.
public final class ClickDispatcherUncalled implements View.OnClickListener {

    /**
     * Selects the switch branch; any value without a case, such as 1, 3 or 5, runs the default
     * consent path and needs a USARadarActivity owner.
     */
    public final int kind;
    public final Object owner;

    public ClickDispatcherUncalled(Object owner, int kind) {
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
                // Cancels only when all three hold: the cancelable flag is set, the dialog is
                // showing, and its window closes on outside touches.
                if (dialog.cancelable && dialog.isShowing() && dialog.shouldWindowCloseOnTouchOutside()) {
                    dialog.cancel();
                }
                return;
            case 2:
                ((Refreshable) owner).refresh();
                return;
            case 4:
                PopupHolder p = (PopupHolder) owner;
                // The stored message is forwarded only when the clicked view is the anchor;
                // Message.obtain(Message) sends a copy, so p.message stays reusable for later
                // clicks.
                Message message = view == p.anchor && p.message != null ? Message.obtain(p.message) : null;
                if (message != null) {
                    message.sendToTarget();
                }
                // Runs for a click on any view, anchor or not, posting what 1 with p.id to the
                // handler.
                p.handler.obtainMessage(1, p.id).sendToTarget();
                return;
            case 7:
                CalendarController calendar = (CalendarController) owner;
                int mode = calendar.mode;
                // Toggles between mode 2 and mode 1 and announces the new selection for
                // accessibility; any other mode leaves the calendar unchanged.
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
                // Checks the item when it is checkable and the action either was not handled or
                // left it checked; a checkable item whose action returns true but leaves it
                // unchecked stays unchecked.
                if (barItem != null && barItem.isCheckable() && (!barHandled || barItem.isChecked())) {
                    menuView.setCheckedItem(barItem);
                }
                return;
            case 9:
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                NavMenuPresenter presenter = (NavMenuPresenter) owner;
                NavMenuItemState itemState = presenter.selectedItem;
                if (itemState != null) {
                    // The updating flag is raised for the span of the item action and lowered
                    // afterwards, with both reads of selectedItem guarded against null.
                    itemState.updating = true;
                }
                MenuItemImpl navItem = itemView.getItemData();
                boolean updateNeeded = presenter.menu.performItemAction(navItem, presenter, 0);
                // updateNeeded stays true only for a non-null, checkable item whose action
                // returned true; in every other case it is forced to false, so updateMenu is
                // skipped.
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
            case 11: // the rest of this case, the alerts options' OK, is ClickDispatcher 11
                MapOptionsDialog optionsDialog = (MapOptionsDialog) owner;
                try {
                    // Pending changes are applied before the shared static page state; an
                    // exception from either is swallowed and the click returns normally.
                    optionsDialog.applyPending();
                    if(MapOptionsDialog.pageState != null)
                        MapOptionsDialog.pageState.apply(optionsDialog.getContext());
                } catch (Exception ignored) {

                }
                return;
            case 14:
                Toolbar toolbar = (Toolbar) this.owner;
                // The holder may be null; the expanded action view collapses only when the holder
                // has an item.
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
        // Each of the three steps has its own try block and logs under the same tags, so a failure
        // in one still lets the later ones run.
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
            // Saves only when the "ConsentDate" entry counts as expired at the current time, so a
            // repeat click within that span stores nothing.
            if (options.isExpired(now, "ConsentDate")) {
                options.save(context, false);
            }

        } catch (Throwable error) {
            Logger3.logErrorWithContext(activity.getThis(), "createConsent", "on click", error);
        }

        try {
            // Creation must come before start and resume; a failure in createMap skips both, since
            // they share this try block.
            activity.createMap();
            activity.onStartMap();
            activity.onResumeMap();
        } catch (Throwable error) {
            Logger3.logErrorWithContext(activity.getThis(), "createConsent", "on click", error);
        }
    }
}
