/*
 * Carries the web payment screen's start parameters, a payment URL and three flags, as a
 * Parcelable. writeToParcel and the nested creator must agree on field order: three ints stand for
 * the booleans and one string holds the URL, read back in the order they were written. copy and
 * copy$default give modified copies, and equals, hashCode and toString cover all four fields.
 */
package com.obvator.paylib.paylibnative.ui.screens.webpayment.viewobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvator.paylib.paylibnative.ui.common.startparams.ScreenStartParams;

import unnamed.Equality;

public final class WebScreenStartParams implements ScreenStartParams {
    /**
     * The Parcelable contract needs this public static CREATOR field so the platform can rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<WebScreenStartParams> CREATOR = new WebScreenStartParamsCreator();
    public final boolean isBackEnabled;
    public final boolean isCardShouldBeSaved;
    public final boolean isShouldRetry;
    public final String paymentUrl;

    public static final class WebScreenStartParamsCreator implements Parcelable.Creator<WebScreenStartParams> {
        @Override
        public final WebScreenStartParams createFromParcel(Parcel parcel) {
            // Reads in write order (card flag, back flag, URL, retry flag), which also matches the
            // constructor's parameter order; any nonzero int counts as true.
            return new WebScreenStartParams(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final WebScreenStartParams[] newArray(int i) {
            // Returns an array of length i whose elements are all null.
            return new WebScreenStartParams[i];
        }
    }

    public WebScreenStartParams(boolean isCardShouldBeSaved, boolean isBackEnabled, String paymentUrl, boolean isShouldRetry) {
        this.isCardShouldBeSaved = isCardShouldBeSaved;
        this.isBackEnabled = isBackEnabled;
        this.paymentUrl = paymentUrl;
        this.isShouldRetry = isShouldRetry;
    }

    /**
     * Bits of i select fields to keep from it: 1 card flag, 2 back flag, 4 URL, 8 retry flag. With
     * i = 15 the result equals it, whatever the other arguments are.
     */
    public static WebScreenStartParams copy$default(WebScreenStartParams it, boolean isCardShouldBeSaved, boolean isBackEnabled, String paymentUrl, boolean isShouldRetry, int i, Object obj) {
        if ((i & 1) != 0) {
            isCardShouldBeSaved = it.isCardShouldBeSaved;
        }
        if ((i & 2) != 0) {
            isBackEnabled = it.isBackEnabled;
        }
        if ((i & 4) != 0) {
            paymentUrl = it.paymentUrl;
        }
        if ((i & 8) != 0) {
            isShouldRetry = it.isShouldRetry;
        }
        return it.copy(isCardShouldBeSaved, isBackEnabled, paymentUrl, isShouldRetry);
    }

    public final WebScreenStartParams copy(boolean isCardShouldBeSaved, boolean isBackEnabled, String paymentUrl, boolean isShouldRetry) {
        return new WebScreenStartParams(isCardShouldBeSaved, isBackEnabled, paymentUrl, isShouldRetry);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parceled form holds no special contents such as file descriptors.
        return 0;
    }

    public final String getPaymentUrl() {
        return this.paymentUrl;
    }

    public final boolean isBackEnabled() {
        return this.isBackEnabled;
    }

    public final boolean isCardShouldBeSaved() {
        return this.isCardShouldBeSaved;
    }

    public final boolean isShouldRetry() {
        return this.isShouldRetry;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebScreenStartParams)) {
            return false;
        }
        WebScreenStartParams that = (WebScreenStartParams) obj;
        return this.isCardShouldBeSaved == that.isCardShouldBeSaved && this.isBackEnabled == that.isBackEnabled && Equality.areEqual(this.paymentUrl, that.paymentUrl) && this.isShouldRetry == that.isShouldRetry;
    }

    @Override
    public int hashCode() {
        // With all flags true and a null URL: ((1 * 31 + 1) * 31 + 0) * 31 + 1 = 30753; a null URL
        // contributes 0.
        int i = this.isCardShouldBeSaved ? 1 : 0;
        int i2 = i * 31;
        int i3 = this.isBackEnabled ? 1 : 0;
        int result = (i2 + i3) * 31;
        String url = this.paymentUrl;
        int result2 = (result + (url == null ? 0 : url.hashCode())) * 31;
        int i4 = this.isShouldRetry ? 1 : 0;
        return result2 + i4;
    }

    @Override
    public String toString() {
        return "WebScreenStartParams(isCardShouldBeSaved=" + this.isCardShouldBeSaved + ", isBackEnabled=" + this.isBackEnabled + ", paymentUrl=" + this.paymentUrl + ", isShouldRetry=" + this.isShouldRetry + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.isCardShouldBeSaved ? 1 : 0);
        parcel.writeInt(this.isBackEnabled ? 1 : 0);
        // The URL may be null; Parcel's writeString and readString carry null through.
        parcel.writeString(this.paymentUrl);
        parcel.writeInt(this.isShouldRetry ? 1 : 0);
    }
}
