package unnamed;

import android.view.View;

import com.yandex.div.internal.widget.tabs.TabView;

public final class MenuClickListener2 implements View.OnClickListener {

    public final int menuId;

    public MenuClickListener2(int menuId) {
        super();
        this.menuId = menuId;
    }

    public MenuClickListener2(MenuHost host, int menuId) {
        super();
        this.menuId = menuId;
    }

    @Override
    public void onClick(View view) {
        switch (menuId) {
            case 0:
                ScreenLauncher.open(BaseActivity.getStaticThis(), "about", true);
                return;
            case 1:
                AppContext.actionListener.getAction(null).perform(null);
                return;
            case 2:
                AppContext.actionListener.getAction(null).perform(BaseActivity.getStaticThisOrMap());
                return;
            case 3:
                OptionsBase.refreshDialog(49);
                return;
            case 4:
                AppContext.actionListener.getAction(null).perform(BaseActivity.getStaticThisOrMap());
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
                Logger4.log(HostActivity.getStaticThis(), "From billing", null);
                return;
            }
            case 10: {
                RuStorePayBillingDialog dialog = RuStorePayBillingDialog.instance;
                Logger4.log(HostActivity.getStaticThis(), "From billing", null);
                return;
            }
            default:
                TabView.e(view);
                return;
        }
    }
}
