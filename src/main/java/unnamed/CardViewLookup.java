/*
 * Lazily finds one of a card row's views in the holder's itemView, the view chosen by which.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.Galrarel.Map.R;

public final class CardViewLookup extends Lambda implements Function0 {
    public final int which;
    public final CardViewHolder holder;

    public CardViewLookup(final CardViewHolder cardViewHolder, final int i) {
        super(0);
        which = i;
        holder = cardViewHolder;
    }

    @Override
    public final Object invoke() {
        final int i = which;
        final CardViewHolder cardViewHolder = holder;
        // 0 gives the bank icon, 1 the card number, and any other value the payment-system icon.
        switch (i) {
            case 0: {
                return (ImageView) cardViewHolder.itemView.findViewById(R.id.card_bank_icon);
            }

            case 1: {
                return (TextView) cardViewHolder.itemView.findViewById(R.id.card_number);
            }

            default: {
                return (ImageView) cardViewHolder.itemView.findViewById(R.id.card_payment_system);
            }
        }
    }
}
