/*
 * Click listener whose fixed menuId picks one action: sending a report, opening the billing
 * dialog, or refreshing an options dialog with a given code. Every branch works through static
 * entry points such as AppContext.instance and OptionsBase, so the listener holds no state besides
 * the id.
 */
package unnamed;

import android.view.View;

public final class MenuClickListener2 implements View.OnClickListener {

    public final int menuId;

    public MenuClickListener2(int menuId) {
        super();
        this.menuId = menuId;
    }

    /**
     * The host argument is not kept, so both constructors give the same listener.
     */
    public MenuClickListener2(WeatherMapOptions host, int menuId) {
        super();
        this.menuId = menuId;
    }

    @Override
    public void onClick(View view) {
        switch (menuId) {
            case 0:
                AppContext.instance.sendReport(GalrarelActivity.getStaticThis(), "about");
                return;
            case 1:
                // Case 1 opens the billing dialog with a null argument, while cases 2 and 4 both
                // pass the current activity or map.
                AppContext.instance.getBilling(null).showBillingDialog(null);
                return;
            case 2:
                AppContext.instance.getBilling(null).showBillingDialog(GalrarelActivity.getStaticThisOrMap());
                return;
            case 3:
                OptionsBase.refreshDialog(49);
                return;
            case 4:
                AppContext.instance.getBilling(null).showBillingDialog(GalrarelActivity.getStaticThisOrMap());
                return;
            case 5:
                OptionsBase.refreshDialog(48);
                return;
            case 6:
                OptionsBase.refreshDialog(46);
                return;
            case 7:
                OptionsBase.refreshDialog(3);
                return;
            case 8:
                OptionsBase.refreshDialog(14);
                return;
            case 9: {
                PurchaseDialog dialog = PurchaseDialog.instance;
                AppContext.instance.sendReport(HostActivity.getStaticThis(), "From billing");
                return;
            }
            case 10: {
                RuStorePayBillingDialog dialog = RuStorePayBillingDialog.instance;
                AppContext.instance.sendReport(HostActivity.getStaticThis(), "From billing");
                return;
            }
            // Ids outside 0 to 10 do nothing.
            default:
                return;
        }
    }
}
