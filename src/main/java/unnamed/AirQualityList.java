/*
 * Holds both stores' billing and sends each AdConfig request to the store chosen by time zone,
 * returning false or null when that store is not set. setPurchased records one store's answer,
 * saves the combined bought state and refreshes the banner.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// The billing holder: Google Play billing and RuStore billing side by side, and what each last said was bought
// (purchased[0] Google, purchased[1] RuStore; -1 not known yet, 0 not bought, 1 bought).
public final class AirQualityList implements AdConfig {
    public static AirQualityList instance;

    public String appId;
    /**
     * This needs at least two slots, indexed by store.
     */
    public int[] purchased;
    public BillingManager googleBilling;
    public RuStoreBilling ruStoreBilling;

    // the store this build sells through
    public AdConfig getStore() {
        // The choice follows AgreementUtils.isRuStore, so it changes with the device's time zone.
        return AgreementUtils.isRuStore() ? ruStoreBilling : googleBilling;
    }

    public void setPurchased(int store, int type, Context context, String id, boolean isPurchased) {
        purchased[store] = isPurchased ? 1 : 0;
        Logger4.log(Logger4.tag(this, "BsvRuGoogleBilling"), "setPurchased store=" + store + " type=" + type + " id=" + id + " " + isPurchased);
        // The purchase is saved as bought when either store reports one, so one store at 1 and the
        // other at 0 still saves true.
        PreferencesStorage.getInstance(context).setPurchasedType(id, type, (purchased[0] == 1) || (purchased[1] == 1));
        HostActivity activity = HostActivity.getStaticThis();
        BannerAd ads = (AppContext.instance == null) ? null : AppContext.instance.ads;
        // The banner is refreshed only when both the ads and a current activity exist.
        if ((ads != null) && (activity != null))
            ads.refresh(activity);
    }

    public void handleIntent(Activity activity, Intent intent) {
        // Only RuStore billing takes intents; without it this call does nothing.
        if (ruStoreBilling != null)
            ruStoreBilling.handleIntent(intent);
    }

    public void bind(HostActivity activity) {
        AdConfig store = getStore();
        if (store != null)
            store.onActivityResumed(activity);
    }

    public void refresh(HostActivity activity) {
        AdConfig store = getStore();
        if (store != null)
            store.onReconnectCheck(activity);
    }

    @Override
    public boolean showBillingDialog(HostActivity activity) {
        AdConfig store = getStore();
        return (store != null) && store.showBillingDialog(activity);
    }

    @Override
    public boolean showPurchaseDialogIfNeeded(HostActivity activity, boolean anyCase) {
        AdConfig store = getStore();
        return (store != null) && store.showPurchaseDialogIfNeeded(activity, anyCase);
    }

    @Override
    public String getRemoveAdsText(Context context) {
        AdConfig store = getStore();
        return (store == null) ? null : store.getRemoveAdsText(context);
    }
}
