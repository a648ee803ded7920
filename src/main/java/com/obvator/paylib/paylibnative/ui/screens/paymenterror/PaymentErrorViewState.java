/*
 * Immutable state for the payment error screen, holding a trace id, whether that id is shown, and
 * a sandbox flag, compared by value over all three fields.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymenterror;

import lombok.AllArgsConstructor;
import lombok.Data;
import unnamed.Equality;

@Data
@AllArgsConstructor
public final class PaymentErrorViewState {
    public final String traceId;
    public final boolean isTraceIdVisible;
    public final boolean isSandbox;

    /**
     * Takes every field from its arguments and none from this instance.
     */
    public final PaymentErrorViewState copy(String traceId, boolean isTraceIdVisible, boolean isSandbox) {
        return new PaymentErrorViewState(traceId, isTraceIdVisible, isSandbox);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentErrorViewState)) {
            return false;
        }
        PaymentErrorViewState other = (PaymentErrorViewState) o;
        if (!Equality.areEqual(traceId, other.traceId)) {
            return false;
        }
        if (isTraceIdVisible != other.isTraceIdVisible) {
            return false;
        }
        return isSandbox == other.isSandbox;
    }

    @Override
    public int hashCode() {
        // A null traceId hashes as 0. For example null, true, false gives 0*31+1=1, then
        // 1*31+0=31.
        int result = traceId == null ? 0 : traceId.hashCode();
        result = result * 31 + (isTraceIdVisible ? 1 : 0);
        result = result * 31 + (isSandbox ? 1 : 0);
        return result;
    }
}
