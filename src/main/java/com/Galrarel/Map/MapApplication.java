/*
 * Application object that sets up process-wide configuration at start and builds the ad banner and
 * the billing holder other code asks for. onCreate stores shop ids, the app name and activity
 * classes in PreferencesStorage, changes BsvRequestSender hosts when AgreementUtils.isRuStore(),
 * and loads the MapWidgetSettings singleton. getBilling lazily creates one shared AirQualityList
 * holder carrying two billing back ends, BillingManager and RuStoreBilling, and starts both.
 * createAds passes that holder to the banner's setup. appendDebugInfo reports the state of both
 * back ends and of the current ad.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.text.TextUtils;

import com.galrarel.tide.TideActivityConfig;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import unnamed.AgreementUtils;
import unnamed.AirQualityList;
import unnamed.AppContext;
import unnamed.AppState;
import unnamed.BannerAd;
import unnamed.BannerAdTask;
import unnamed.BillingCallback;
import unnamed.BillingManager;
import unnamed.HostActivity;
import unnamed.BsvRequestSender;
import unnamed.ClientOption;
import unnamed.FullscreenAd;
import unnamed.GoogleBannerAd;
import unnamed.Logger4;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;
import unnamed.ProductsListener;
import unnamed.PurchaseUpdateHandler;
import unnamed.RuStoreBilling;
import unnamed.RuStoreBilling2;
import unnamed.RuStoreListener;
import unnamed.RuStorePurchaseItem;
import unnamed.StoreClientBuilder;
import unnamed.StringUtils;

public class MapApplication extends AppContext {
    /**
     * Sets the AppContext fields it inherits before onCreate runs: a fresh AppState, both flags
     * false and startCount 0.
     */
    public MapApplication() {
        appState = new AppState();
        started = false;
        resumed = false;
        startCount = 0;
    }

    @Override
    public final void onCreate() {
        // Every start-up step sits in one try. A throwing step is logged, the steps after it are
        // skipped, and the process is not brought down.
        super.onCreate();
        try {
            Logger4.log("MapApplication", "onCreate start");
            long start = System.currentTimeMillis();


            // The three hosts change only when isRuStore() is true. Otherwise BsvRequestSender
            // keeps its defaults.
            if (AgreementUtils.isRuStore()) {
                BsvRequestSender.defaultHost = "weather.example";
                BsvRequestSender.alternateHost = "service.example";
                BsvRequestSender.fallbackHost = "weather.example";
            }

            AgreementUtils.privacyPolicyUrl = "https://service.example/Android_map_privace_policy_2.aspx";

            // ShopID and ShopCode are written on every start, so any earlier stored value is
            // replaced.
            PreferencesStorage.getInstance(this).putInt("ShopID", 82);
            PreferencesStorage.getInstance(this).putInt("ShopCode", 34020);
            PreferencesStorage.getInstance(this);
            // The radar, helper and consent screens are set as static class references on
            // PreferencesStorage. They are class-wide, so they hold for every PreferencesStorage
            // instance.
            PreferencesStorage.radarActivityClass = USARadarActivity.class;
            PreferencesStorage.getInstance(this);
            PreferencesStorage.helperClass = TideActivityConfig.class;
            PreferencesStorage.getInstance(this);
            PreferencesStorage.consentActivityClass = EmapConsentActivity.class;

            PreferencesStorage.getInstance(this).putString("AppName", getString(R.string.app_name));

            // Touches the settings singleton during start. The returned instance is not kept here.
            MapWidgetSettings.getInstance(this);

            Logger4.log("MapApplication", "onCreate end time=".concat(Logger4.elapsed(start)));
        } catch (Throwable e) {
            Logger4.logError("MapApplication", "onCreate", e);
        }
    }

    /**
     * Cached billing holder. After the first getBilling it is the same object as
     * AirQualityList.instance.
     */
    public AirQualityList billing;

    @Override
    public final BannerAd createAds(HostActivity context, boolean debug, boolean adaptive) {
        BannerAd b = null;
        try {
            BannerAd created;
            if (useAlternativeAds()) {
                FullscreenAd fullscreenAd = new FullscreenAd();
                fullscreenAd.loaded = false;
                created = fullscreenAd;
            } else if (getAdsProvider() == 1) {
                GoogleBannerAd bannerAd = new GoogleBannerAd();
                bannerAd.loadTask = new BannerAdTask(bannerAd, 0);
                bannerAd.loadTime = 0L;
                bannerAd.refreshTask = new BannerAdTask(bannerAd, 1);
                created = bannerAd;
            } else {
                created = null;
            }
            if (created == null)
                return null;
            b = created;

            b.bannerType = 1;
            b.hideWhenDisabled = adaptive;

            // The ad unit branch tests the provider before useAlternativeAds(), the reverse of the
            // order above. With no context, the banner is returned without setup and is not stored
            // in ads.
            if ((context != null) && (getAdsProvider() == 1)) {
                b.setup(context, debug, R.id.adsContanerAdaptive, R.id.removeAdsMessage, "YOUR_AD_UNIT_ID_1", getBilling(context));
                b.statusNote = "YOUR_AD_UNIT_ID_2";
            } else if ((context != null) && useAlternativeAds()) {
                b.setup(context, debug, R.id.adsContanerAdaptive, R.id.removeAdsMessage, "YOUR_AD_UNIT_ID_3", getBilling(context));
                b.statusNote = "YOUR_AD_UNIT_ID_4";
            } else {
                Logger4.log("MapApplication", "createAds without adunit " + b.toString());
                return b;
            }

            // Only a banner that went through setup is stored in ads with insetsMode 1.
            b.insetsMode = 1;
            this.ads = b;
            Logger4.log("MapApplication", "createAds " + b);
            return b;
        } catch (Throwable e) {
            // On a failure, ads receives whatever b held, which is null if the throw came before b
            // was assigned, and that value is returned.
            Logger4.logError("MapApplication", "createAds", e);
            this.ads = b;
        }
        return b;
    }

    @Override
    public final AirQualityList getBilling(Context context) {
        if (billing == null) {
            RuStoreBilling2.packageName = "ru-store-billing-sample-app";
            if (AirQualityList.instance == null) {
                // Double-checked creation on the class lock makes all callers share one instance.
                // Both purchased entries start at -1.
                synchronized (AirQualityList.class) {
                    if (AirQualityList.instance == null) {
                        AirQualityList created = new AirQualityList();
                        created.purchased = new int[]{-1, -1};
                        AirQualityList.instance = created;
                    }
                }
            }
            AirQualityList holder = AirQualityList.instance;
            this.billing = holder;
            holder.appId = "YOUR_RUSTORE_APP_ID";
            // inapp and subList go to the RuStore client. inappWeather and weathersubList fill
            // BillingManager's productIdsByType at indices 0 and 1. "map999_pro" appears in both
            // the RuStore in-app list and the index 1 list.
            List<String> inapp = Arrays.asList("map999_pro");
            List<String> subList = (Arrays.asList("map1month", "map3month", "map6month"));
            List<String> weathersubList = (Arrays.asList("map999_pro", "weather", "weatherdiscount"));
            List<String> inappWeather = (Arrays.asList("map_pro", "map3month", "map6month"));
            // Back ends are created once per holder. If googleBilling is already set, the holder
            // is returned untouched, so a failed setup below is not retried through this method.
            if (holder.googleBilling == null) {
                holder.googleBilling = BillingManager.newInstance();
                holder.ruStoreBilling = RuStoreBilling.newInstance();
                RuStoreBilling ruStore = (RuStoreBilling) holder.ruStoreBilling;
                String appId = (String) holder.appId;
                // The same appId goes to the shared RuStoreBilling2 client, fetched here with a
                // null context, and to the RuStoreBilling object.
                RuStoreBilling.getRuStoreClient(null).appId = appId;
                ruStore.appId = appId;
                BillingManager googleBilling = (BillingManager) holder.googleBilling;
                // The callback index is 0 for BillingManager and 1 for RuStoreBilling.
                // appendDebugInfo uses the same order to label purchased[0] and purchased[1].
                googleBilling.callback = new BillingCallback(holder, 0);
                ruStore.callback = new BillingCallback(holder, 1);
                if (!googleBilling.initStarted) {
                    // The flag is set before the try, so a connection that throws is logged but
                    // never started again by this path.
                    googleBilling.initStarted = true;
                    try {
                        List[] productIds = googleBilling.productIdsByType;
                        productIds[1] = weathersubList;
                        productIds[0] = inappWeather;
                        Logger4.log(Logger4.tag(googleBilling, "BsvBilling5"), "init start");
                        StoreClientBuilder builder = new StoreClientBuilder(context);
                        builder.listener = new PurchaseUpdateHandler(googleBilling);
                        builder.option = new ClientOption(17);
                        googleBilling.client = builder.build();
                        googleBilling.startConnection("onInit");
                        Logger4.log(Logger4.tag(googleBilling, "BsvBilling5"), "init end");
                    } catch (Throwable e) {
                        Logger4.logError(Logger4.tag(googleBilling, "BsvBilling5"), "init", e);
                    }
                }
                try {
                    RuStoreBilling.getRuStoreClient(context).listener = new RuStoreListener(ruStore, context);
                    RuStoreBilling.getRuStoreClient(context).init(context, inapp, subList);
                    // An already started RuStore object returns early. That also skips the initing
                    // reset below.
                    if (ruStore.inited || ruStore.initing) {
                        return billing;
                    }
                    // An empty appId is logged as an error and leaves inited false.
                    if (TextUtils.isEmpty(ruStore.appId)) {
                        Logger4.logError(Logger4.tag(ruStore, "RuStorePayBilling"), "init failed: appID is empty", null);
                        return billing;
                    }
                    // Both flags are set before the client is created. The three ProductsListener
                    // objects get type codes 2, 1 and -1, and only the first two get product
                    // lists.
                    ruStore.inited = true;
                    ruStore.initing = true;
                    ruStore.inappList = new ProductsListener(2, ruStore, inapp);
                    ruStore.subsList = new ProductsListener(1, ruStore, subList);
                    ruStore.unknownList = new ProductsListener(-1, ruStore, null);
                    ruStore.client = ruStore.createClient();
                    ruStore.refresh(context, true);
                } catch (Throwable e) {
                    Logger4.logError(Logger4.tag(ruStore, "RuStorePayBilling"), "init", e);
                }
                // initing is cleared whether refresh succeeded or threw. inited stays true either
                // way.
                ruStore.initing = false;
            }
        }
        return billing;
    }

    @Override
    public final String getFeaturesText(Context context) {
        String few = getString(R.string.few_weather_providers);
        String areas = getString(R.string.SearchFeature);
        String units = getString(R.string.ArchiveFeature);
        String remove = new StringBuilder().append("\u2713   ")
                .append(AppContext.getLocalizedContext(context).getString(R.string.Remove_ads)).toString();
        String removeWeather = new StringBuilder().append("\u2713   ")
                .append(AppContext.getLocalizedContext(context).getString(R.string.core_remove_ads_transfer)).toString();
        String support = new StringBuilder().append("\u2713   ")
                .append(getString(R.string.core_support_project)).toString();

        return "\u2713   " + few + "\n"
                + "\u2713   " + areas + "\n"
                + "\u2713   " + units + "\n"
                + remove + "\n"
                + removeWeather + "\n"
                + support;
    }
    @Override
    public final void appendDebugInfo(StringBuilder sb) {
        String text;
        PreferencesStorage pt = PreferencesStorage.getInstance(this);
        sb.append("isPurchased=" + pt.isPurchasedWith(true, true, true));
        sb.append("\r\nappID: ");
        sb.append(MapWidgetSettings.getInstance(this).getAppId());
        sb.append("\r\n");
        AirQualityList holder = getBilling(this);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(Logger4.tag(holder, "BsvRuGoogleBilling"));
        sb2.append(new StringBuilder().append(" timeZone=")
                .append(AgreementUtils.getTimeZone()).append(" isRuStore=")
                .append(AgreementUtils.isRuStore()).toString());
        // purchased[0] is reported as the BillingManager value and purchased[1] as the RuStore
        // value.
        int[] purchased = (int[]) holder.purchased;
        sb2.append(new StringBuilder().append(" Purchased_google=")
                .append(purchased[0]).append(" Purchased_rustore=").append(purchased[1]).toString());

        sb2.append(" \r\nruStoreBilling:");
        RuStoreBilling ruStore = (RuStoreBilling) holder.ruStoreBilling;
        if (ruStore == null) {
            sb2.append("null");
        } else {
            RuStorePurchaseItem item = ruStore.getPurchaseItem();
            sb2.append(new StringBuilder().append(Logger4.tag(ruStore, "RuStorePayBilling")).append(" isInited=")
                    .append(ruStore.inited).append(" isIniting=").append(ruStore.initing).toString());
            sb2.append(new StringBuilder().append(" isLoadinf=")
                    .append(ruStore.isLoading()).append(" isPurchaseAvailability=")
                    .append(ruStore.purchaseAvailable).append(" isPurchaseAvailabilityLoading=")
                    .append(ruStore.purchaseAvailabilityLoading).append(" isAuthorizing=").append(ruStore.authorizing).toString());
            sb2.append(new StringBuilder().append(" isAuthorized=")
                    .append(ruStore.authorized).append(" isRuStoreInstalled=")
                    .append(ruStore.ruStoreInstalled).append(" isRefreshing=")
                    .append(ruStore.refreshing).append(" purchaseItem=").toString());
            sb2.append(Logger4.truncate(15000, item == null ? null : item.toString()));

            sb2.append(new StringBuilder().append("\r\n error=")
                    .append(Logger4.truncate(15000, ruStore.error)).toString());

            sb2.append(new StringBuilder().append("\r\n AuthorizationStatusError=")
                    .append(Logger4.truncate(15000, ruStore.authorizationStatusError)).toString());
            sb2.append(new StringBuilder().append("\r\n PurchasesError=")
                    .append(Logger4.truncate(15000, ruStore.purchasesError)).toString());
            sb2.append(new StringBuilder().append("\r\n ProductsError=")
                    .append(Logger4.truncate(15000, ruStore.productsError)).toString());
            sb2.append(new StringBuilder().append("\r\n PurchaseAvailabilityError=")
                    .append(Logger4.truncate(15000, ruStore.purchaseAvailabilityError)).toString());

            sb2.append("\r\n inappList=");
            ProductsListener j = ruStore.inappList;
            if (j == null) {
                text = "null";
            } else {
                text = j.getDescription();
            }
            sb2.append(text);
            sb2.append("\r\n subsList=");
            j = ruStore.subsList;
            if (j == null) {
                text = "null";
            } else {
                text = j.getDescription();
            }
            sb2.append(text);
            sb2.append("\r\n unkList=");
            j = ruStore.unknownList;
            if (j == null) {
                text = "null";
            } else {
                text = j.getDescription();
            }
            sb2.append(text);
            sb2.append("\r\n ruStoreBilling=");
            // The client is fetched with this application as context. Its whole block is truncated
            // once more as a single string.
            RuStoreBilling2 ruStoreClient = RuStoreBilling.getRuStoreClient(this);
            StringBuilder sb3 = new StringBuilder().append(Logger4.tag(ruStoreClient, "RuStoreBilling"))
                    .append(" isInited=").append(ruStoreClient.inited)
                    .append(" isIniting=").append(ruStoreClient.initing)
                    .append(" isAvailable=-1 isAuthorizing=").append(ruStoreClient.authorizing)
                    .append(" isAuthorized=").append(ruStoreClient.authorized)
                    .append(" isRuStoreInstalled=").append(ruStoreClient.ruStoreInstalled)
                    .append(" isRefreshing=").append(ruStoreClient.refreshing)
                    .append("\r\n error=").append(Logger4.truncate(15000, ruStoreClient.error))
                    .append("\r\n inappList=")
                    .append(ruStoreClient.inappList == null ? "null" : ruStoreClient.inappList.getDescription())
                    .append("\r\n subsList=")
                    .append(ruStoreClient.subsList == null ? "null" : ruStoreClient.subsList.getDescription())
                    .append("\r\n unkList=")
                    .append(ruStoreClient.unknownList == null ? "null" : ruStoreClient.unknownList.getDescription());
            sb2.append(Logger4.truncate(15000, sb3.toString()));
        }
        sb2.append(" \r\ngoogleBilling:");
        BillingManager googleBilling = (BillingManager) holder.googleBilling;
        if (googleBilling == null) {
            sb2.append("null");
        } else {
            sb2.append(new StringBuilder().append(Logger4.tag(googleBilling, "BsvBilling5"))
                    .append(new StringBuilder().append(" priceCurrencyCode=")
                            .append(googleBilling.priceCurrency).append(" sku0=")
                            .append(Logger4.listToString(googleBilling.productIdsByType[0])).append(" sku1=")
                            .append(Logger4.listToString(googleBilling.productIdsByType[1])).toString()).toString());

            // Times are millisecond values given to Date, so a time still at 0 prints as the
            // epoch.
            sb2.append(new StringBuilder().append("\n DisconnectedTime")
                    .append(new Date(googleBilling.lastDisconnectTime).toString()).append(" ConnectedTime=")
                    .append(new Date(googleBilling.lastConnectTime).toString()).append(" WaitForConnection=")
                    .append(googleBilling.connecting).append(" WaitForProductDetails=")
                    .append(googleBilling.connected).append(" mIsWaitForPurchases=")
                    .append(googleBilling.hasQueriedProducts).append(" QueryPurchasesAsyncTime=")
                    .append(new Date(googleBilling.lastQueryTime).toString()).toString());

            sb2.append(new StringBuilder().append("\n PurchasedList0=")
                    .append(BillingManager.describePurchases(googleBilling.productLock[0])).append("\n PurchasedList1=")
                    .append(BillingManager.describePurchases(googleBilling.productLock[1])).append("\n mLastPurchase=")
                    .append(googleBilling.lastToken).append("\n LastProductDetailsParam=")
                    .append(Logger4.truncate(15000, googleBilling.lastSku)).toString());
            sb2.append(new StringBuilder().append("\n ProductDetails0=")
                    .append(googleBilling.traceProductDetailsList(googleBilling.productDetailsByType[0])).append("\n ProductDetails1=")
                    .append(googleBilling.traceProductDetailsList(googleBilling.productDetailsByType[1])).toString());
            sb2.append(new StringBuilder().append("\n ProductDetailsBillingResult0=")
                    .append(BillingManager.describeBillingResult(googleBilling.lastResultByType[0])).append("\n ProductDetailsBillingResult1=")
                    .append(BillingManager.describeBillingResult(googleBilling.lastResultByType[1])).toString());

            sb2.append("\n DisabledProductList=");
            // Prints "null", "empty", or "Set=N: " followed by each id and "; ". A set of a and b
            // gives "Set=2: a; b; " in the set's iteration order.
            Set<String> set = googleBilling.disabledProducts;
            if (set == null) {
                text = "null";
            } else if (set.size() == 0) {
                text = "empty";
            } else {
                text = new StringBuilder().append("Set=").append(set.size()).append(": ").toString();
                for (String productId : set) {
                    text = StringUtils.newBuilder(text).append(Logger4.truncate(15000, productId)).append("; ").toString();
                }
            }
            sb2.append(new StringBuilder().append(text)
                    .append(new StringBuilder().append("\n BillingResultPurhcase=")
                            .append(BillingManager.describeBillingResult(googleBilling.lastResult)).toString()).toString());
        }

        sb.append(sb2.toString());

        // Ends with the stored banner's toString, or a fixed line when createAds has stored none.
        if (ads != null) {
            sb.append("\r\n");
            sb.append(ads.toString());
        } else {
            sb.append("\r\nGalrarelAds is null\r\n");
        }
    }

}
