/*
 * Keeps RuStore Pay billing state in one shared instance. refresh checks whether the RuStore app
 * is installed, then starts the purchase-availability, authorization, product and purchase
 * requests on the client; BillingCallback or setPurchases receives each answer. setPurchases
 * passes the purchases through the in-app, subscription and unknown lists in turn. recordPurchase
 * then stores this store's flag, and NotifyPurchase hands the combined state to the callback or to
 * preferences. The dialog methods show the purchase dialog on every fifth call unless forced, or
 * open the store once something is bought.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.pay.model.ProductId;

// RuStore Pay billing: checks that payments are available and whether the user is signed in to RuStore,
// loads the products and the purchases, and reports what was bought to the billing holder.
public final class RuStoreBilling implements AdConfig {
    public static RuStoreBilling instance;

    public String appId;
    public BillingCallback callback;
    public PurchaseClient client;
    public ProductsListener inappList;
    public ProductsListener subsList;
    public ProductsListener unknownList;
    public boolean inited;
    public boolean initing;
    public boolean refreshing;
    public boolean purchaseAvailabilityLoading;
    public int purchaseAvailable = -1;
    public String purchaseAvailabilityError;
    public boolean authorizing;
    public int authorized = -1;
    public String authorizationStatusError;
    /**
     * -1 until refresh first runs; after that, 1 if either RuStore package is installed and 0
     * otherwise.
     */
    public int ruStoreInstalled = -1;
    public String error;
    public String productsError;
    public String purchasesError;
    public int purchasedType;
    public String purchasedId;
    /**
     * Counts the calls to showPurchaseDialogIfNeeded that get past the purchased check; the count
     * decides which calls show the dialog.
     */
    public int dialogCounter = 0;

    /**
     * The instance is created on the first call under the class lock, and later calls return the
     * same object; getInstance goes through here.
     */
    public static RuStoreBilling newInstance() {
        if (instance == null) {
            synchronized (RuStoreBilling.class) {
                if (instance == null)
                    instance = new RuStoreBilling();
            }
        }
        return instance;
    }

    public static RuStoreBilling getInstance() {
        return newInstance();
    }

    public static RuStoreBilling2 getRuStoreClient(Context context) {
        return RuStoreBilling2.getInstance();
    }

    public PurchaseClient createClient() {
        return new PurchaseClient(appId);
    }

    public boolean isLoading() {
        return initing || refreshing || purchaseAvailabilityLoading || authorizing;
    }

    /**
     * Subscriptions are checked before in-app and unknown products, so a bought subscription wins
     * when several lists hold a purchase; lists that are null are skipped, and null is returned
     * when nothing is bought.
     */
    public RuStorePurchaseItem getPurchaseItem() {
        for (ProductsListener list : new ProductsListener[]{subsList, inappList, unknownList}) {
            RuStorePurchaseItem item = (list == null) ? null : list.findPurchasedItem();
            if (item != null)
                return item;
        }
        return null;
    }

    // type 2 in-app products, 1 subscriptions, anything else the unknown ones
    public RuStorePurchaseItem findItem(int type, int index) {
        // For example, findItem(2, 0) gives the first in-app item; a missing list or an index at
        // or past the size gives null.
        ProductsListener list = (type == 2) ? inappList : ((type == 1) ? subsList : unknownList);
        ArrayList items = (list == null) ? null : (ArrayList) list.items;
        return ((items == null) || (index >= items.size())) ? null : (RuStorePurchaseItem) items.get(index);
    }

    public void handleIntent(Intent intent) {
        if (client != null)
            client.proceedIntent(intent);
    }

    public void refresh(Context context, boolean force) {
        // Returns at once without a client or while a refresh is marked running, so a call made
        // from inside refresh does nothing.
        if ((client == null) || refreshing)
            return;
        refreshing = true;
        try {
            // Either the release or the QA store package counts as installed; the not-installed
            // message is set only when neither is found.
            ruStoreInstalled = (isInstalled(context, "ru.vk.store") || isInstalled(context, "ru.vk.store.qa")) ? 1 : 0;
            error = (ruStoreInstalled == 1) ? null : context.getString(R.string.ru_store_not_installed);

            purchaseAvailabilityLoading = true;
            // Each BillingCallback gets a number that says which outcome it handles, here 1 for
            // success and 0 for failure; the loading flag is set before the request starts.
            client.getPurchaseAvailability().addListener(new BillingCallback(this, 1), new BillingCallback(this, 0));
            authorizing = true;
            client.getUserAuthorizationStatus().addListener(new BillingCallback(this, 2), new BillingCallback(this, 3));

            // Product ids come only from the in-app and subscription lists' proxies; the unknown
            // list adds none, so an empty id list is sent when neither has proxies.
            List ids = new ArrayList();
            for (ProductsListener list : new ProductsListener[]{inappList, subsList})
                if ((list != null) && (list.proxies != null))
                    for (Object id : (List) list.proxies)
                        ids.add(new ProductId((String) id));
            client.getProducts(ids).addListener(new BillingCallback(this, context), new BillingCallback(this, 5));
            client.getPurchases().addListener(result -> setPurchases(context, (List) result), new BillingCallback(this, 6));
        } catch (Throwable e) {
            error = e.getMessage();
            Logger4.error(Logger4.tag(this, "RuStorePayBilling"), "refresh", e);
        }
        // Cleared as soon as the requests are started, even after an exception, so the flag does
        // not cover requests that are still pending.
        refreshing = false;
    }

    public void setPurchases(Context context, List purchases) {
        purchasesError = null;
        Logger4.log(Logger4.tag(this, "RuStorePayBilling"), "getPurchases OK size=" + ((purchases == null) ? -1 : purchases.size()));
        // The value each list's setPurchases returns is handed to the next list: in-app, then
        // subscriptions, then unknown. When the in-app list is null, the whole purchase list goes
        // on to the subscriptions.
        List unmatched = (inappList == null) ? purchases : inappList.setPurchases(purchases);
        unmatched = (subsList == null) ? unmatched : subsList.setPurchases(unmatched);
        if (unknownList != null)
            unknownList.setPurchases(unmatched);
        RuStorePurchaseItem item = getPurchaseItem();
        // When nothing is bought, the previous type and id are kept and only the purchased flag
        // becomes false.
        recordPurchase(context, item != null, (item == null) ? purchasedType : item.type, (item == null) ? purchasedId : item.productId, "getPurchases");
    }

    public void recordPurchase(Context context, boolean isPurchased, int type, String id, String from) {
        purchasedType = type;
        purchasedId = id;
        // This store's flag is stored under its own key, and the other RuStore billing's flag is
        // read from a separate key, so a purchase through either store marks the app as bought.
        PreferencesStorage.getInstance(context).putBoolean("isPurchasedRuStorePayBilling", isPurchased);
        NotifyPurchase(context, from, PreferencesStorage.getInstance(context).getBoolean("isPurchasedRuStoreBilling", false), isPurchased);
    }

    // the purchase state of this store goes to the holder; the other RuStore billing's state is kept as it is
    public void NotifyPurchase(Context context, String from, boolean otherPurchased, boolean isPurchased) {
        Logger4.log(Logger4.tag(this, "RuStorePayBilling"), "NotifyPurchase " + isPurchased + " from " + from);
        // With a callback set, the combined state goes to dispatch; without one, it is written to
        // preferences directly.
        if (callback != null)
            callback.dispatch(purchasedType, context, purchasedId, isPurchased || otherPurchased);
        else
            PreferencesStorage.getInstance(context).setPurchasedType(purchasedId, purchasedType, isPurchased || otherPurchased);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean showPurchaseDialogIfNeeded(HostActivity activity, boolean anyCase) {
        if (activity == null)
            activity = HostActivity.getStaticThis();
        // Nothing is shown when no activity can be found or something is already purchased.
        if ((activity == null) || PreferencesStorage.getInstance(activity).isPurchasedWith(true, true, true))
            return false;
        dialogCounter++;
        // With anyCase false, calls 5, 10, 15 and so on show the dialog. The reset is reached only
        // on a call that gets past this check: for example, call 10005 sets the counter to 0, and
        // the next unforced dialog comes five calls later.
        if ((dialogCounter % 5 != 0) && !anyCase)
            return false;
        if (dialogCounter > 10000)
            dialogCounter = 0;
        return showBillingDialog(activity);
    }

    @Override
    public boolean showBillingDialog(HostActivity activity) {
        if (activity == null)
            return false;
        if (!PreferencesStorage.getInstance(activity).isPurchasedWith(true, true, true)) {
            // An open dialog is dismissed, and its static reference cleared, before a new one is
            // shown, so only one billing dialog stays up.
            DialogFragment previous = RuStorePayBillingDialog.instance;
            RuStorePayBillingDialog.instance = null;
            if (previous != null)
                previous.dismiss();
            new RuStorePayBillingDialog().show(activity.getSupportFragmentManager(), "RuStorePayBillingDialog");
            return true;
        }
        try {
            // Once purchased, subscribers are sent to the RuStore subscriptions page and others to
            // the app's store page; if the activity cannot be started, an error toast is shown.
            String link = PreferencesStorage.getInstance(activity).isPurchasedSubs() ? "rustore://profile/subscriptions"
                    : "https://www.rustore.ru/catalog/app/" + activity.getPackageName();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Throwable e) {
            Logger4.toastError(activity, Logger4.tag(this, "RuStorePayBilling"), activity.getString(R.string.error), e);
        }
        return true;
    }

    @Override
    public String getRemoveAdsText(Context context) {
        return PreferencesStorage.getInstance(context).isPurchasedWith(true, true, true) ? AdConfig.getPurchasedText(context)
                : context.getString(R.string.Remove_ads_AndUnlock);
    }

    @Override
    public void onActivityResumed(HostActivity activity) {
        // Refreshes on resume only after init and with an app id set.
        if (inited && !TextUtils.isEmpty(appId))
            refresh(activity, false);
    }
}
