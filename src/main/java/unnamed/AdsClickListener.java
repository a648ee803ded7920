/*
 * Handles the two clicks on the billing ads view. Action 0 opens the app's store listing through a
 * VIEW intent, and any other action opens a link built from the current static activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.bsvbilling.BsvBillingViewAds;

public final class AdsClickListener implements View.OnClickListener {
    public final BsvBillingViewAds adsView;
    public final int action;

    public AdsClickListener(BsvBillingViewAds bsvBillingViewAds, int action) {
        this.action = action;
        this.adsView = bsvBillingViewAds;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        View context = this.adsView;
        switch (action) {
            case 0:
                {
                    int flags = BsvBillingViewAds.flags;
                    Context mContext = context.getContext();
                    try {
                        // The intent is pinned to the store app's package, so if that app is
                        // missing, starting it throws instead of falling back to a browser, and
                        // the catch below logs it.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String packageName = "com.example.app.free";
                        if (TextUtils.isEmpty("com.example.app.free")) {
                            packageName = Utils.getPackageName(AppContext.resolve(mContext));
                        }
                        String url = null;
                        if (!TextUtils.isEmpty(packageName)) {
                            url = "https://play.google.com/store/apps/details?id=" + packageName;
                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                url = url + "&utm_source=" + ((String) null);
                            }
                        }
                        intent.setData(Uri.parse(url));
                        intent.setPackage("com.android.vending");
                        AppContext.resolve(mContext).startActivity(intent);
                        // The URL is passed through Logger4.truncate with 15000 before being
                        // logged.
                        Logger4.info("BsvBase", "runGooglePlayMarket " + Logger4.truncate(15000, url));
                        return;
                    } catch (Throwable th) {
                        Logger4.error("BsvBase", "runGooglePlayMarket", th);
                        return;
                    }
                }
            default:
                {
                    int flags = BsvBillingViewAds.flags;
                    // The link is built from the static activity reference, not from the view's
                    // context.
                    AgreementUtils.openUrl(context.getContext(), AgreementUtils.privacyPolicyUrl(HostActivity.getStaticThis()));
                    return;
                }
        }
    }
}
