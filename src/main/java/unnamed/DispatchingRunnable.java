package unnamed;

import android.app.Activity;

// Background job whose work is chosen by type.
public final class DispatchingRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object arg;

    public DispatchingRunnable(int type, Object owner, Object arg) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (type) {
            case 6: {
                // the splash reads the stored settings off the main thread
                try {
                    PreferencesStorage.getInstance((Activity) owner);
                } catch (Throwable e) {
                    Logger4.error("EmapSplashActivity", "load settings", e);
                }
                break;
            }
            default:
                break;
        }
    }
}
