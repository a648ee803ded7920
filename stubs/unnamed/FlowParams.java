// Stand-in for Google Play Billing BillingFlowParams (the app names it FlowParams).
package unnamed;

import java.util.List;

public final class FlowParams {
    public final List productDetailsParams;

    public FlowParams(List productDetailsParams) {
        this.productDetailsParams = productDetailsParams;
    }
}
