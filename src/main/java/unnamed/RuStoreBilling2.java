/*
 * Process-wide singleton that drives RuStore billing. init creates the product lists and the
 * billing client, then calls refresh. refresh records whether a RuStore package is installed and
 * subscribes callbacks to the client's authorization status. loadProductsAndPurchases loads the
 * lists and subscribes callbacks to the purchases request. setPurchased persists purchase flags
 * and notifies the listener. The dialog methods use the stored flags to choose between a purchase
 * dialog, the RuStore subscriptions screen and the app's RuStore page. All state lives in public
 * fields: int tri-states (-1 means unknown) and the busy flags initing, refreshing and
 * authorizing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.Galrarel.Map.R;

import java.util.Collections;
import java.util.List;

import ru.rustore.sdk.billingclient.RuStoreBillingClient;
import ru.rustore.sdk.billingclient.model.common.ConsoleApplicationId;

public final class RuStoreBilling2 implements AdConfig {

    /**
     * Starts at -1 and is set to -2 when there is no client; only the value 1 passes the
     * onlyIfAuthorized gate.
     */
    public int authorized;
    public String error;
    /**
     * Starts at -1; refresh sets it to 1 or 0 from the package check.
     */
    public int ruStoreInstalled;
    public RuStoreListener listener;
    public RuStoreBillingClient client;
    public ProductList subsList;
    public ProductList inappList;
    public ProductList unknownList;
    /**
     * inited is set once and never cleared here, so init runs at most once after appId is set. The
     * other three flags make isReady report true while they are set.
     */
    public boolean inited, initing, authorizing, refreshing;
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    public static RuStoreBilling2 instance;
    /**
     * Counts showPurchaseDialogIfNeeded calls made while not purchased; every fifth call shows the
     * dialog.
     */
    public int removeAdsCounter;

    /**
     * Must be non-empty before init, or init does nothing.
     */
    public String appId;

    public static RuStoreBilling2 getInstance() {
        if (instance == null) {
            // The second null test inside the lock stops two threads that both passed the first
            // test from creating two instances.
            synchronized (RuStoreBilling2.class) {
                if (instance == null) {
                    RuStoreBilling2 billing = new RuStoreBilling2();
                    billing.inited = false;
                    billing.initing = false;
                    // -1 marks authorization and installation as not yet known.
                    billing.authorized = -1;
                    billing.authorizing = false;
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
            list = subsList;
        else if (type == 1)
            list = inappList;
        else
            list = unknownList;

        // Before init the lists are null, and null is returned instead of throwing.
        return list == null ? null : list.FindProduct(purchaseType);
    }

    /**
     * Passed to the billing client constructor in init.
     */
    public static String packageName = "com.example.weather.rustore";

    public void init(Context context, List<String> subscriptionsIds, List<String> productsIds) {

        if (inited || initing) {
            return;
        }

        // An empty appId returns before any flag is set, so init can be called again once appId is
        // assigned.
        if (TextUtils.isEmpty(this.appId)) {
            Logger4.error(Logger4.tag(this, "RuStoreBilling"), "init failed: appID is empty", null);
            return;
        }

        // inited is set before the client is created, so even a failed init is never retried.
        inited = true;
        initing = true;
        subsList = new ProductList(2, this, subscriptionsIds) ;
        inappList = new ProductList(1, this, productsIds) ;
        // The unknown list uses type -1 and one placeholder id; getProduct returns it for any type
        // other than 1 or 2.
        unknownList = new ProductList(-1, this, Collections.singletonList("Unk")) ;

        try {
            this.client = new RuStoreBillingClient(ConsoleApplicationId.constructor_impl(this.appId),
                    packageName);
            // Passing true gates any product load that refresh starts on authorized and
            // ruStoreInstalled both being 1.
            refresh(context, true);
        } catch (Throwable e) {
            // Only initing is cleared; inited stays true.
            initing = false;
            Logger4.error(Logger4.tag(this, "RuStoreBilling"), "init", e);
        }
    }

    public boolean isReady() {
        // Any operation in flight counts as ready, as does either the subscription list or the
        // in-app list reporting loaded.
        if (initing || refreshing || authorizing)
            return true;

        if (subsList != null && subsList.loaded || inappList != null && inappList.loaded) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isPurchaseAvailable() {
        return false;
    }

    public void loadProductsAndPurchases(Context context, boolean onlyIfAuthorized) {
        // With the gate on, both tri-states must be exactly 1; -1 (unknown) or -2 (no client)
        // skips loading.
        if (onlyIfAuthorized && (authorized != 1 || ruStoreInstalled != 1)) {
            Logger4.log(Logger4.tag(this, "RuStoreBilling"), "loadProductsAndPurchases skipped onlyIfAuthorized=" + onlyIfAuthorized + " isAuthorized=" + authorized + " isRuStoreInstalled=" + ruStoreInstalled);
            return;
        }

        // The lists are loaded before the client check, so they load even without a client, but
        // init must already have created them.
        subsList.load(context);
        inappList.load(context);

        RuStoreBillingClient purchasesClient = this.client;
        if (purchasesClient == null) {
            Logger4.error(Logger4.tag(this, "RuStoreBilling"), AppContext.instance.getString(R.string.no_data), null);
            return;
        }

        // The same future is subscribed twice, once with each argument slot filled; the two
        // callbacks differ only by their first constructor argument.
        PurchaseFuture future = purchasesClient.getPurchases();
        future.subscribe(new SnapshotCallback(13, this, context), null);
        future.subscribe(null, new SnapshotCallback(15, this, context));
        Logger4.log(Logger4.tag(this, "RuStoreBilling"), "loadPurchases started");
    }

    public void refresh(Context context, boolean onlyIfAuthorized) {
        try {
            // Prevents a second refresh from starting while one is marked in progress.
            if (refreshing) {
                Logger4.log(Logger4.tag(this, "RuStoreBilling"), "refresh skipped isRefreshing=" + refreshing);
                return;
            }

            refreshing = true;

            // Either the QA package or the regular store package counts as installed.
            ruStoreInstalled = (RuStoreBilling.isInstalled(context, "ru.vk.store.qa") || RuStoreBilling.isInstalled(context, "ru.vk.store")) ? 1 : 0;

            if (ruStoreInstalled != 1) {
                // The error text is recorded but refresh continues.
                error = AppContext.instance.getString(R.string.ru_store_not_installed);
            }

            RuStoreBillingClient authClient = this.client;
            // Without a client, authorization cannot be queried. authorized becomes -2, so a gated
            // load call right after is skipped.
            if (authClient == null) {
                authorized = -2;
                error = "no data about user authorization";
                Logger4.error(Logger4.tag(this, "RuStoreBilling"), "refresh info == null RuStoreInstalled=" + ruStoreInstalled, null);
                loadProductsAndPurchases(context, onlyIfAuthorized);
            } else {
                authorizing = true;

                Logger4.log(Logger4.tag(this, "RuStoreBilling"), "refresh started. RuStoreInstalled=" + ruStoreInstalled);

                PurchaseFuture future = authClient.getAuthorizationStatus();
                future.subscribe(new AuthorizationCallback(this, onlyIfAuthorized, context), null);
                future.subscribe(null, new AuthorizationCallback(this, onlyIfAuthorized, context));
            }
        } catch (Throwable e) {
            error = e.getMessage();
            Logger4.error(Logger4.tag(this, "RuStoreBilling"), "refresh", e);
        }

        // Runs after normal completion or a caught throwable, but not after the skip return above.
        // It clears all three busy flags whether or not the subscribed callbacks have run yet.
        refreshing = false;
        initing = false;
        authorizing = false;
    }

    public void setPurchased(int purchaseType, Context context, String id, boolean isPurchased) {
        Logger4.log(Logger4.tag(this, "RuStoreBilling"), "setPurchased to " + isPurchased + " type=" + purchaseType + " id=" + Logger4.truncate(15000, id));

        // Writes a general flag and a per-type, per-id key. For example, type 1 and id "abc" give
        // "isPurchasedRuStoreBilling_type_1_id_abc", with the id as returned by Logger4.truncate.
        PreferencesStorage.getInstance(context).putBoolean("isPurchasedRuStoreBilling", isPurchased);
        PreferencesStorage.getInstance(context).putBoolean("isPurchasedRuStoreBilling" + "_type_" + purchaseType + "_id_" + Logger4.truncate(15000, id), isPurchased);

        // With a listener, type and id are recorded on its billing only for a purchase, and
        // NotifyPurchase also receives the stored RuStorePay flag. Without a listener, the
        // purchase type is saved straight into preferences.
        if (listener != null) {
            if (isPurchased) {
                listener.billing.purchasedType = purchaseType;
                listener.billing.purchasedId = id;
            }
            listener.billing.NotifyPurchase(listener.context, "from RuStoreBilling", PreferencesStorage.getInstance(listener.context).getBoolean("isPurchasedRuStorePayBilling", false), isPurchased);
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
    public boolean showPurchaseDialogIfNeeded(HostActivity hostActivity, boolean auto) {

        // With no activity supplied, the static host activity is used.
        if (hostActivity == null) {
            hostActivity = HostActivity.getStaticThis();
        }
        if (hostActivity != null && !PreferencesStorage.getInstance(hostActivity).isPurchasedWith(true, true, true)) {
            // The counter grows only for users who have not purchased and have an activity
            // available. Calls 1–4 return false and call 5 shows the dialog, unless auto forces it
            // earlier.
            removeAdsCounter++;

            if ((removeAdsCounter % 5) == 0 || auto) {
                // The reset happens only on a call that shows the dialog. For example, a count of
                // 10005 returns to 0.
                if (removeAdsCounter > 10000)
                    removeAdsCounter = 0;

                showBillingDialog(hostActivity);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean showBillingDialog(HostActivity activity) {
        boolean result = false;
        boolean isPurchased = PreferencesStorage.getInstance(AppContext.getContext(activity)).isPurchasedWith(true, true, true);
        // Subscription status is read only when some purchase is stored.
        boolean isSubscription = !isPurchased ? false : PreferencesStorage.getInstance(null).isPurchasedSubs();

        // If not purchased, any earlier PurchaseDialog is dismissed and a new one shown. The
        // method returns true even when activity is null and nothing is shown.
        if (!isPurchased) {
            Logger4.log(Logger4.tag(this, "RuStoreBilling"), "onRemoveAdsClick will purchase");

            if (activity == null) {
                Logger4.log("RuStoreBillingDialog", "create wrong params");
            } else {
                // The static reference is cleared before dismissing; a failed dismiss is logged
                // and does not stop the new dialog.
                DialogFragment previous = PurchaseDialog.instance;
                PurchaseDialog.instance = null;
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

        // Subscribers get the RuStore subscriptions deep link. Success and failure both set result
        // to true, so the method returns here.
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

        // The remaining case opens this app's RuStore catalog page. Any throwable is reported
        // through toastError, and the method still returns true.
        try {
            Logger4.log(Logger4.tag(this, "RuStoreBilling"), "onRemoveAdsClick will show RuStore");
            String link = "https://www.rustore.ru/catalog/app/" + activity.getPackageName();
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
        // Shows the purchased text for any stored purchase, and the remove-ads text otherwise.
        return PreferencesStorage.getInstance(context).isPurchasedWith(true, true, true) ? AdConfig.getPurchasedText(context) : context.getString(R.string.Remove_ads_AndUnlock);
    }
}
