/*
 * Dispatches a click on a map screen button to the MapBaseActivity, choosing the action by the
 * integer fixed at construction. Codes 0 to 11 cover settings, search, share, zoom in and out,
 * current location, showing or hiding the map buttons, tooltips and the table view. Any other
 * value shows, then clears, a pending error message.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ButtonClickListener2 implements View.OnClickListener {
    /**
     * Action code read by onClick; values outside 0 to 11 fall to the error-message branch.
     */
    public final int peekResult;
    public final MapBaseActivity hasExtraInfo;

    public ButtonClickListener2(MapBaseActivity mapBaseActivity, int action) {
        this.peekResult = action;
        this.hasExtraInfo = mapBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        int error = this.peekResult;
        MapBaseActivity layout = this.hasExtraInfo;
        switch (error) {
            case 0:
                // Settings, search, share and table view are wrapped so that a failure is reported
                // with the activity's context, tag and method name instead of escaping the click
                // handler.
                try {
                    layout.onClickSetting();
                    return;
                } catch (Throwable th) {
                    Logger4.reportError(layout.getContext(), layout.getBsvTag(), "onClickSetting", th);
                    return;
                }
            case 1:
                try {
                    layout.onClickSearch(false);
                    return;
                } catch (Throwable th) {
                    Logger4.reportError(layout.getContext(), layout.getBsvTag(), "onClickSearch", th);
                    return;
                }
            case 2:
                try {
                    layout.onClickShare(null);
                    return;
                } catch (Throwable th) {
                    Logger4.reportError(layout.getContext(), layout.getBsvTag(), "onClickShare", th);
                    return;
                }
            case 3:
                layout.zoom(true);
                return;
            case 4:
                layout.zoom(false);
                return;
            case 5:
                layout.setCurrentLocationTo();
                return;
            case 6:
                // Cases 6 and 7 persist the MapButtonsVisibility flag first, then refresh so the
                // buttons reflect the new value.
                PreferencesStorage.getInstance(layout).putBoolean("MapButtonsVisibility", true);
                layout.refreshButtons();
                return;
            case 7:
                PreferencesStorage.getInstance(layout).putBoolean("MapButtonsVisibility", false);
                layout.refreshButtons();
                return;
            case 8:
                MapBaseActivity.onClickNavigationText3(layout);
                return;
            case 9:
                try {
                    layout.onClickTableView(false);
                    return;
                } catch (Throwable th) {
                    Logger4.reportError(layout.getContext(), layout.getBsvTag(), "onClickTableView", th);
                    return;
                }
            case 10:
                MapBaseActivity.onClickNavigationText2(layout);
                return;
            case 11:
                MapBaseActivity.onClickNavigationText(layout);
                return;
            default:
                // An empty or null error string is not shown, but the string is still reset and
                // the buttons refreshed.
                String err = layout.getErrorString();
                if (!TextUtils.isEmpty(err)) {
                    layout.toast(err);
                }
                layout.resetErrorString();
                layout.refreshButtons();
                return;
        }
    }
}
