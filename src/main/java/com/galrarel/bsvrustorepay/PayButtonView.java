/*
 * Provides a clickable purchase option that shows a price, an optional second price and a period
 * name for one purchase item. The caller sets the item with setRuStorePayPurchaseItem and then
 * calls refresh, which derives the text fields and binds them to the inflated views. Selection is
 * stored locally, and setSelected re-runs refresh only when the value changes, so the border
 * always matches isSelected. getMaxString and getSaleOrFullItem read state that refresh leaves
 * behind.
 */
package com.galrarel.bsvrustorepay;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AgreementUtils;
import unnamed.ClickHandler;
import unnamed.Logger4;
import unnamed.MathUtils;
import unnamed.Utils;
import unnamed.OnPayClickListener;
import unnamed.PayButtonBinding;
import unnamed.RuStorePurchaseItem;

public class PayButtonView extends ConstraintLayout {

    public PayButtonBinding binding;
    public RuStorePurchaseItem purchaseItem;
    public OnPayClickListener onClickListener;
    public String price;
    public String itemTitle;
    public String saleTitle;
    public RuStorePurchaseItem saleOrFullItem;
    public boolean selected = false;
    public static final int DEFAULT_VALUE = 0;

    public PayButtonView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PayButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(@NonNull Context context) {
        try {
            binding = PayButtonBinding.inflate(LayoutInflater.from(context), this);
            // The full-cost text gets the sale text's paint flags plus strike-through, so its
            // price is drawn crossed out.
            binding.fullCostText.setPaintFlags(binding.saleCostText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.contentLayout.setOnClickListener(new ClickHandler(this, 14));
            // ImageView alpha runs from 0 to 255, so 150 draws the background partly see-through.
            binding.purchaseBackground.setImageAlpha(150);
        } catch (Throwable e) {
            Logger4.error("PayButtonView","initView", e);
        }
    }

    public void setMaxString(String maxString) {
        if (binding != null) {
            // An empty input shows the fixed placeholder XXX; any other input is passed through
            // MathUtils.mask with X.
            binding.maxText.setText(TextUtils.isEmpty(maxString) ? "XXX" : MathUtils.mask(maxString, "X"));
        }
    }

    public String getMaxString() {
        // Both parts are filled only by refresh, so before the first refresh they are still null.
        return Utils.combine(itemTitle, price);
    }

    public void setRuStorePayPurchaseItem(RuStorePurchaseItem item) {
        this.purchaseItem = item;
    }

    public RuStorePurchaseItem getSaleOrFullItem() {
        // Falls back to purchaseItem when there is no discount base item or when it has no price;
        // for example, a base item without a price returns purchaseItem.
        return ((saleOrFullItem == null) || !saleOrFullItem.hasPrice()) ? purchaseItem : saleOrFullItem;
    }

    /**
     * Only read in refresh, so a change takes effect on the next refresh.
     */
    public boolean reserveSpaceForSale = false;

    /**
     * Returns true only when both a price and a period name are present; it returns false when the
     * binding is missing or an exception is logged.
     */
    public final boolean refresh() {
        try {
            if (binding != null) {
                binding.purchaseBorder.setVisibility(isSelected() ? VISIBLE : GONE);
                // saleOrFullItem is the purchase item's discountBaseItem, and saleTitle is filled
                // only if that item has a price.
                saleOrFullItem = (purchaseItem == null) ? null : purchaseItem.discountBaseItem;
                itemTitle = (purchaseItem == null) ? null : purchaseItem.getFormattedPrice();
                saleTitle = (saleOrFullItem != null) && saleOrFullItem.hasPrice() ? saleOrFullItem.getFormattedPrice() : null;
                binding.fullCostText.setText(TextUtils.isEmpty(itemTitle) ? " - " : itemTitle);
                // Example: itemTitle 199 with a priced base item 299 shows 299 here and 199 struck
                // through; with no base price it shows 199 and hides the struck text; with neither
                // it shows " - ".
                binding.saleCostText.setText(TextUtils.isEmpty(saleTitle) ? (TextUtils.isEmpty(itemTitle) ? " - " : itemTitle) : saleTitle);
                binding.fullCostText.setVisibility(TextUtils.isEmpty(saleTitle) ? GONE : VISIBLE);
                // With no saleTitle, INVISIBLE keeps the title's space in the layout so buttons
                // with and without a second price line up, while GONE collapses it.
                binding.titleText.setVisibility(!TextUtils.isEmpty(saleTitle) ? VISIBLE : (reserveSpaceForSale ? INVISIBLE : GONE));

                // The price field holds the item's period name, not an amount, and getMaxString
                // combines it with itemTitle.
                price = (purchaseItem == null) ? null : purchaseItem.getPeriodName();
                binding.durationText.setText(TextUtils.isEmpty(price) ? " - " : price);
                return !TextUtils.isEmpty(itemTitle) && !TextUtils.isEmpty(price);
            }
        } catch (Throwable e) {
            Logger4.error("PayButtonView","refresh", e);
        }
        return false;
    }

    public OnPayClickListener getOnClick() {
        return onClickListener;
    }

    public void setOnClick(OnPayClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Skipping refresh when the value is unchanged avoids rebinding every view on repeated
        // calls.
        if (this.selected != isSelected) {
            this.selected = isSelected;
            refresh();
        }
    }

    public void setReserveSpaceForSale(boolean isReserveSpaceForSale) {
        // Like the purchase item setter, this does not redraw; call refresh afterwards.
        reserveSpaceForSale = isReserveSpaceForSale;
    }
}
