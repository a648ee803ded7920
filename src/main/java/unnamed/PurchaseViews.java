/*
 * Holds the RuStore Pay dialog's views exactly as the caller passes them, with no lookups of its
 * own.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.galrarel.bsvrustorepay.PayButtonView;

// The views of the RuStore Pay dialog the code keeps.
public final class PurchaseViews {
    /**
     * The top view of the dialog's layout.
     */
    public final NestedScrollView root;
    public final ImageView menuClose;
    public final Button purchaseButton;
    /**
     * The three pay buttons, kept in a fixed order from 1 to 3.
     */
    public final PayButtonView payButton1;
    public final PayButtonView payButton2;
    public final PayButtonView payButton3;
    public final TextView purchaseDetails;
    public final TextView purchaseDetailsMax;

    /**
     * Stores each argument as given, without null checks, so the caller decides which views exist.
     */
    public PurchaseViews(NestedScrollView root, ImageView menuClose, Button purchaseButton, PayButtonView payButton1,
            PayButtonView payButton2, PayButtonView payButton3, TextView purchaseDetails, TextView purchaseDetailsMax) {
        this.root = root;
        this.menuClose = menuClose;
        this.purchaseButton = purchaseButton;
        this.payButton1 = payButton1;
        this.payButton2 = payButton2;
        this.payButton3 = payButton3;
        this.purchaseDetails = purchaseDetails;
        this.purchaseDetailsMax = purchaseDetailsMax;
    }
}
