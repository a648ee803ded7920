/*
 * A Parcelable with no fields: writeToParcel writes nothing, and CREATOR is a ParcelCreator
 * constructed with the value 20.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends BaseParcelable {
   public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(20);

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
   }
}
