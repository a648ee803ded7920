/*
 * Holds a view inflated from the sdk_pay_payment_method_sbp_item layout under the given parent,
 * plus the dispatcher it was created with.
 */
package unnamed;

import android.view.ViewGroup;

import com.Galrarel.Map.R;

public final class SbpPaymentMethodViewHolder extends androidx.recyclerview.widget.p {

    public final PaymentFlowDispatcher listener;

    public SbpPaymentMethodViewHolder(ViewGroup parent, PaymentFlowDispatcher paymentFlowGateway) {
        super(OffsetUtils.inflate(parent, R.layout.sdk_pay_payment_method_sbp_item));
        this.listener = paymentFlowGateway;
    }

}
