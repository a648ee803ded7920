/*
 * Parcelable record of a full-span item: its position, gap direction, unwanted-gap flag and
 * per-span gaps, plus a debug toString. writeToParcel writes the position, the gap direction and
 * the flag as 1 or 0, then a length followed by the gap array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {
    /**
     * Parcels are read back through a ParcelCreator built with selector 22, which has to read the
     * values in the order writeToParcel writes them.
     */
    public static final Creator<FullSpanItem> CREATOR = new ParcelCreator(22);
    public int mPosition;
    public int mGapDir;
    public int[] mGapPerSpan;
    public boolean mHasUnwantedGapAfter;

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "FullSpanItem{mPosition=" + this.mPosition + ", mGapDir=" + this.mGapDir + ", mHasUnwantedGapAfter=" + this.mHasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.mGapPerSpan) + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mPosition);
        dest.writeInt(this.mGapDir);
        dest.writeInt(this.mHasUnwantedGapAfter ? 1 : 0);
        int[] iArr = this.mGapPerSpan;
        // A null array and an empty array both write only a length of 0, so a reader cannot tell
        // them apart.
        if (iArr != null && iArr.length > 0) {
            dest.writeInt(iArr.length);
            dest.writeIntArray(this.mGapPerSpan);
        } else {
            dest.writeInt(0);
        }
    }
}
