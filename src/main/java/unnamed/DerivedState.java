/*
 * Holds a value computed from other snapshot state and caches it in a record, together with the
 * set of state objects read while computing it. getValue reports itself to the current read
 * observer and then calls calculateDerivedState. That method either reuses a still-valid record,
 * replaying its recorded reads to the read observer, or reruns the owner function and writes a
 * fresh record. A thread-local counter is raised during a computation and restored afterwards.
 * Apply observers get begin and end around every replay or recomputation.
 */
package unnamed;

public final class DerivedState extends StateRecord implements DerivedStateHolder {
    /**
     * Head of the record chain. prependStateRecord overwrites it rather than linking to it, so
     * this field holds one record.
     */
    public DerivedStateRecord currentRecord;
    public final OwnerScope owner;

    public DerivedState(OwnerScope ownerScope) {
        this.owner = ownerScope;
        this.currentRecord = new DerivedStateRecord(SnapshotKt.currentSnapshot().getId());
    }

    @Override
    public final void prependStateRecord(StateRecordLink stateRecordLink) {
        // Throws NullPointerException on a null link before the cast.
        stateRecordLink.getClass();
        this.currentRecord = (DerivedStateRecord) stateRecordLink;
    }

    @Override
    public final StateRecordLink firstStateRecord() {
        return this.currentRecord;
    }

