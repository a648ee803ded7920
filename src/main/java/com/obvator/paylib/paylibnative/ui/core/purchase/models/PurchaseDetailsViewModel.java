/*
 * View model for purchase details that implements PurchaseDetailsContract and adds no state or
 * behavior of its own, passing the actions and common dependencies straight to BaseViewModel.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import com.obvator.paylib.paylibnative.ui.core.common.BaseViewModel;
import com.obvator.paylib.paylibnative.ui.core.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseDetailsActions;

public final class PurchaseDetailsViewModel extends BaseViewModel implements PurchaseDetailsContract {
    public PurchaseDetailsViewModel(PurchaseDetailsActions actions, CommonDependencies dependencies) {
        super(actions, dependencies);
    }
}
