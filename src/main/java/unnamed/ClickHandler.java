package unnamed;

import android.view.Gravity;
import android.view.View;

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
            case 2:
                AgreementUtils.openUrl(v.getContext(), (String) owner);
                break;
            case 5:
                ((BaseDialog) owner).dismiss();
                break;
            case 6:
                ((EmapSplashActivity) owner).startMainActivity();
                break;
            default:
                break;
        }
    }
}
