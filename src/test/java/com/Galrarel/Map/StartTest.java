package com.Galrarel.Map;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGoesThroughSplashAndConsentToTheMap() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(EmapSplashActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<EmapSplashActivity> splash = Robolectric.buildActivity(EmapSplashActivity.class, launch).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent consent = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(EmapConsentActivity.class.getName(), consent.getComponent().getClassName());

        ActivityController<EmapConsentActivity> agree = Robolectric.buildActivity(EmapConsentActivity.class, consent).setup();
        agree.get().findViewById(R.id.consentAgree).performClick();
        Intent map = shadowOf(agree.get()).getNextStartedActivity();
        assertEquals(USARadarActivity.class.getName(), map.getComponent().getClassName());
    }
}
