/*
 * Inflates the billing ads layout into the given BsvBillingViewAds, confirms that four required
 * child views exist, and wraps the root and the privacy policy icon in a binding. If a child is
 * missing it logs the resource name of the first one not found and returns null. getRoot hands
 * back the inflated root layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.galrarel.bsvbilling.BsvBillingViewAds;

public final class BillingAdsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView privacyPolicyIcon;
    public final ConstraintLayout container;

    public BillingAdsBinding(ConstraintLayout layout, ImageView imageView, ConstraintLayout layout2) {
        this.rootLayout = layout;
        this.privacyPolicyIcon = imageView;
        this.container = layout2;
    }

    public static BillingAdsBinding inflate(LayoutInflater layoutInflater, BsvBillingViewAds bsvBillingViewAds) {
        // Inflating with attachToRoot false and then calling addView attaches the view to the
        // parent once. The view is added before the checks run, so it stays in the parent even
        // when null is returned.
        View view = layoutInflater.inflate(R.layout.bsv_billing_ads, bsvBillingViewAds, false);
        bsvBillingViewAds.addView(view);
        // Tracks the id of the view being checked, for the error message
        int missingId = R.id.IDDescription;
        // The checks are nested, so missingId holds the id of the first view that came back null.
        // For example, if the description and privacy icon exist but the ads text does not, the
        // log names R.id.ads.
        if (((TextView) ViewLookup.findChildViewById(R.id.IDDescription, view)) != null) {
            missingId = R.id.PrivacePolicy;
            ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.PrivacePolicy, view);
            if (imageView != null) {
                missingId = R.id.ads;
                if (((TextView) ViewLookup.findChildViewById(R.id.ads, view)) != null) {
                    missingId = R.id.icon;
                    if (((ImageView) ViewLookup.findChildViewById(R.id.icon, view)) != null) {
                        // The root view fills both rootLayout and container, so the two fields
                        // refer to the same object. The ads text and icon are only checked for
                        // presence and are not stored.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        return new BillingAdsBinding(constraintLayout, imageView, constraintLayout);
                    }
                }
            }
        }
        Logger4.error("BillingAdsBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)), null);
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
