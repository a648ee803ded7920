// Stand-in for Google Play Billing's BillingFlowParams.Builder (kind 13) and ProductDetailsParams.Builder (kind 14),
// which the app holds under one name; kind 16 is the app's own search-result callback (dialog, filter).
package unnamed;

import java.util.List;

public final class BsvSearchResultCallback {
    public final int kind;
    public Object productDetails;
    public Object extra;
    public Object dialog;
    public Object filter;

    public BsvSearchResultCallback(int kind, char unused) {
        this.kind = kind;
    }

    public BsvSearchResultCallback(int kind, Object dialog, Object filter, boolean unused) {
        this.kind = kind;
        this.dialog = dialog;
        this.filter = filter;
    }

    public FlowParams build() {
        return new FlowParams((List) productDetails);
    }
}
