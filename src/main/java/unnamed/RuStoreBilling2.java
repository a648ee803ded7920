package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.Galrarel.Map.R;

import java.util.Collections;
import java.util.List;

import ru.rustore.sdk.billingclient.model.common.ConsoleApplicationId;

public final class RuStoreBilling2 implements AdsBanner {

    public int authorization;
    public String errorMessage;
    public int ruStoreInstalled;
    public PurchaseHolder purchaseListener;
    public MediaCodecAdapter client;
    public ProductList subscriptions;
    public ProductList products;
    public ProductList others;
    public boolean initialized, initializing, refreshStarted, refreshing;
    public static RuStoreBilling2 instance;
    public int removeAdsCounter;

    public String appId;

    public static RuStoreBilling2 getInstance() {
        if (instance == null) {
            synchronized (RuStoreBilling2.class) {
                if (instance == null) {
                    RuStoreBilling2 billing = new RuStoreBilling2();
                    billing.initialized = false;
                    billing.initializing = false;
                    billing.authorization = -1;
                    billing.refreshStarted = false;
                    billing.ruStoreInstalled = -1;
                    billing.removeAdsCounter = 0;
                    billing.refreshing = false;
                    instance = billing;
                }
            }
        }
        return instance;
    }

    // type 2 = subscriptions, 1 = products, anything else = others
    public ProductItem getProduct(int type, int purchaseType) {
        ProductList list;
        if (type == 2)
            list = subscriptions;
        else if (type == 1)
            list = products;
        else
            list = others;

        return list == null ? null : list.FindProduct(purchaseType);
    }

    public static String packageName = "com.example.weather.rustore";

    public void init(Context context, List<String> subscriptionsIds, List<String> productsIds) {

        if (initialized || initializing) {
            return;
        }

        if (TextUtils.isEmpty(this.appId)) {
            Logger4.error(Logger4.tag(this, "RuStoreBilling"), "init failed: appID is empty", null);
            return;
        }

        initialized = true;
        initializing = true;
        subscriptions = new ProductList(2, this, subscriptionsIds) ;
        products = new ProductList(1, this, productsIds) ;
        others = new ProductList(-1, this, Collections.singletonList("Unk")) ;

        try {
            this.client = new MediaCodecAdapter(AppContext.getContext(null),
                    ConsoleApplicationId.constructor_impl(this.appId),
                    packageName,
                    new ErrorThrower(4),
                    new ErrorCallback2(this));
            refresh(context, true);
        } catch (Throwable e) {
            initializing = false;
            Logger4.error(Logger4.tag(this, "RuStoreBilling"), "init", e);
        }
    }

