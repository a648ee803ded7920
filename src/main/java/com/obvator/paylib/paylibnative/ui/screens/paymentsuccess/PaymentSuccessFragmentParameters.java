/*
 * Carries the success screen's parameters across an Android Parcel: an invoice-details flag, an
 * optional return code, an amount label, a subscription flag and an optional extra message.
 * writeToParcel and ParcelCreator.createFromParcel must handle the fields in the same order,
 * because a Parcel holds no field names. The masked constructor lets a caller pass placeholder
 * values for the nullable fields and have them replaced by null.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymentsuccess;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvator.paylib.paylibnative.ui.common.ErrorType;

import lombok.AllArgsConstructor;
import lombok.Data;
import unnamed.DefaultConstructorMarker;
import unnamed.Equality;

@Data
@AllArgsConstructor
public final class PaymentSuccessFragmentParameters implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PaymentSuccessFragmentParameters> CREATOR = new ParcelCreator();
    public final boolean isInvoiceDetailsShouldBeShown;
    public final ErrorType paymentReturnCode;
    public final String paymentVisibleAmountLabel;
    public final boolean isSubscription;
    public final String additionalMessage;

    // Each nullable parameter whose bit is set in defaultsMask is replaced by null.
    public PaymentSuccessFragmentParameters(
            boolean isInvoiceDetailsShouldBeShown,
            ErrorType paymentReturnCode,
            String paymentVisibleAmountLabel,
            boolean isSubscription,
            String additionalMessage,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Bits 2, 4 and 0x10 map to the second, third and fifth parameters, while the two booleans
        // have no bit and are always kept. For example, a mask of 0x12 nulls paymentReturnCode and
        // additionalMessage but keeps paymentVisibleAmountLabel.
        this(isInvoiceDetailsShouldBeShown, (defaultsMask & 2) != 0 ? null : paymentReturnCode,
                (defaultsMask & 4) != 0 ? null : paymentVisibleAmountLabel, isSubscription,
                (defaultsMask & 0x10) != 0 ? null : additionalMessage);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentSuccessFragmentParameters)) {
            return false;
        }
        PaymentSuccessFragmentParameters other = (PaymentSuccessFragmentParameters) o;
        if (isInvoiceDetailsShouldBeShown != other.isInvoiceDetailsShouldBeShown) {
            return false;
        }
        if (paymentReturnCode != other.paymentReturnCode) {
            return false;
        }
        if (!Equality.areEqual(paymentVisibleAmountLabel, other.paymentVisibleAmountLabel)) {
            return false;
        }
        if (isSubscription != other.isSubscription) {
            return false;
        }
        return Equality.areEqual(additionalMessage, other.additionalMessage);
    }

    @Override
    public int hashCode() {
        int result = isInvoiceDetailsShouldBeShown ? 1 : 0;
        result = result * 31 + (paymentReturnCode == null ? 0 : paymentReturnCode.hashCode());
        result = result * 31 + (paymentVisibleAmountLabel == null ? 0 : paymentVisibleAmountLabel.hashCode());
        result = result * 31 + (isSubscription ? 1 : 0);
        result = result * 31 + (additionalMessage == null ? 0 : additionalMessage.hashCode());
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The layout is an int flag, then a presence int (0 for null, 1 for present), followed by
        // the ErrorType's own data only when present, then the label string, an int flag and the
        // message string. Booleans are written as 1 or 0.
        parcel.writeInt(isInvoiceDetailsShouldBeShown ? 1 : 0);
        ErrorType returnCode = paymentReturnCode;
        if (returnCode == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            returnCode.writeToParcel(parcel, flags);
        }
        parcel.writeString(paymentVisibleAmountLabel);
        parcel.writeInt(isSubscription ? 1 : 0);
        parcel.writeString(additionalMessage);
    }

    public static final class ParcelCreator implements Parcelable.Creator<PaymentSuccessFragmentParameters> {
        @Override
        public final PaymentSuccessFragmentParameters createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, so the reads happen in exactly the
            // order writeToParcel wrote them. A presence int of 0 skips ErrorType.CREATOR and
            // leaves the return code null.
            return new PaymentSuccessFragmentParameters(parcel.readInt() != 0,
                    (ErrorType) (parcel.readInt() == 0 ? null : ErrorType.CREATOR.createFromParcel(parcel)),
                    parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public final PaymentSuccessFragmentParameters[] newArray(int size) {
            return new PaymentSuccessFragmentParameters[size];
        }
    }
}
