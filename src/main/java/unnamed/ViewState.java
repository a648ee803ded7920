/*
 * Base parcelable saved state that wraps a parent state. A shared sentinel stands in for an absent
 * parent: constructing with the sentinel stores null. Reading a null parent back from a parcel
 * stores the sentinel, and writing puts whatever parent is stored into the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewState implements Parcelable {

    // Sentinel standing in for a missing parent state
    public static final EmptyViewState EMPTY_STATE = new EmptyViewState();

    public static final Creator<ViewState> CREATOR = new SavedStateCreator(1);

    public final Parcelable superState;

    public ViewState(Parcelable superState) {
        // A null parent is rejected, so callers pass EMPTY_STATE to mean that there is no parent.
        if (superState == null) {
            Errors.fail("superState must not be null");
            throw null;
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }

    public ViewState() {
        this.superState = null;
    }

    public ViewState(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        // A parcel that held no parent yields the sentinel, so superState read from a parcel is
        // never null.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }
}
