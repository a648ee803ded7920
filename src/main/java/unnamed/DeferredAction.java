/*
 * Runs one of four UI follow-ups chosen by type. The splash starts the main activity unless it is
 * finishing. A forecast view drops its progress bar. One of two purchase dialogs moves focus to
 * its purchase button. Other types do nothing, and owner must be the class its type expects or the
 * cast throws ClassCastException.
 */
package unnamed;

import com.Galrarel.Map.R;

import com.Galrarel.Map.EmapSplashActivity;
import com.Galrarel.Map.ForecastView;

// Posted action whose job is chosen by type.
public final class DeferredAction implements Runnable {
    public final Object owner;
    public final int type;

    public DeferredAction(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 8: {
                EmapSplashActivity splash = (EmapSplashActivity) owner;
                // The check keeps a splash that is already closing from starting the main screen.
                if (!splash.isFinishing())
                    splash.startMainActivity();
                break;
            }
            case 23: {
                ForecastView view = (ForecastView) owner;
                view.parentLayout.removeView(view.progressBar);
                break;
            }
            case 29:
                ((PurchaseDialog) owner).findView(R.id.purchase_button).requestFocus();
                break;
            case 30:
                ((RuStorePayBillingDialog) owner).findView(R.id.purchase_button).requestFocus();
                break;
            default:
                break;
        }
    }
}
