// Stand-in for Google Play Billing ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

import unnamed.BillingResponse;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResponse result, List productDetails);
}
