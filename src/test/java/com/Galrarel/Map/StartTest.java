/*
 * Drives the app's launch path under Robolectric in two tests. Unpaid, the launcher's splash leads
 * to the consent screen, whose agree button opens the map. Paid, the splash opens the map
 * directly, and the map asks its own consent, with a privacy link that opens the web screen. Each
 * step builds the next activity itself from the intent the previous one recorded as started,
 * idling the main looper 600 ms first. The paid state comes from a purchase added to
 * BillingConnector's static list; the @After method clears it and drops cached singletons.
 */
package com.Galrarel.Map;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.AgreementUtils;
import unnamed.AirQualityList;
import unnamed.BillingConnector;
import unnamed.BillingManager;
import unnamed.PreferencesStorage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGoesThroughSplashAndConsentToTheMap() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must resolve to the splash, or the rest of the path is not
        // the one a user takes.
        assertEquals(EmapSplashActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<EmapSplashActivity> splash = Robolectric.buildActivity(EmapSplashActivity.class, launch).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Robolectric records the started intent without launching it, so the test builds the
        // consent activity from it below.
        Intent consent = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(EmapConsentActivity.class.getName(), consent.getComponent().getClassName());

        ActivityController<EmapConsentActivity> agree = Robolectric.buildActivity(EmapConsentActivity.class, consent).setup();
        agree.get().findViewById(R.id.consentAgree).performClick();
        Intent map = shadowOf(agree.get()).getNextStartedActivity();
        assertEquals(USARadarActivity.class.getName(), map.getComponent().getClassName());
    }

    // a paid user's first start: the splash opens the map, which asks its own consent; its privacy link is in words
    // and opens the policy on the web screen
    @Test
    public void paidFirstStartAsksConsentOnTheMapWithThePrivacyLink() throws Exception {
        // A purchased (state 1), acknowledged map_pro purchase, parsed from its JSON by the
        // billing library's Purchase, makes this a paid start.
        BillingConnector.purchases.add(new Purchase("{\"productId\":\"map_pro\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t1\"}"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<EmapSplashActivity> splash = Robolectric.buildActivity(EmapSplashActivity.class, launch).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent map = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(USARadarActivity.class.getName(), map.getComponent().getClassName());

        // The map is built from the splash's own intent, so it sees the same extras as a real
        // start.
        USARadarActivity consent = Robolectric.buildActivity(USARadarActivity.class, map).setup().get();
        // its agree is the one button; the consent screen's Back and ads box, which do nothing here, are not shown
        assertEquals(View.GONE, consent.findViewById(R.id.consentBack).getVisibility());
        assertEquals(View.GONE, consent.findViewById(R.id.consentAds).getVisibility());
        TextView privacy = consent.findViewById(R.id.privacy);
        assertEquals(consent.getString(R.string.id_Privacy), privacy.getText().toString());
        privacy.performClick();
        Intent web = shadowOf(consent).getNextStartedActivity();
        assertEquals(com.galrarel.core.BsvWebActivity.class.getName(), web.getComponent().getClassName());
        // The policy address reaches the web screen as the "WebURL" extra and must equal the one
        // AgreementUtils builds for this context.
        assertEquals(AgreementUtils.privacyPolicyUrl(consent), web.getStringExtra("WebURL"));
    }

    @After
    public void unpaid() {
        // the purchase and the settings live in statics, which outlive one test in the sandbox
        BillingConnector.purchases.clear();
        PreferencesStorage.instance = null;
        // The cached paid state is reset too, so this test's purchase does not leak through it.
        PreferencesStorage.purchasedCache = -1;
        AirQualityList.instance = null;
        BillingManager.instance = null;
    }
}
