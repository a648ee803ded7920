// Stand-in for Google Play Billing ProductDetails.PricingPhases (the app names it MultipartBodyBuilder).
package unnamed;

import java.util.ArrayList;

public final class MultipartBodyBuilder {
    public ArrayList<PricingPhase> pricingPhaseList;
}
