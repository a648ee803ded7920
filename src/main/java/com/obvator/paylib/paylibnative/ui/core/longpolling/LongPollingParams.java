/*
 * Immutable value holding long-polling timing: seconds before the first wait, seconds between
 * retries, and a retry limit. It can travel in Android bundles through Parcelable. writeToParcel
 * writes the two longs and then the int, and the nested creator reads them back in that same order
 * into the constructor. Equality and hashing use all three fields, so two instances with equal
 * numbers count as the same key.
 */
package com.obvator.paylib.paylibnative.ui.core.longpolling;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CommonHelpers;
import unnamed.MathUtils;

public final class LongPollingParams implements Parcelable {
    /**
     * Android looks up this static CREATOR by name when it unparcels the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<LongPollingParams> CREATOR = new LongPollingParamsCreator();

    public final long firstWaitSec;

    public final int retriesLimit;

    public final long retryWaitSec;

    /**
     * Parameter order is firstWaitSec, retryWaitSec, retriesLimit. The creator and the parser both
     * pass values in that order.
     */
    public LongPollingParams(long firstWaitSec, long retryWaitSec, int retriesLimit) {
        this.firstWaitSec = firstWaitSec;
        this.retryWaitSec = retryWaitSec;
        this.retriesLimit = retriesLimit;
    }

    public static final class LongPollingParamsCreator implements Parcelable.Creator {
        @Override
        public final LongPollingParams createFromParcel(Parcel parcel) {
            // getClass() on the parcel throws NullPointerException for a null parcel before any
            // read.
            parcel.getClass();
            // Reads must mirror writeToParcel exactly: long, long, int. For example, writing (5,
            // 2, 3) yields parcel data 5L, 2L, 3, which rebuilds the same object.
            return new LongPollingParams(parcel.readLong(), parcel.readLong(), parcel.readInt());
        }

        @Override
        public final LongPollingParams[] newArray(int i) {
            return new LongPollingParams[i];
        }
    }

    public final long getFirstWaitSec() {
        return this.firstWaitSec;
    }

    public final int getRetriesLimit() {
        return this.retriesLimit;
    }

    public final long getRetryWaitSec() {
        return this.retryWaitSec;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, so there are no special content flags.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPollingParams)) {
            return false;
        }
        LongPollingParams longPollingParams = (LongPollingParams) obj;
        // Only returns true when firstWaitSec, retryWaitSec and retriesLimit are all equal.
        return this.firstWaitSec != longPollingParams.firstWaitSec ? false : this.retryWaitSec != longPollingParams.retryWaitSec ? false : this.retriesLimit == longPollingParams.retriesLimit;
    }

    @Override
    public int hashCode() {
        // Combines all three fields, keeping hashCode consistent with equals.
        return Integer.hashCode(this.retriesLimit) + MathUtils.combineHash(Long.hashCode(this.firstWaitSec) * 31, 31, this.retryWaitSec);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LongPollingParams(firstWaitSec=");
        sb.append(this.firstWaitSec);
        sb.append(", retryWaitSec=");
        sb.append(this.retryWaitSec);
        sb.append(", retriesLimit=");
        // The helper is given the limit and ')' to close the text, e.g.
        // LongPollingParams(firstWaitSec=5, retryWaitSec=2, retriesLimit=3).
        return CommonHelpers.appendIntAndChar(sb, this.retriesLimit, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        // Write order must stay long, long, int to match createFromParcel.
        parcel.writeLong(this.firstWaitSec);
        parcel.writeLong(this.retryWaitSec);
        parcel.writeInt(this.retriesLimit);
    }
}
