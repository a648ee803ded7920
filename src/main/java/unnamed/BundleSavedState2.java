/*
 * Saved view state that carries an extra Bundle after the parent's state in the parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState2 extends ViewState {
    public Bundle bundle;
    public static final Parcelable.Creator<BundleSavedState2> CREATOR = new ParcelableCreator(6);

    public BundleSavedState2(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The parent state is written first and the bundle after it. The parcel constructor reads
        // in that same order, so the two must change together.
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundle);
    }

    public BundleSavedState2(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.bundle = parcel.readBundle(classLoader);
    }
}
