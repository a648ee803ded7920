package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Galrarel.Map.MapApplication;
import com.Galrarel.Map.R;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The remove-ads button under the banner runs the purchase flow against the billing stand-ins (Google Play, and RuStore
// in a Russian time zone).
@RunWith(RobolectricTestRunner.class)
public class BillingFlowTest {

    // a screen with the banner slot and remove-ads button the app's screens have
    public static class AdsScreen extends HostActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            mEnableAds = true;
            super.onCreate(savedInstanceState);
        }

        @Override
        public boolean createContent() {
            LinearLayout root = new LinearLayout(this);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.adsContanerAdaptive);
            TextView removeAds = new TextView(this);
            removeAds.setId(R.id.removeAdsMessage);
            root.addView(container);
            root.addView(removeAds);
            setContentView(root);
            return true;
        }

        @Override
        public String getBsvTag() {
            return "AdsScreen";
        }
    }

    @Before
    public void resetStatics() {
        // the app keeps its billing, ads and settings in statics, which outlive one test in Robolectric's sandbox
        PreferencesStorage.instance = null;
        PreferencesStorage.purchasedCache = -1;
        AirQualityList.instance = null;
        BillingManager.instance = null;
        RuStoreBilling.instance = null;
        RuStoreBilling2.instance = null;
        BillingDialog.currentInstance = null;
        BannerAd.initStatus = 0;
        AdManager.consentInformation = null;
        AdManager.mobileAdsInitStarted.set(false);
        BillingConnector.purchases.clear();
    }

    private AdsScreen openScreenAndTapRemoveAds() {
        AdsScreen screen = Robolectric.buildActivity(AdsScreen.class).setup().get();
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.removeAdsMessage).performClick();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    @Test
    public void removeAdsEndsUnpaidWithAdsPlaced() {
        AdsScreen screen = openScreenAndTapRemoveAds();

        assertNotNull("the purchase dialog opens", BillingDialog.currentInstance);
        BillingDialog.currentInstance.findView(R.id.purchase_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(PreferencesStorage.getInstance(screen).isPurchasedWith(true, true, true));
        FrameLayout container = screen.findViewById(R.id.adsContanerAdaptive);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue("the banner is placed", container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.removeAdsMessage).getVisibility());
    }

    @Test
    public void boughtInStoreHidesAdsAndUnlocksPremium() throws Exception {
        BillingConnector.purchases.add(new Purchase("{\"productId\":\"map_pro\",\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t1\"}"));

        AdsScreen screen = openScreenAndTapRemoveAds();

        assertNull("no purchase dialog once bought", BillingDialog.currentInstance);
        assertTrue(PreferencesStorage.getInstance(screen).isPurchasedWith(true, true, true));
        assertEquals(View.GONE, screen.findViewById(R.id.adsContanerAdaptive).getVisibility());
        assertTrue(new PremiumFeature(0, 7, (MapApplication) RuntimeEnvironment.getApplication()).isPremium());
    }

    @Test
    public void ruStoreRemoveAdsEndsUnpaidWithAdsPlaced() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        try {
            AdsScreen screen = openScreenAndTapRemoveAds();

            assertNotNull("the RuStore purchase dialog opens", RuStorePayBillingDialog.instance);
            assertFalse(PreferencesStorage.getInstance(screen).isPurchasedWith(true, true, true));
            FrameLayout container = screen.findViewById(R.id.adsContanerAdaptive);
            assertTrue("the banner is placed", container.getChildAt(0) instanceof BannerAdView);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
