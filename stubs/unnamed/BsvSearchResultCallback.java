// Stand-in for Google Play Billing's BillingFlowParams.Builder (kind 13) and ProductDetailsParams.Builder (kind 14),
// which the app holds under one name.
package unnamed;

import java.util.List;

public final class BsvSearchResultCallback {
    public final int kind;
    public Object productDetails;
    public Object extra;

    public BsvSearchResultCallback(int kind, char unused) {
        this.kind = kind;
    }

    public FlowParams build() {
        return new FlowParams((List) productDetails);
    }
}
