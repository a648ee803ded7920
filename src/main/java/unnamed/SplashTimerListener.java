package unnamed;

import com.Galrarel.Map.EmapSplashActivity;

// The splash screen's animation timer: logs how long the splash has been showing.
public final class SplashTimerListener implements TimerListener2 {
    public final EmapSplashActivity activity;

    public SplashTimerListener(EmapSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Logger4.debug("EmapSplashActivity", "timer " + (System.currentTimeMillis() - activity.startTimeMs));
    }
}
