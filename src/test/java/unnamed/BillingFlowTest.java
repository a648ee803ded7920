package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.Galrarel.Map.EmapConsentActivity;
import com.Galrarel.Map.EmapSplashActivity;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Remove ads on the app's map screen runs the purchase flow against the billing stand-ins (Google Play, and RuStore
// in a Russian time zone).
@RunWith(RobolectricTestRunner.class)
public class BillingFlowTest {

    @Before
    public void resetStatics() {
        // the app keeps its billing, ads and settings in statics, which outlive one test in Robolectric's sandbox
        PreferencesStorage.instance = null;
        PreferencesStorage.purchasedCache = -1;
        LicenseManager.instance = null;
        AirQualityList.instance = null;
        BillingManager.instance = null;
        RuStoreBilling.instance = null;
        RuStoreBilling2.instance = null;
        BillingDialog.currentInstance = null;
        RuStorePayBillingDialog.instance = null;
        BannerAd.initStatus = 0;
        AdManager.consentInformation = null;
        AdManager.mobileAdsInitStarted.set(false);
        BillingConnector.purchases.clear();
    }

    // the app as Android starts it: launcher, splash, consent, then the map (which may ask its own consent first)
    private USARadarActivity openMap() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(EmapSplashActivity.class, launch).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Activity consent = Robolectric.buildActivity(EmapConsentActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        consent.findViewById(R.id.consentAgree).performClick();
        USARadarActivity map = Robolectric.buildActivity(USARadarActivity.class, shadowOf(consent).getNextStartedActivity()).setup().get();
        View agreeOnMap = map.findViewById(R.id.consentAgree);
        if (agreeOnMap != null)
            agreeOnMap.performClick();
        shadowOf(getMainLooper()).idle();
        return map;
    }

    @Test
    public void removeAdsEndsUnpaidWithAdsPlaced() {
        USARadarActivity map = openMap();
        map.removeAds();
        shadowOf(getMainLooper()).idle();

        assertNotNull("the purchase dialog opens", BillingDialog.currentInstance);
        BillingDialog.currentInstance.findView(R.id.purchase_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(map.isPurchased());
        assertFalse(LicenseManager.getInstance(map).isFullVersion());
        FrameLayout container = map.findViewById(R.id.adsContanerAdaptive);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue("the banner is placed", container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, map.findViewById(R.id.removeAdsMessage).getVisibility());
    }

    @Test
    public void boughtInStoreHidesAdsAndUnlocksPremium() throws Exception {
        BillingConnector.purchases.add(new Purchase("{\"productId\":\"map_pro\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t1\"}"));

        USARadarActivity map = openMap();
        map.removeAds();
        shadowOf(getMainLooper()).idle();

        assertNull("no purchase dialog once bought", BillingDialog.currentInstance);
        assertTrue(map.isPurchased());
        assertNull("the map is laid out without the ad slot", map.findViewById(R.id.ad_view_container));
        assertTrue(LicenseManager.getInstance(map).isFullVersion());
    }

    // the premium row of the map options, with RuStore as the store
    @Test
    public void ruStorePremiumRowEndsUnpaidWithAdsPlaced() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        try {
            USARadarActivity map = openMap();
            shadowOf(map).clickMenuItem(R.id.Options);
            shadowOf(getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.InAppPurchaseStatus).performClick();
            shadowOf(getMainLooper()).idle();

            assertNotNull("the RuStore purchase dialog opens", RuStorePayBillingDialog.instance);
            RuStorePayBillingDialog.instance.findView(R.id.purchase_button).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(map.isPurchased());
            FrameLayout container = map.findViewById(R.id.adsContanerAdaptive);
            assertTrue("the banner is placed", container.getChildAt(0) instanceof BannerAdView);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
