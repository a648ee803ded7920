/*
 * Binds a list of payable cards to a RecyclerView, one inflated card item per entry. setCards
 * replaces the adapter's own list and redraws. Nothing is shown until setListener has been called,
 * because the item count is zero while the listener is null. Each CardViewHolder remembers the
 * card it last bound, and its root click listener passes that card to the onCardClick callback.
 * The shared requestManager is used to load any card image from its URL.
 */
package com.obvator.paylib.paylibnative.ui.screens.cards;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.databinding.CardItemBinding;
import com.obvator.paylib.paylibnative.ui.screens.cards.viewobjects.CardPayViewObject;
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallback2;
import unnamed.TextUtils2;
import unnamed.ad4;
import unnamed.c54;
import unnamed.ed4;

public final class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and changed only by setCards, which copies the caller's elements in, so
     * later edits to the caller's list are not seen here.
     */
    public final List<CardPayViewObject> cards;
    /**
     * Acts as a gate for getItemCount: while it is null the adapter reports no items, even if
     * cards is filled.
     */
    public CardsListener listener;
    public final ActionCallback2 onCardClick;
    public final ed4 requestManager;

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public final CardItemBinding binding;
        /**
         * Stays null until the first bind, so a click on an unbound holder is ignored.
         */
        public CardViewObject card;

        public CardViewHolder(View view, final ActionCallback2 onCardClick) {
            super(view);
            CardItemBinding itemBinding = CardItemBinding.bind(view);
            this.binding = itemBinding;
            // The lambda reads holder.card when the click happens, not when the listener is set,
            // so a recycled holder reports whichever card it shows now.
            itemBinding.getRoot().setOnClickListener(clickedView -> onClick(this, onCardClick, clickedView));
        }

        public static final void onClick(CardViewHolder holder, ActionCallback2 onCardClick, View view) {
            CardViewObject cardViewObject = holder.card;
            if (cardViewObject != null) {
                onCardClick.invoke(cardViewObject);
            }
        }

        public final void bind(CardPayViewObject cardVO) {
            CardViewObject cardViewObject = cardVO.getCardVO();
            this.card = cardViewObject;
            // showSelection only picks the background drawable; selection state itself is held in
            // the view objects, not in the adapter.
            int backgroundRes = cardVO.isShowSelection() ? R.drawable.paylib_native_bg_widget_selected : R.drawable.paylib_native_bg_widget_unselected;
            this.binding.getRoot().setBackgroundResource(backgroundRes);
            ImageView imageView = this.binding.cardIcon;
            String imageUrl = cardViewObject.getImageUrl();
            // Both a missing and a blank URL fall back to the placeholder, so an empty string
            // never starts an image load.
            if (imageUrl == null || TextUtils2.isBlank(imageUrl)) {
                imageView.setImageResource(R.drawable.paylib_native_ic_card_placeholder);
            } else {
                // Loads the card image as a drawable with high priority
                ed4 manager = CardsAdapter.access$getRequestManager(CardsAdapter.this);
                ((ad4) ((ad4) new ad4(manager.b, manager, Drawable.class, manager.c)
                        .w(cardViewObject.getImageUrl()).h()).i(c54.HIGH)).v(imageView);
            }
            this.binding.cardName.setText(cardViewObject.getName());
            this.binding.cardDescription.setText(cardViewObject.getDescription());
        }
    }

    public interface CardsListener {
    }

    public CardsAdapter(ed4 requestManager, ActionCallback2 onCardClick) {
        this.requestManager = requestManager;
        this.onCardClick = onCardClick;
        this.cards = new ArrayList<>();
    }

    public static final ed4 access$getRequestManager(CardsAdapter cardsAdapter) {
        return cardsAdapter.requestManager;
    }

    public final void setCards(List<CardPayViewObject> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        // A full refresh is used because the list is replaced wholesale and no item-level diff is
        // computed.
        notifyDataSetChanged();
    }

    public final void setListener(CardsListener listener) {
        this.listener = listener;
        // Must notify here because getItemCount depends on the listener, so setting it can change
        // the count from 0 to cards.size().
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.listener == null) {
            return 0;
        }
        return this.cards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder; there is a
        // single view type.
        CardPayViewObject cardPayViewObject = this.cards.get(position);
        ((CardViewHolder) holder).bind(cardPayViewObject);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.paylib_native_card_item_view, parent, false);
        return new CardViewHolder(itemView, this.onCardClick);
    }
}
