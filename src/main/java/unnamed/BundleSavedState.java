/*
 * Saved view state that carries an extra Bundle after what ViewState writes. The Parcel
 * constructor reads in the same order writeToParcel writes, so the two must change together.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends ViewState {
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new SavedStateCreator(5);
    public Bundle bundle;

    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null class loader falls back to this class's own loader for unmarshalling the Bundle.
        bundle = parcel.readBundle(classLoader == null ? BundleSavedState.class.getClassLoader() : classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundle);
    }
}
