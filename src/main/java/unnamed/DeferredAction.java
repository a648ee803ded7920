package unnamed;

import com.Galrarel.Map.EmapSplashActivity;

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
                if (!splash.isFinishing())
                    splash.startMainActivity();
                break;
            }
            default:
                break;
        }
    }
}
