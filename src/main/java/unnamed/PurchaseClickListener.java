/*
 * Handles every button of the billing dialog with one listener type; the action code picks the
 * behaviour. Codes 1, 2 and 3 record which offer is selected on the owning dialog and refresh it.
 * Code 6 turns that selection into purchase parameters and launches the billing flow through the
 * dialog's BillingManager. Codes 4 and 5 offer a rewarded ad, 0 closes the dialog, and any other
 * code sends a report. Code 6 reads the selection fields written here, so a purchase uses
 * whichever offer was picked last.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.Galrarel.Map.R;
import com.google.android.gms.internal.play_billing.zzbj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public final class PurchaseClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener. Values 0 to 6 have their own branches; any other value sends a
     * report.
     */
    public final int action;

    /**
     * Dialog whose selection fields and billing manager this listener reads and writes.
     */
    public final BillingDialog owner;

    public PurchaseClickListener(BillingDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                BillingDialog currentInstance = BillingDialog.currentInstance;
                owner.dismiss();
                break;
            }
            case 1: {
                BillingDialog currentInstance1 = BillingDialog.currentInstance;
                PurchaseOffer offer = owner.subscriptionOffer;
                // The selection changes only when both the subscription offer and its first
                // details exist, but refreshBilling() runs either way.
                if (offer != null) {
                    SubscriptionOffer details = owner.firstSubscriptionDetails;
                    if (details != null) {
                        owner.selectedButtonId = R.id.purchase_subscription30;
                        owner.selectedOffer = offer;
                        owner.selectedDetails = details;
                    }
                }
                owner.refreshBilling();
                break;
            }
            case 2: {
                BillingDialog currentInstance9 = BillingDialog.currentInstance;
                PurchaseOffer offer = owner.subscriptionOffer;
                if (offer != null) {
                    // Same as action 1, but uses the second subscription details and its own
                    // button id.
                    SubscriptionOffer details = owner.secondSubscriptionDetails;
                    if (details != null) {
                        owner.selectedButtonId = R.id.purchase_subscription365;
                        owner.selectedOffer = offer;
                        owner.selectedDetails = details;
                    }
                }
                owner.refreshBilling();
                break;
            }
            case 6: {
                BillingDialog currentInstance8 = BillingDialog.currentInstance;
                // The button blinks before any checks, so it gives feedback even when no purchase
                // can start.
                HostActivity.blinkColorStatic(owner.findView(R.id.purchase_button), 0);
                BillingManager billingManager = owner.billingManager;
                // Without a billing manager the click does nothing more and the dialog stays open.
                if (billingManager != null) {
                    HostActivity activity = owner.helper;
                    PurchaseOffer productDetails = owner.selectedOffer;
                    SubscriptionOffer subscriptionOfferDetails = owner.selectedDetails;
                    ProductParams productDetailsParams;
                    try {
                        // A missing selection produces null parameters, which later stops the
                        // purchase with a logged error.
                        if (productDetails == null) {
                            Logger4.info(Logger4.withTag(billingManager, "BsvBilling5"), "getProductDetailsParam. productDetails is null");
                            productDetailsParams = null;
                        } else {
                            BsvSearchResultCallback builder = new BsvSearchResultCallback(14, '\0');
                            builder.productDetails = productDetails;
                            // The product details' own offer token is the default. A non-empty
                            // token from the selected subscription details replaces it below. An
                            // in-app selection has null details, so it keeps the default.
                            if (productDetails.getDetails() != null) {
                                productDetails.getDetails().getClass();
                                String token = productDetails.getDetails().offerToken;
                                if (token != null) {
                                    builder.extra = token;
                                }
                            }
                            String str;
                            if (subscriptionOfferDetails == null) {
                                str = null;
                            } else {
                                str = subscriptionOfferDetails.offerToken;
                            }
                            if (!TextUtils.isEmpty(str)) {
                                if (TextUtils.isEmpty(str)) {
                                    throw new IllegalArgumentException("offerToken can not be empty");
                                }
                                builder.extra = str;
                            }
                            zzbj.zzc((PurchaseOffer) builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
                            productDetailsParams = new ProductParams(builder);
                            String message = "getProductDetailsParam offer=" + Logger4.truncate(15000, str) + " " + billingManager.traceProductDetails(productDetails, str);
                            Logger4.info(Logger4.withTag(billingManager, "BsvBilling5"), message);
                            // Keeps a timestamped copy of the log line on the manager.
                            billingManager.lastSku = new Date().toString() + " " + message;
                        }
                    } catch (Throwable error) {
                        Logger4.error(Logger4.withTag(billingManager, "BsvBilling5"), "getProductDetailsParam", error);
                        productDetailsParams = null;
                    }
                    ProductParams param = productDetailsParams;
                    try {
                        if (activity == null) {
                            // Falls back to the static host activity when the dialog has none.
                            activity = HostActivity.getStaticThis();
                        }
                        // Each failed precondition logs and breaks out of the switch, skipping
                        // dismiss(), so the dialog stays open for another attempt.
                        if (activity == null) {
                            Logger4.error(Logger4.withTag(billingManager, "BsvBilling5"), "purchase failed. activity is null ", null);
                            break;
                        } else if (param == null) {
                            Logger4.error(Logger4.withTag(billingManager, "BsvBilling5"), "purchase failed. productDetailsParams is null ", null);
                            break;
                        } else if (billingManager.client == null) {
                            Logger4.error(Logger4.withTag(billingManager, "BsvBilling5"), "purchase failed. mBillingClient is null", null);
                            Toast.makeText(activity, R.string.purchase_billingClient_not_ready, Toast.LENGTH_LONG).show();
                            break;
                        } else {
                            BsvSearchResultCallback builder = new BsvSearchResultCallback(13, '\0');
                            // The billing flow parameters carry a single product entry and a
                            // DirtyFlag set to enabled.
                            DirtyFlag billingFlowParams = new DirtyFlag(0);
                            billingFlowParams.enabled = true;
                            builder.extra = billingFlowParams;
                            builder.productDetails = new ArrayList<>(Arrays.asList(param));
                            FlowParams flowParams = builder.build();
                            // The launch result is stored in lastResult before it is checked, so
                            // it is kept even when the launch fails.
                            if (!BillingManager.isOk(billingManager.lastResult = billingManager.client.launchBillingFlow(activity, flowParams))) {
                                Logger4.error(Logger4.withTag(billingManager, "BsvBilling5"), "purchase failed. " + (" ProductDetailsParams: " + Logger4.truncate(15000, param.toString())), null);
                                Toast.makeText(activity, R.string.purchase_billingInfo_not_ready, Toast.LENGTH_LONG).show();
                                break;
                            } else {
                                Logger4.info(Logger4.withTag(billingManager, "BsvBilling5"), "purchase OK. " + (" ProductDetailsParams: " + Logger4.truncate(15000, param.toString())));
                            }
                        }
                    } catch (Throwable error2) {
                        Logger4.error(Logger4.withTag(billingManager, "BsvBilling5"), "purchase ", error2);
                        break;
                    }
                    // Reached only after a successful launch.
                    owner.dismiss();
                }
                break;
            }
            case 3: {
                BillingDialog currentInstance2 = BillingDialog.currentInstance;
                PurchaseOffer inAppOffer = owner.inAppOffer;
                if (inAppOffer != null) {
                    owner.selectedButtonId = R.id.purchase_inapp;
                    owner.selectedOffer = inAppOffer;
                    owner.selectedDetails = null;
                }
                owner.refreshBilling();
                break;
            }
            case 4: {
                BillingDialog currentInstance3 = BillingDialog.currentInstance;
                HostActivity activity2 = HostActivity.getStaticThis();
                String msg = owner.getString(R.string.core_reward_Ad_pro_one_day);
                // Asks for confirmation first. The dialog closes only when the user agrees, ads
                // are available and showRewarded returns true.
                DialogUtils.show(activity2, msg, ask -> {
                    BannerAd ads = AppContext.instance.ads;
                    if (ask && (ads != null) && ads.showRewarded(HostActivity.getStaticThis()))
                        owner.dismiss();
                });
                break;
            }
            case 5: {
                BillingDialog currentInstance4 = BillingDialog.currentInstance;
                // Unlike action 4, shows the rewarded ad without asking, and closes the dialog
                // only if the ad was shown.
                BannerAd bannerAd = AppContext.instance.ads;
                if (bannerAd != null) {
                    if (bannerAd.showRewarded(HostActivity.getStaticThis())) {
                        owner.dismiss();
                        break;
                    }
                }
                break;
            }
            default: {
                // Any action outside 0 to 6 sends a report tagged "From billing" for the dialog's
                // helper activity.
                AppContext.instance.sendReport(owner.helper, "From billing");
            }
        }
    }

}
