/*
 * A click listener whose integer type, fixed at construction, chooses the action and the type the
 * owner is cast to. Several types dismiss an options dialog and then reopen a dialog through
 * OptionsBase.refreshDialog, some setting the static ForecastListDialog.alertMode first. Types
 * without a case do nothing.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.galrarel.bsvrustorepay.PayButtonView;

import com.Galrarel.Map.EmapSplashActivity;

// Click listener whose action is chosen by type.
public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public ClickHandler(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                HostActivity host = (HostActivity) owner;
                if (host.navigationDrawer != null)
                    host.navigationDrawer.c(Gravity.START);
                break;
            }
            case 1:
                ((AboutDialog) owner).privacyConsent.onShown(GalrarelActivity.getStaticThis());
                break;
            case 2:
                // For this type the owner is the URL string itself, opened with the clicked view's
                // context.
                AgreementUtils.openUrl(v.getContext(), (String) owner);
                break;
            case 5:
                ((BaseDialog) owner).dismiss();
                break;
            case 6:
                ((EmapSplashActivity) owner).startMainActivity();
                break;
            case 10: {
                MapOptionsDialog menu = (MapOptionsDialog) owner;
                menu.dismiss();
                // Dismisses first, then opens the forecast at the last stored map point, with
                // Float.NaN as the fallback for each missing coordinate.
                GalrarelActivity.getStaticThis().showForecastDialog(false, menu.settings.options.getFloat("LastXonMap", Float.NaN), menu.settings.options.getFloat("LastYonMap", Float.NaN));
                break;
            }
            case 11:
                ((MapOptionsDialog) owner).dismiss();
                OptionsBase.refreshDialog(GalrarelActivity.DIALOG_OPTIONS_MAP);
                break;
            case 14: {
                PayButtonView button = (PayButtonView) owner;
                // The click is forwarded only when a listener has been set.
                if (button.onClickListener != null)
                    button.onClickListener.onPayClick(button);
                break;
            }
            case 17: {
                RuStorePayBillingDialog dialog = (RuStorePayBillingDialog) owner;
                // Refreshes the dialog's billing state with false, then rebuilds the dialog from
                // it.
                dialog.getBillingState().refresh(v.getContext(), false);
                dialog.refreshBilling();
                break;
            }
            case 18:
                // Refreshes the shared instance rather than the dialog's own state, then rebuilds
                // the dialog.
                RuStoreBilling2.getInstance().refresh(v.getContext(), false);
                ((PurchaseDialog) owner).refreshBilling();
                break;
            case 19: {
                BannerAd banner = (BannerAd) owner;
                if (banner.adConfig != null)
                    banner.adConfig.handleClick((HostActivity) v.getContext());
                break;
            }
            case 21:
                ForecastListDialog.alertMode = 13; // the alerts options' list: the kinds the alert lists hold (AlertFilter_<code>)
                OptionsBase.refreshDialog(((MapOptionsDialog) owner).getOwnerActivity(), GalrarelActivity.DIALOG_OPTIONS_ALERT_LIST); // its own activity: the map or the full-screen forecast
                break;
            case 22:
                ForecastListDialog.alertMode = 12; // the map's alert categories' "Show disabled": the kinds turned off (weather type 12)
                OptionsBase.refreshDialog(((android.app.Dialog) owner).getOwnerActivity(), GalrarelActivity.DIALOG_OPTIONS_ALERT_LIST);
                break;
            case 25:
            case 26:
            case 29:
                // These three types all reopen the OSM options dialog on the owner dialog's
                // activity.
                OptionsBase.refreshDialog(((android.app.Dialog) owner).getOwnerActivity(), GalrarelActivity.DIALOG_OSM_OPTIONS);
                break;
            default:
                break;
        }
    }
}
