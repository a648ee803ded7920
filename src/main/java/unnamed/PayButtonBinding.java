/*
 * This binding inflates the pay button layout into a PayButtonView and keeps typed references to
 * its price, duration, title, border and background views. inflate attaches the inflated root to
 * the parent itself, then looks up each required child in turn. If any lookup fails, it logs the
 * missing view's resource name and returns null instead of a binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.galrarel.bsvrustorepay.PayButtonView;

public final class PayButtonBinding implements ViewBinding {
    public final TextView maxText;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView purchaseBackground;
    public final ImageView purchaseBorder;
    public final TextView fullCostText;
    public final TextView saleCostText;
    public final TextView durationText;
    public final TextView titleText;

    public PayButtonBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, TextView maxText,
            ImageView purchaseBackground, ImageView purchaseBorder, TextView fullCostText, TextView saleCostText,
            TextView durationText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.maxText = maxText;
        this.purchaseBackground = purchaseBackground;
        this.purchaseBorder = purchaseBorder;
        this.fullCostText = fullCostText;
        this.saleCostText = saleCostText;
        this.durationText = durationText;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static PayButtonBinding inflate(LayoutInflater inflater, PayButtonView parent) {
        // attachToRoot is false, so inflate returns the layout root rather than the parent; the
        // next line adds it by hand.
        View root = inflater.inflate(R.layout.pay_button_view, parent, false);
        parent.addView(root);
        // The cast requires the layout's root element to be a ConstraintLayout.
        ConstraintLayout rootConstraint = (ConstraintLayout) root;
        int tempId;
        TextView maxText;
        ImageView purchaseBackground;
        ImageView purchaseBorder;
        TextView fullCostText;
        TextView saleCostText;
        TextView durationText;
        TextView titleText;
        // Each lookup stores its id in tempId before running, so when the chain stops at a null,
        // tempId names the missing view. The t2 and t3 views must exist but are not kept.
        if ((maxText = (TextView) ViewLookup.findChildViewById(tempId = R.id.maxString, root)) != null
                && (purchaseBackground = (ImageView) ViewLookup.findChildViewById(tempId = R.id.purchase_bk, root)) != null
                && (purchaseBorder = (ImageView) ViewLookup.findChildViewById(tempId = R.id.purchase_border, root)) != null
                && (fullCostText = (TextView) ViewLookup.findChildViewById(tempId = R.id.purchase_cost_full, root)) != null
                && (saleCostText = (TextView) ViewLookup.findChildViewById(tempId = R.id.purchase_cost_sale, root)) != null
                && (durationText = (TextView) ViewLookup.findChildViewById(tempId = R.id.purchase_duration, root)) != null
                && (titleText = (TextView) ViewLookup.findChildViewById(tempId = R.id.t1, root)) != null
                && (TextView) ViewLookup.findChildViewById(tempId = R.id.t2, root) != null
                && (TextView) ViewLookup.findChildViewById(tempId = R.id.t3, root) != null) {
            // The same root view is passed as both rootLayout and contentLayout.
            return new PayButtonBinding(rootConstraint, rootConstraint, maxText, purchaseBackground, purchaseBorder,
                    fullCostText, saleCostText, durationText, titleText);
        }
        String resourceName = root.getResources().getResourceName(tempId);
        Logger4.error("PayButtonBinding", "Missing required view with ID: ".concat(resourceName), null);
        // Callers must handle null here; the inflated root has already been added to parent and
        // stays there.
        return null;
    }
}
