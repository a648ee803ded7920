/*
 * Holds the views of one saved card row. The constructor inflates the saved card layout into the
 * parent and keeps the dispatcher for later actions. It looks up the bank logo, card text, payment
 * system logo and selection marker once.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;

public final class SavedCardViewHolder extends RecyclerView.ViewHolder {
    public final PaymentFlowDispatcher actions;
    public final ImageView bankLogoView;
    public final TextView cardInfoView;
    public final ImageView paymentSystemLogoView;
    public final ImageView selectionMarkerView;

    public SavedCardViewHolder(ViewGroup viewGroup, PaymentFlowDispatcher dispatcher) {
        super(OffsetUtils.inflate(viewGroup, R.layout.sdk_pay_saved_card_item));
        // Throws NullPointerException at once when no dispatcher is given.
        dispatcher.getClass();
        this.actions = dispatcher;
        this.bankLogoView = (ImageView) this.itemView.findViewById(R.id.bank_logo);
        this.cardInfoView = (TextView) this.itemView.findViewById(R.id.card_info);
        this.paymentSystemLogoView = (ImageView) this.itemView.findViewById(R.id.payment_system_logo);
        this.selectionMarkerView = (ImageView) this.itemView.findViewById(R.id.selection_marker);
    }
}
