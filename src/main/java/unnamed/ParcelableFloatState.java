/*
 * Holds a float in a chain of snapshot records, so that reads and writes go through the snapshot
 * system and the value can be written to a Parcel through the CREATOR. setFloat skips writes that
 * would not change the value, and merge accepts concurrent changes only when they agree.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFloatState extends uz4 implements Parcelable, MutableStateValue, DerivedStateHolder {
    public static final Parcelable.Creator<ParcelableFloatState> CREATOR = new ParcelCreator(9);
    public FloatSnapshot state;

    public ParcelableFloatState(float value) {
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        FloatSnapshot record = new FloatSnapshot(snapshot.g(), value);
        // Outside the global snapshot a second record with id 1 is chained after the first, so
        // this state also starts with a value there and not only in the current snapshot.
        if (!(snapshot instanceof GlobalSnapshot)) {
            record.next = new FloatSnapshot(1L, value);
        }
        state = record;
    }

    @Override
    public final void setState(StateRecordLink value) {
        value.getClass();
        this.state = (FloatSnapshot) value;
    }

    @Override
    public final StateRecordLink getFirstStateRecord() {
        return state;
    }

    @Override
    public final StateRecordLink merge(StateRecordLink previous, StateRecordLink current, StateRecordLink applied) {
        FloatSnapshot currentRecord = (FloatSnapshot) current;
        FloatSnapshot appliedRecord = (FloatSnapshot) applied;
        // Concurrent writes merge only when both sides hold the same float; returning null reports
        // a conflict that cannot be merged.
        if (currentRecord.value == appliedRecord.value) {
            return current;
        }
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void setFloat(float value) {
        FloatSnapshot record = (FloatSnapshot) SnapshotKt.i(this.state);
        // An unchanged value returns early, so no new record is made and no write is reported.
        if (record.value == value) {
            return;
        }
        FloatSnapshot current = this.state;
        Snapshot snapshot;
        // The current snapshot is read and the record is written under SnapshotKt.lock; the write
        // is reported afterwards, outside the lock.
        synchronized (SnapshotKt.lock) {
            snapshot = SnapshotKt.currentSnapshot();
            ((FloatSnapshot) SnapshotKt.o(current, this, snapshot, record)).value = value;
        }
        SnapshotKt.notifyWrite(snapshot, this);
    }

    @Override
    public final Object getValue() {
        return ((FloatSnapshot) SnapshotKt.readable(state, this)).value;
    }

    @Override
    public final void setValue(Object value) {
        setFloat(((Number) value).floatValue());
    }

    @Override
    public final String toString() {
        return "MutableFloatState(value=" + ((FloatSnapshot) SnapshotKt.i(state)).value + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only the float is written to the Parcel, read through the snapshot-aware path.
        parcel.writeFloat(((FloatSnapshot) SnapshotKt.readable(state, this)).value);
    }
}
