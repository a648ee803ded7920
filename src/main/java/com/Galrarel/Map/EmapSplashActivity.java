/*
 * Shows a splash screen with the app logo and name, fades them in after a 500 ms delay, and on
 * each resume posts a DeferredAction on the main looper after the same delay. startMainActivity
 * ends the splash state, then opens the consent screen if needed or USARadarActivity, and finishes
 * this activity. A 50 ms animation timer runs while the activity is started or resumed and is
 * stopped in onPause, onStop and onDestroy. startTimeMs links onCreate to startMainActivity so the
 * elapsed splash time can be logged.
 */
package com.Galrarel.Map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import unnamed.ActivityBase;
import unnamed.AirQualityList;
import unnamed.AppContext;
import unnamed.HostActivity;
import unnamed.ClickHandler;
import unnamed.DeferredAction;
import unnamed.DispatchingRunnable;
import unnamed.Logger4;
import unnamed.SplashTimerListener;
import unnamed.TimerHelper;

public class EmapSplashActivity extends ActivityBase  {
    private static final String TAG = "EmapSplashActivity";
    /**
     * Built in the constructor with a 50 ms duration; start is called from onCreate, onStart and
     * onResume and stop from onPause, onStop and onDestroy, each time with the same timerListener.
     */
    public final TimerHelper animationTimer;
    public final int splashDelayMs = 500;

    /**
     * Set in onCreate and read by startMainActivity to log how long the splash was shown.
     */
    public long startTimeMs = 0;
    public final SplashTimerListener timerListener = new SplashTimerListener(this);
    public EmapSplashActivity() {
        TimerHelper t = new TimerHelper(0);
        t.duration = 50L;
        animationTimer = t;
    }

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Logger4.info(TAG, "onCreate start");

            // Marks the app as in splash state; startMainActivity sets it back to false before
            // leaving.
            AppContext.setSplashState(this, true);
            startTimeMs = System.currentTimeMillis();

            setContentView(R.layout.bsv_activity_splash);

            HostActivity.setImageResource(findViewById(R.id.logo), R.drawable.icon);
            HostActivity.setTextForView(findViewById(R.id.logoText), getString(R.string.app_name));

            animationTimer.start(this, timerListener);

            int startDelay = splashDelayMs;
            // Fades the background, logo and text to full alpha 1.0 after splashDelayMs (500 ms).
            if (startDelay >=0) {
                HostActivity.startAnimationViewVisible(findViewById(R.id.logoBk), startDelay, 1.0f);
                HostActivity.startAnimationViewVisible(findViewById(R.id.logo), startDelay, 1.0f);
                HostActivity.startAnimationViewVisible(findViewById(R.id.logoText), startDelay, 1.0f);
            }

            // The layout may lack this view, so the click handler is attached only when it exists.
            if (findViewById(R.id.constraintLayout) != null) {
                findViewById(R.id.constraintLayout).setOnClickListener(new ClickHandler(this, 6));
            }

            Handler h = new Handler(getMainLooper());
            new Thread(new DispatchingRunnable(6, this, h)).start();

            // Billing data is fetched only on a fresh start; when the activity is recreated with
            // saved state the launch intent is not handled again.
            AirQualityList data = null;
            if (savedInstanceState == null)
                data = AppContext.instance.getBilling(this);
            if (data != null) {
                data.handleIntent(this, getIntent());
            }
        } catch (Throwable e) {
            Logger4.error(TAG, "onCreate", e);
        }
    }

    @Override
    public final void onResume() {
        Logger4.info(TAG, "onResume ");
        super.onResume();
        if (animationTimer != null) animationTimer.start(this, timerListener);

        // A new Handler posts the action on each resume, 500 ms after it.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(
                new DeferredAction(this, 8),
                splashDelayMs);
    }

    @Override
    public final void onPause() {
        Logger4.info(TAG, "onPause");
        if (animationTimer != null) animationTimer.stop();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        Logger4.info(TAG, "onDestroy");
        if (animationTimer != null) animationTimer.stop();
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        Logger4.info(TAG, "onStop");
        if (animationTimer != null) animationTimer.stop();
        super.onStop();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (animationTimer != null) animationTimer.getClass();
    }

    @Override
    public final void onStart() {
        Logger4.info(TAG, "onStart");
        if (animationTimer != null) animationTimer.start(this, timerListener);
        super.onStart();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Intents delivered to a running splash go to the same handler as the launch intent in
            // onCreate.
            AirQualityList data = AppContext.instance.getBilling(this);
            if (data != null) {
                data.handleIntent(this, intent);
            }
        } catch (Throwable e) {
            Logger4.error(TAG, "Intent", e);
        }
    }

    public final void startMainActivity() {
        try {
            Logger4.info(TAG, "startActivity delay=" + (System.currentTimeMillis() - startTimeMs));
            AppContext.setSplashState(this, false);
            // If the consent screen was started, finish at once; otherwise launch USARadarActivity
            // and finish only when that launch reports success, so a failed launch leaves the
            // splash open.
            if (!HostActivity.startActivityConsentIfNeeded(this)) {
                if (HostActivity.startActivity(this, USARadarActivity.class))
                    finish();
            } else
                finish();
        } catch (Throwable e) {
            Logger4.error(TAG, "onResume", e);
        }
    }
}
