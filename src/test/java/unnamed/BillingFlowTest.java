package unnamed;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Galrarel.Map.EmapConsentActivity;
import com.Galrarel.Map.EmapSplashActivity;
import com.Galrarel.Map.GalrarelWeatherActivityWidgetConfigure;
import com.Galrarel.Map.GalrarelWeatherClockActivityWidgetConfigure;
import com.Galrarel.Map.GalrarelWeatherClockWidget;
import com.Galrarel.Map.GalrarelWeatherWidget22;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.android.billingclient.api.Purchase;
import com.galrarel.bsvrustorepay.PayButtonView;
import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    // a 2x2 and a 4x4 clock widget put on the home screen and set on their configure screens to a place: whether their pictures show the time
    private static boolean squareWidgetShowsTheTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesStorage.getInstance(app).putString("ServerUrl", server.LocalWeatherServer.start());
        MapWidgetSettings settings = MapWidgetSettings.getInstance(app);
        CityWeatherForecast city = new CityWeatherForecast(settings);
        city.pickedLatitude = 60;
        city.pickedLongitude = 5;
        settings.cities.add(0, city);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(GalrarelWeatherWidget22.class, R.layout.weatherclockwidget);
        Activity configure = Robolectric.buildActivity(GalrarelWeatherActivityWidgetConfigure.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        shadowOf((ListView) shadowOf(configure).getContentView()).performItemClick(0);
        int clock = shadowOf(manager).createWidget(GalrarelWeatherClockWidget.class, R.layout.weatherclockwidget);
        configure = Robolectric.buildActivity(GalrarelWeatherClockActivityWidgetConfigure.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, clock)).setup().get();
        shadowOf((ListView) shadowOf(configure).getContentView()).performItemClick(0);
        WeatherUpdateThread running = WeatherUpdateThread.instanceHolder[0]; // the map's update thread stopped, as with no screen open: it resizes the widgets' canvas
        if (running != null) { running.stopRequested = true; running.join(10000); }
        settings.updateCities(-1, app);
        settings.initWidgets(app, manager);
        MapWidgetSettings.updateWidgets(3600, new IconDrawer(), manager, app);
        ShadowCanvas canvas = shadowOf(settings.squareWidgets.mWidgetCanvas), clockCanvas = shadowOf(settings.mainWidgets4x4.mWidgetCanvas);
        canvas.resetCanvasHistory();
        clockCanvas.resetCanvasHistory();
        MapWidgetSettings.updateWidgets(3600, new IconDrawer(), manager, app);
        boolean square = false, big = false;
        for (int i = 0; i < canvas.getTextHistoryCount(); i++)
            square |= canvas.getDrawnTextEvent(i).text.matches("\\d{1,2}:\\d\\d");
        for (int i = 0; i < clockCanvas.getTextHistoryCount(); i++)
            big |= clockCanvas.getDrawnTextEvent(i).text.matches("\\d{1,2}:\\d\\d");
        assertEquals("the 2x2 and the 4x4 clock widgets alike", square, big);
        return square;
    }

    // the map's "Remove ads": the dialog shows the store's offers with their prices; buying the chosen offer reaches the
    // store, whose answer (billing unavailable) the app shows; the user stays unpaid with ads placed and the 2x2 widget's clock locked
    @Test
    public void removeAdsShowsOffersAndTheStoreAnswerAndEndsUnpaid() throws Exception {
        USARadarActivity map = openMap();
        map.findViewById(R.id.removeAdsMessage).performClick();
        shadowOf(getMainLooper()).idle();

        BillingDialog dialog = BillingDialog.currentInstance;
        assertNotNull("the purchase dialog opens", dialog);
        assertEquals("$1.99", ((TextView) dialog.findView(R.id.purchase_subscription30_1)).getText().toString());
        assertEquals("$14.99", ((TextView) dialog.findView(R.id.purchase_subscription365_1)).getText().toString());
        assertEquals("$4.99", ((TextView) dialog.findView(R.id.purchase_inapp1)).getText().toString());
        for (int offer : new int[] {R.id.purchase_subscription365, R.id.purchase_inapp}) {
            dialog.findView(offer).performClick();
            dialog.findView(R.id.purchase_button).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(map.getString(R.string.purchase_billingInfo_not_ready), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue("the store got the chosen product", BillingManager.instance.lastSku.contains("id=map999_pro"));
        assertFalse(map.isPurchased());
        assertFalse(LicenseManager.getInstance(map).isFullVersion());
        FrameLayout container = map.findViewById(R.id.adsContanerAdaptive);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue("the banner is placed", container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, map.findViewById(R.id.removeAdsMessage).getVisibility());
        assertFalse("the 2x2 widget's clock stays locked", squareWidgetShowsTheTime());
    }

    // the store switched off (GoogleStoreEnabled): "Remove ads" opens the dialog without offers, whose "Report an error or
    // ask a question" hands a report to the system's chooser; the user stays unpaid
    @Test
    public void storeOffRemoveAdsReportOpensTheChooser() {
        PreferencesStorage.getInstance(RuntimeEnvironment.getApplication()).putBoolean("GoogleStoreEnabled", false);
        USARadarActivity map = openMap();
        map.findViewById(R.id.removeAdsMessage).performClick();
        shadowOf(getMainLooper()).idle();
        View report = BillingDialog.currentInstance.findView(R.id.sendReport);
        assertEquals(View.VISIBLE, report.getVisibility());
        shadowOf(map).clearNextStartedActivities();
        report.performClick();
        Intent chooser = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertFalse(map.isPurchased());
    }

    // bought in the store: no purchase dialog, the map without the ad slot, premium unlocked (the 2x2 widget's clock)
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
        assertTrue("the 2x2 widget shows its clock", squareWidgetShowsTheTime());
    }

    // the premium row of the map options, with RuStore as the store: its three products with prices; "Buy" on the
    // monthly subscription asks to install RuStore, then to sign in (both declined), then pays; asked again, OK opens the
    // store's link; the lifetime product's button, pressed once it is selected, pays too; the store's answer (cancelled)
    // shows and the user stays unpaid
    @Test
    public void ruStorePremiumRowShowsProductsAndTheStoreAnswerAndEndsUnpaid() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        try {
            USARadarActivity map = openMap();
            shadowOf(map).clickMenuItem(R.id.Options);
            shadowOf(getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.InAppPurchaseStatus).performClick();
            shadowOf(getMainLooper()).idle();

            RuStorePayBillingDialog dialog = RuStorePayBillingDialog.instance;
            assertNotNull("the RuStore purchase dialog opens", dialog);
            for (PayButtonView button : new PayButtonView[] {dialog.views.payButton1, dialog.views.payButton2, dialog.views.payButton3}) {
                assertEquals(View.VISIBLE, button.getVisibility());
                assertEquals("199 \u20bd", button.binding.saleCostText.getText().toString());
            }
            dialog.findView(R.id.purchase_button).performClick();
            for (int prompt : new int[] {R.string.ru_store_subs_need_ru_store, R.string.ru_store_subs_need_ru_store_auth}) {
                shadowOf(getMainLooper()).idle();
                assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(map.getString(prompt)));
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
            shadowOf(getMainLooper()).idle();
            assertTrue(ShadowToast.getTextOfLatestToast().contains("cancelled"));
            shadowOf(map).clearNextStartedActivities();
            dialog.findView(R.id.purchase_button).performClick();
            shadowOf(getMainLooper()).idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            Intent link = shadowOf(map).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://trk.mail.ru/c/fd4xl1", link.getDataString());
            dialog.views.payButton1.binding.contentLayout.performClick();
            dialog.views.payButton1.binding.contentLayout.performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(map.isPurchased());
            assertFalse(LicenseManager.getInstance(map).isFullVersion());
            FrameLayout container = map.findViewById(R.id.adsContanerAdaptive);
            assertTrue("the banner is placed", container.getChildAt(0) instanceof BannerAdView);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // a subscriber's premium row of the map options opens the store's subscriptions page for the app and the
    // subscription bought
    @Test
    public void subscriberPremiumRowOpensTheStoreSubscriptionsPage() throws Exception {
        BillingConnector.purchases.add(new Purchase("{\"productId\":\"map999_pro\",\"purchaseState\":1,\"autoRenewing\":true,\"purchaseToken\":\"t2\"}"));
        USARadarActivity map = openMap();
        shadowOf(map).clickMenuItem(R.id.Options);
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.InAppPurchaseStatus).performClick();
        shadowOf(getMainLooper()).idle();

        Intent page = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.Galrarel.Map&sku=map999_pro", page.getDataString());
    }
}
