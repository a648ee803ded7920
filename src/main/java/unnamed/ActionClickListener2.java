package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener2(AboutDialog aboutDialog) {
        this.kind = 0;
        this.owner = aboutDialog;
        this.payload = BaseActivity.getStaticThis();
    }

    public ActionClickListener2(PopupState popupState) {
        this.kind = 1;
        this.owner = popupState;
        Context context = popupState.toolbar.getContext();
        CharSequence title = popupState.title;
        MenuItemImpl menuItemImpl = new MenuItemImpl();
        menuItemImpl.shortcutNumericModifiers = 4096;
        menuItemImpl.shortcutAlphabeticModifiers = 4096;
        menuItemImpl.iconTintList = null;
        menuItemImpl.iconTintMode = null;
        menuItemImpl.hasIconTint = false;
        menuItemImpl.hasIconTintMode = false;
        menuItemImpl.flags = 16;
        menuItemImpl.context = context;
        menuItemImpl.title = title;
        this.payload = menuItemImpl;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    AboutDialog.openUrl(((AboutDialog) this.owner).parent != null && MapWidgetSettings.getLanguageIndex() == 3 ? "https://vk.example/app-page"
                            : "https://social.example/app-page", false);
                } catch (Exception e) {
                    Toast.makeText((BaseActivity) this.payload, "Error: " + e.getLocalizedMessage(), 0).show();
                }
                return;
            default: {
                PopupState popupState = (PopupState) this.owner;
                Window.Callback callback = popupState.windowCallback;
                if (callback != null && popupState.menuPrepared) {
                    callback.onMenuItemSelected(0, (MenuItemImpl) this.payload);
                }
                return;
            }
        }
    }
}
