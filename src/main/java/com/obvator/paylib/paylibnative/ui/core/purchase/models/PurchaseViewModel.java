/*
 * Purchase view model that implements InvoiceResponseMapper and adds nothing beyond handing its
 * actions and common dependencies to BaseViewModel.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import com.obvator.paylib.paylibnative.ui.core.common.BaseViewModel;
import com.obvator.paylib.paylibnative.ui.core.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseActions;

public final class PurchaseViewModel extends BaseViewModel implements InvoiceResponseMapper {
    public PurchaseViewModel(PurchaseActions actions, CommonDependencies dependencies) {
        super(actions, dependencies);
    }
}