    public boolean isReady() {
        if (initializing || refreshing || refreshStarted)
            return true;

        if (subscriptions != null && subscriptions.loaded || products != null && products.loaded) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isPurchaseAvailable() {
        return false;
    }

    public void loadProductsAndPurchases(Context context, boolean onlyIfAuthorized) {
        if (onlyIfAuthorized && (authorization != 1 || ruStoreInstalled != 1)) {
            Logger4.log(Logger4.tag(this, "RuStoreBilling"), "loadProductsAndPurchases skipped onlyIfAuthorized=" + onlyIfAuthorized + " isAuthorized=" + authorization + " isRuStoreInstalled=" + ruStoreInstalled);
            return;
        }

        subscriptions.load(context);
        products.load(context);

        SdkResult purchasesClient = this.client == null ? null : (SdkResult) this.client.config;
        if (purchasesClient == null) {
            Client.showMessage(false, null, AppContext.instance.getString(R.string.no_data), Logger4.tag(this, "RuStoreBilling"), null);
            return;
        }

        ServiceLocator.getInstance().sdkComponent.getValue();

        // loads the purchases in a background scope and reports into the future
        TaskScope scope = Equality.createScope(CoroutineContextUtils.plus(DispatcherSet.INSTANCE, DeviceIdProvider.create()));
        ScopedTask task = new ScopedTask(10, scope, new PurchasesRequest(purchasesClient, null, 0));
        PurchaseFuture future = new PurchaseFuture();
        task.invoke(new PurchaseFutureCallback(future));

        future.setCanceller(new ErrorThrower(scope));
        future.subscribe(new SnapshotCallback(13, this, context), null);
        future.subscribe(null, new ErrorCallback2(this));
        Logger4.log(Logger4.tag(this, "RuStoreBilling"), "loadPurchases started");
    }

    public void refresh(Context context, boolean onlyIfAuthorized) {
        try {
            if (refreshing) {
                Logger4.log(Logger4.tag(this, "RuStoreBilling"), "refresh skipped isRefreshing=" + refreshing);
                return;
            }

            refreshing = true;

            Initializer.initialize(context);

            ruStoreInstalled = (Assertions2.isPackageInstalled(context, "ru.vk.store.qa") || Assertions2.isPackageInstalled(context, "ru.vk.store")) ? 1 : 0;

            if (ruStoreInstalled != 1) {
                errorMessage = AppContext.instance.getString(R.string.ru_store_not_installed);
            }

            SdkAuthClient authClient = this.client == null ? null : (SdkAuthClient)this.client.state;
            if (authClient == null) {
                authorization = -2;
                errorMessage = "no data about user authorization";
                Logger4.error(Logger4.tag(this, "RuStoreBilling"), "refresh info == null RuStoreInstalled=" + ruStoreInstalled, null);
                loadProductsAndPurchases(context, onlyIfAuthorized);
            } else {
                refreshStarted = true;

                Logger4.log(Logger4.tag(this, "RuStoreBilling"), "refresh started. RuStoreInstalled=" + ruStoreInstalled);

                PurchaseFuture future = authClient.getAuthorization();
                future.subscribe(new AuthorizationCallback(this, onlyIfAuthorized, context), null);
                future.subscribe(null, new AuthorizationCallback(this, onlyIfAuthorized, context));
            }
        } catch (Throwable e) {
            errorMessage = e.getMessage();
            Logger4.error(Logger4.tag(this, "RuStoreBilling"), "refresh", e);
        }

        refreshing = false;
        initializing = false;
        refreshStarted = false;
    }

    public void setPurchased(int purchaseType, Context context, String id, boolean isPurchased) {
        Logger4.log(Logger4.tag(this, "RuStoreBilling"), "setPurchased to " + isPurchased + " type=" + purchaseType + " id=" + Logger4.truncate(15000, id));

        PreferencesStorage.getInstance(context).putBoolean("isPurchasedRuStoreBilling", isPurchased);
        PreferencesStorage.getInstance(context).putBoolean("isPurchasedRuStoreBilling" + "_type_" + purchaseType + "_id_" + Logger4.truncate(15000, id), isPurchased);

        if (purchaseListener != null) {
            if (isPurchased) {
                purchaseListener.billing.purchasedType = purchaseType;
                purchaseListener.billing.purchasedId = id;
            }
            purchaseListener.billing.NotifyPurchase(purchaseListener.context, "from RuStoreBilling", PreferencesStorage.getInstance(purchaseListener.context).getBoolean("isPurchasedRuStorePayBilling", false), isPurchased);
        } else {
            PreferencesStorage.getInstance(context).setPurchasedType(id, purchaseType, isPurchased);
        }
    }

    @Override
    public void onActivityCreated(HostActivity activity) {
    }

    @Override
    public void onActivityDestroy(HostActivity activity) {
    }

    @Override
    public boolean handleRemoveAds(HostActivity hostActivity, boolean auto) {

        if (hostActivity == null) {
            hostActivity = HostActivity.getStaticThis();
        }
        if (hostActivity != null && !PreferencesStorage.getInstance(hostActivity).isPurchasedWith(true, true, true)) {
            removeAdsCounter++;

            if ((removeAdsCounter % 5) == 0 || auto) {
                if (removeAdsCounter > 10000)
                    removeAdsCounter = 0;

                onRemoveAdsClick(hostActivity);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onRemoveAdsClick(HostActivity activity) {
        boolean result = false;
        boolean isPurchased = PreferencesStorage.getInstance(AppContext.getContext(activity)).isPurchasedWith(true, true, true);
        boolean isSubscription = !isPurchased ? false : PreferencesStorage.getInstance(null).isPurchasedSubs();

        if (!isPurchased) {
            Logger4.log(Logger4.tag(this, "RuStoreBilling"), "onRemoveAdsClick will purchase");

            if (activity == null) {
                Logger4.log("RuStoreBillingDialog", "create wrong params");
            } else {
                DialogFragment previous = PurchaseDialog.current;
                PurchaseDialog.current = null;
                if (previous != null) {
                    try {
                        previous.dismiss();
                    } catch (Throwable ex) {
                        Logger4.error("RuStoreBillingDialog", "create RuStoreBillingDialog.dismiss", ex);
                    }
                }
                try {
                    new PurchaseDialog().show(activity.getSupportFragmentManager(), "RuStoreBillingDialog");
                } catch (Throwable ex) {
                    Logger4.error("RuStoreBillingDialog", "create", ex);
                }
            }

            return true;
        }

        if (isSubscription && activity != null) {

            try {
                Logger4.log(Logger4.tag(this, "RuStoreBilling"), "onRemoveAdsClick will show subscriptions");
                String link = "rustore://profile/subscriptions";
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                activity.startActivity(intent);
                result = true;
            } catch (Throwable ex) {
                Logger4.toastError(activity, Logger4.tag(this, "RuStoreBilling"), AppContext.instance.getString(R.string.error), ex);
                result = true;
            }

            if (result) {
                return result;
            }
        }

        try {
            Logger4.log(Logger4.tag(this, "RuStoreBilling"), "onRemoveAdsClick will show RuStore");
            String link = "https://www.rustore.ru/catalog/app/" + Client.getPackageName(activity);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            activity.startActivity(intent);
            result = true;
        } catch (Throwable ex) {
            Logger4.toastError(activity, Logger4.tag(this, "RuStoreBilling"), AppContext.instance.getString(R.string.error), ex);
            result = true;
        }

        return result;
    }

    @Override
    public String getRemoveAdsText(Context context) {
        return PreferencesStorage.getInstance(context).isPurchasedWith(true, true, true) ? AdsBanner.getDefaultRemoveAdsText(context) : context.getString(R.string.Remove_ads_AndUnlock);
    }
}
