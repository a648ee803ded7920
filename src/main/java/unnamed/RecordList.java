/*
 * Parcelable, read-only list of TrackItem records, written to a Parcel as an item count followed
 * by each item's fields, with each item's points nested as a count plus one entry per point.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordList extends RecordBase {
    /**
     * Android rebuilds instances from a Parcel through this static creator.
     */
    public static final Parcelable.Creator<RecordList> CREATOR = new ParcelCreator(21);
    public final List items;

    /**
     * Reads the count first, then lets each TrackItem read its own fields, so the write order in
     * writeToParcel must match what that constructor reads.
     */
    public RecordList(Parcel parcel) {
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        for (int i = 0; i < readInt; i++) {
            arrayList.add(new TrackItem(parcel));
        }
        this.items = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        List list = this.items;
        int size = list.size();
        parcel.writeInt(size);
        // Per item: start time, three flag bytes, point count with a kind and time for each point,
        // then duration, finished flag, distance and three speed ints; flags are stored as 1 or 0.
        for (int i2 = 0; i2 < size; i2++) {
            TrackItem trackItem = (TrackItem) list.get(i2);
            parcel.writeLong(trackItem.startTime);
            parcel.writeByte(trackItem.isStart ? (byte) 1 : (byte) 0);
            parcel.writeByte(trackItem.isStop ? (byte) 1 : (byte) 0);
            parcel.writeByte(trackItem.isPaused ? (byte) 1 : (byte) 0);
            List list2 = trackItem.points;
            int size2 = list2.size();
            parcel.writeInt(size2);
            for (int i3 = 0; i3 < size2; i3++) {
                TrackPoint trackPoint = (TrackPoint) list2.get(i3);
                parcel.writeInt(trackPoint.kind);
                parcel.writeLong(trackPoint.timeMillis);
            }
            parcel.writeLong(trackItem.duration);
            parcel.writeByte(trackItem.isFinished ? (byte) 1 : (byte) 0);
            parcel.writeLong(trackItem.distance);
            parcel.writeInt(trackItem.speed);
            parcel.writeInt(trackItem.maxSpeed);
            parcel.writeInt(trackItem.minSpeed);
        }
    }

    /**
     * Wraps the given list without copying it, so later changes to that list show through items.
     */
    public RecordList(ArrayList arrayList) {
        this.items = Collections.unmodifiableList(arrayList);
    }
}
