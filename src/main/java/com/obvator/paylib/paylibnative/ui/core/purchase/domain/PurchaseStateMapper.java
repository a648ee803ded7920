/*
 * Turns the current launcher state into the purchase entity sent for a purchase. Product states
 * become a ProductPayload built from their params, and Application states become an
 * ApplicationPayload.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.core.purchase.entity.ApplicationPayload;
import com.obvator.paylib.paylibnative.ui.core.purchase.entity.ProductPayload;
import com.obvator.paylib.paylibnative.ui.core.purchase.entity.PurchaseEntity;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;

import unnamed.Assertions;

public final class PurchaseStateMapper {
    public final LauncherStateHolder launcherStateHolder;

    public PurchaseStateMapper(LauncherStateHolder launcherStateHolder) {
        launcherStateHolder.getClass();
        this.launcherStateHolder = launcherStateHolder;
    }

    public final PurchaseEntity map() {
        LauncherState launcherState = this.launcherStateHolder.getState();
        // Checks the parent Product type, so any Product state is mapped using its params' product
        // id, order id, quantity and developer payload.
        if (launcherState instanceof LauncherState.Product) {
            LauncherState.Product product = (LauncherState.Product) launcherState;
            return new ProductPayload(product.getParams().getProductId(), product.getParams().getOrderId(), product.getParams().getQuantity(), product.getParams().getDeveloperPayload());
        } else if (launcherState instanceof LauncherState.Application) {
            LauncherState.Application application = (LauncherState.Application) launcherState;
            // Only the application id and developer payload are carried for applications.
            return new ApplicationPayload(application.getParams().getApplicationId(), application.getParams().getDeveloperPayload());
        } else if ((launcherState instanceof LauncherState.ChangePaymentMethod) || (launcherState instanceof LauncherState.Loading) || (launcherState instanceof LauncherState.Idle) || (launcherState instanceof LauncherState.Finished)) {
            Assertions.noBranchMatched();
            return null;
        } else {
            return null;
        }
    }
}