    /**
     * Returns a record whose result is usable in snapshot. When isValid holds, the given record
     * comes back as it is. Otherwise a new writable record is filled by rerunning function0. The z
     * flag only matters on the valid path, where it makes the stored reads be reported again.
     */
    public final DerivedStateRecord calculateDerivedState(DerivedStateRecord derivedStateRecord, Snapshot snapshot, boolean z, Function0 function0) {
        if (derivedStateRecord.isValid(this, snapshot)) {
            if (z) {
                ObserverList observers = ObserverHolder.getObservers();
                Object[] objArr = observers.observers;
                int i = observers.size;
                for (int i2 = 0; i2 < i; i2++) {
                    ((ApplyObserver) objArr[i2]).begin();
                }
                try {
                    ReadSet readSet = derivedStateRecord.readSet;
                    MediaCodecAdapter mediaCodecAdapter = SnapshotThreadLocals.threadLocal;
                    SnapshotIdHolder snapshotIdHolder = (SnapshotIdHolder) mediaCodecAdapter.getCurrentValue();
                    if (snapshotIdHolder == null) {
                        snapshotIdHolder = new SnapshotIdHolder();
                        mediaCodecAdapter.putCurrentValue(snapshotIdHolder);
                    }
                    int i3 = snapshotIdHolder.id;
                    Object[] objArr2 = readSet.objects;
                    int[] iArr = readSet.ids;
                    long[] jArr = readSet.controls;
                    int length = jArr.length - 2;
                    // walks the occupied slots marked in the read set's control words
                    if (length >= 0) {
                        int i4 = 0;
                        while (true) {
                            long j = jArr[i4];
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                // The final control word is only partly scanned. For i4 < length,
                                // i4 - length is negative, its complement is non-negative, and the
                                // shift yields 0, giving 8 slots. For i4 == length the result is 7
                                // slots, and a group shorter than 8 then ends the walk.
                                int i5 = 8 - ((~(i4 - length)) >>> 31);
                                for (int i6 = 0; i6 < i5; i6++) {
                                    if ((j & 255) < 128) {
                                        // A byte whose high bit is clear marks a filled slot. Its
                                        // index is the word index times eight plus the byte
                                        // position, so word 2, byte 3 gives slot 19, which indexes
                                        // objects and ids in parallel.
                                        int i7 = (i4 << 3) + i6;
                                        Object obj = objArr2[i7];
                                        int i8 = iArr[i7];
                                        StateObject stateObject = (StateObject) obj;
                                        // The counter is set to the saved base plus the id stored
                                        // for this read, so the observer sees the read with the
                                        // counter value it had when it was first recorded.
                                        snapshotIdHolder.id = i3 + i8;
                                        ActionCallback2 readObserver = snapshot.getReadObserver();
                                        if (readObserver != null) {
                                            readObserver.invoke(stateObject);
                                        }
                                    }
                                    j >>= 8;
                                }
                                if (i5 != 8) {
                                    break;
                                }
                            }
                            if (i4 == length) {
                                break;
                            }
                            i4++;
                        }
                    }
                    // Puts back the counter value saved before the replay.
                    snapshotIdHolder.id = i3;
                } finally {
                    Object[] objArr3 = observers.observers;
                    int i9 = observers.size;
                    for (int i10 = 0; i10 < i9; i10++) {
                        ((ApplyObserver) objArr3[i10]).end();
                    }
                }
            }
            return derivedStateRecord;
        }
        // Recompute path: reads made while function0 runs are collected into readSet2 by the
        // DerivedStateCalculation callback, which receives the saved counter value.
        ReadSet readSet2 = new ReadSet();
        MediaCodecAdapter mediaCodecAdapter2 = SnapshotThreadLocals.threadLocal;
        SnapshotIdHolder snapshotIdHolder2 = (SnapshotIdHolder) mediaCodecAdapter2.getCurrentValue();
        if (snapshotIdHolder2 == null) {
            snapshotIdHolder2 = new SnapshotIdHolder();
            mediaCodecAdapter2.putCurrentValue(snapshotIdHolder2);
        }
        int i11 = snapshotIdHolder2.id;
        ObserverList observers3 = ObserverHolder.getObservers();
        Object[] objArr4 = observers3.observers;
        int i12 = observers3.size;
        for (int i13 = 0; i13 < i12; i13++) {
            ((ApplyObserver) objArr4[i13]).begin();
        }
        Object obj2 = null;
        try {
            // The counter is one higher during the computation, so a derived state computed inside
            // this one sees a larger value; it is reset to i11 right after.
            snapshotIdHolder2.id = i11 + 1;
            obj2 = SharedUtils.runInSnapshot(function0, new DerivedStateCalculation(this, snapshotIdHolder2, readSet2, i11));
            snapshotIdHolder2.id = i11;
        } finally {
            Object[] objArr5 = observers3.observers;
            int i14 = observers3.size;
            for (int i15 = 0; i15 < i14; i15++) {
                ((ApplyObserver) objArr5[i15]).end();
            }
        }
        // Under the global lock, a new writable record is made from the current one and filled
        // with the new read set, dependencies computed against the current snapshot, and the
        // result. The inner block takes the same lock again, which Java monitors allow.
        Object obj3 = SnapshotKt.lock;
        DerivedStateRecord derivedStateRecord2;
        synchronized (obj3) {
            Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
            DerivedStateRecord derivedStateRecord3 = this.currentRecord;
            StateRecordLink derivedStateRecord4;
            synchronized (obj3) {
                derivedStateRecord4 = SnapshotKt.newWritableRecord(derivedStateRecord3, this);
                derivedStateRecord4.assign(derivedStateRecord3);
                derivedStateRecord4.snapshotId = currentSnapshot.getId();
            }
            derivedStateRecord2 = (DerivedStateRecord) derivedStateRecord4;
            derivedStateRecord2.readSet = readSet2;
            derivedStateRecord2.dependencies = derivedStateRecord2.calculateDependencies(this, currentSnapshot);
            derivedStateRecord2.result = obj2;
        }
        SnapshotIdHolder snapshotIdHolder3 = (SnapshotIdHolder) SnapshotThreadLocals.threadLocal.getCurrentValue();
        // The current snapshot is applied, and the record is stamped with its id and write count,
        // only when the counter is back at 0. That means no enclosing derived computation is still
        // running on this thread.
        if (snapshotIdHolder3 != null && snapshotIdHolder3.id == 0) {
            SnapshotKt.currentSnapshot().apply();
            synchronized (obj3) {
                Snapshot currentSnapshot2 = SnapshotKt.currentSnapshot();
                derivedStateRecord2.validSnapshotId = currentSnapshot2.getId();
                derivedStateRecord2.writeCount = currentSnapshot2.getWriteCount();
            }
            return derivedStateRecord2;
        }
        return derivedStateRecord2;
    }

    /**
     * Same as getValue but passes false, so the recorded reads are not replayed and this read is
     * not reported; it returns the whole record instead of only the result.
     */
    public final DerivedStateRecord getCurrentValueRecord() {
        Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
        return calculateDerivedState((DerivedStateRecord) SnapshotKt.readable(this.currentRecord, currentSnapshot), currentSnapshot, false, this.owner);
    }

    @Override
    public final Object getValue() {
        // This object is reported as read before the value is computed, so a reader depends on the
        // derived state itself as well as on the reads replayed inside.
        ActionCallback2 readObserver = SnapshotKt.currentSnapshot().getReadObserver();
        if (readObserver != null) {
            readObserver.invoke(this);
        }
        Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
        return calculateDerivedState((DerivedStateRecord) SnapshotKt.readable(this.currentRecord, currentSnapshot), currentSnapshot, true, this.owner).result;
    }

    @Override
    public final String toString() {
        DerivedStateRecord derivedStateRecord = (DerivedStateRecord) SnapshotKt.current(this.currentRecord);
        StringBuilder sb = new StringBuilder("DerivedState(value=");
        DerivedStateRecord derivedStateRecord2 = (DerivedStateRecord) SnapshotKt.current(this.currentRecord);
        // The cached result is shown only when the current record is already valid; toString never
        // starts a computation.
        String valueOf = derivedStateRecord2.isValid(this, SnapshotKt.currentSnapshot()) ? String.valueOf(derivedStateRecord2.result) : "<Not calculated>";
        sb.append(valueOf);
        sb.append(")@");
        sb.append(hashCode());
        return sb.toString();
    }
}
