/*
 * Moved verbatim from MenuClickListener: every branch but 2 (the options dialog's privacy row),
 * which nothing in this app creates; most need DivKit and the payment sheet, not in the build.
 *
 * Routes clicks from many unrelated views through one listener class. The type code chosen at
 * construction picks a branch in onClick, and that branch casts firstArg and secondArg to the pair
 * of types it expects. Most branches forward a prebuilt action object to a view holder's onAction.
 * Some call a static handler with both arguments and the clicked view, and a few show ads, start
 * activities or start purchase flows. Creator and branch must agree on argument types, because a
 * mismatched pair fails with a ClassCastException only when the view is clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.json.expressions.Expression;

import java.util.ArrayList;

public final class MenuClickListenerUncalled implements View.OnClickListener {
    /**
     * Branch selector; values 0 to 19 have their own case, and every other value falls to the
     * default saved-card branch.
     */
    public final int type;
    /**
     * Its meaning depends on type: usually the holder, dialog, banner or options object that owns
     * the click.
     */
    public final Object firstArg;
    /**
     * Its meaning depends on type: usually the action, id list, activity or callback that goes
     * with firstArg.
     */
    public final Object secondArg;

    public MenuClickListenerUncalled(int i, Object obj, Object obj2) {
        this.type = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BannerAd banner = (BannerAd) this.firstArg;
                HostActivity activity = (HostActivity) this.secondArg;
                AdsBanner adsBanner = banner.adConfig;
                // A banner without an ad config ignores the click; both paths just return.
                if (adsBanner != null) {
                    adsBanner.handleClick(activity);
                    return;
                }
                return;
            case 1:
                DivActionBinder.a((Expression) this.firstArg, (BindingContext) this.secondArg, view);
                return;
            case 3:
                PurchaseDialog purchaseDialog = (PurchaseDialog) this.firstArg;
                ArrayList skuList = (ArrayList) this.secondArg;
                PurchaseDialog currentPurchaseDialog = PurchaseDialog.instance;
                // The id list is copied into a String array for BillingFlow.purchase, and the
                // result is reported through a PurchaseDialogCallback bound to this dialog.
                BillingFlow.purchase(HostActivity.getStaticThis(), (String[]) skuList.toArray(new String[skuList.size()]), new PurchaseDialogCallback(purchaseDialog));
                return;
            case 4:
                RuStorePayBillingDialog dialog = (RuStorePayBillingDialog) this.firstArg;
                ArrayList productIds = (ArrayList) this.secondArg;
                RuStorePayBillingDialog currentDialog = RuStorePayBillingDialog.instance;
                // Follows the same purchase path as case 3, but the callback is a PurchaseCallback
                // for the RuStorePayBillingDialog, created with the extra argument 1.
                BillingFlow.purchase(HostActivity.getStaticThis(), (String[]) productIds.toArray(new String[productIds.size()]), new PurchaseCallback(dialog, 1));
                return;
            case 5:
                // Hands both stored objects and the clicked view to the static handler of
                // firstArg's class.
                com.obvator.paylib.paylibnative.ui.screens.cards.a.a_2.a((com.obvator.paylib.paylibnative.ui.screens.cards.a.a_2) this.firstArg,
                        (ActionCallback2) this.secondArg, view);
                return;
            case 6:
                com.obvator.paylib.paylibnative.ui.screens.banks.b.a((com.obvator.paylib.paylibnative.ui.screens.banks.b) this.firstArg,
                        (com.obvator.paylib.paylibnative.ui.screens.banks.a.a_2) this.secondArg, view);
                return;
            case 7:
                CardViewHolder cardHolder = (CardViewHolder) this.firstArg;
                CardAction cardAction = (CardAction) this.secondArg;
                // Holder branches like this one pass a prebuilt action to the holder's onAction,
                // so the action is fixed when the listener is created, not when the view is
                // clicked.
                cardHolder.onAction.invoke(cardAction);
                return;
            case 8:
                CardPanViewHolder cardPanHolder = (CardPanViewHolder) this.firstArg;
                CardPanAction viewAction = (CardPanAction) this.secondArg;
                cardPanHolder.onAction.invoke(viewAction);
                return;
            case 9:
                CardPanItemViewHolder cardPanItemHolder = (CardPanItemViewHolder) this.firstArg;
                CardPanAction viewAction2 = (CardPanAction) this.secondArg;
                cardPanItemHolder.onAction.invoke(viewAction2);
                return;
            case 10:
                OptionViewHolder optionHolder = (OptionViewHolder) this.firstArg;
                OptionAction viewAction3 = (OptionAction) this.secondArg;
                optionHolder.onAction.invoke(viewAction3);
                return;
            case 11:
                OptionItemViewHolder optionItemHolder = (OptionItemViewHolder) this.firstArg;
                OptionAction viewAction4 = (OptionAction) this.secondArg;
                optionItemHolder.onAction.invoke(viewAction4);
                return;
            case 12:
                ListItemViewHolder listItemHolder = (ListItemViewHolder) this.firstArg;
                ListItemAction viewAction5 = (ListItemAction) this.secondArg;
                listItemHolder.onAction.invoke(viewAction5);
                return;
            case 13:
                yads.i82.a((yads.i82) this.firstArg, (CheckBox) this.secondArg, view);
                return;
            case 14:
                ListEntryViewHolder listEntryHolder = (ListEntryViewHolder) this.firstArg;
                ListItemAction viewAction6 = (ListItemAction) this.secondArg;
                listEntryHolder.onAction.invoke(viewAction6);
                return;
            case 15:
                yads.n0.a((yads.n0) this.firstArg, (yads.u90) this.secondArg, view);
                return;
            case 16:
                ItemViewHolder itemHolder = (ItemViewHolder) this.firstArg;
                ItemAction viewAction7 = (ItemAction) this.secondArg;
                itemHolder.onAction.invoke(viewAction7);
                return;
            case 17:
                CouponViewHolder couponHolder = (CouponViewHolder) this.firstArg;
                CouponUiModel couponUiModel = (CouponUiModel) this.secondArg;
                PaymentFlowDispatcher paymentFlowDispatcher = couponHolder.onAction;
                String id = couponUiModel.id;
                // Unlike the other holder branches, this one builds the action at click time by
                // wrapping the coupon's id in a CouponId.
                paymentFlowDispatcher.invoke(new CouponId(id));
                return;
            case 18:
                yads.pb.a((yads.pb) this.firstArg, (yads.r90) this.secondArg, view);
                return;
            case 19:
                ButtonViewHolder buttonHolder = (ButtonViewHolder) this.firstArg;
                ButtonAction viewAction8 = (ButtonAction) this.secondArg;
                buttonHolder.onAction.invoke(viewAction8);
                return;
            default:
                // Reached for any type outside 0 to 19, so an unexpected code is handled as a
                // saved-card click.
                SavedCardViewHolder savedCardHolder = (SavedCardViewHolder) this.firstArg;
                CardAction viewAction9 = (CardAction) this.secondArg;
                savedCardHolder.onAction.invoke(viewAction9);
                return;
        }
    }
}
