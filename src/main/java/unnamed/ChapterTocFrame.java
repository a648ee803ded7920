/*
 * A Parcelable ID3 frame tagged "CTOC" holding a chapter table of contents: an element id, root
 * and ordered flags, child element ids and nested frames. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterTocFrame extends Id3Frame {
    public static final Parcelable.Creator<ChapterTocFrame> CREATOR = new ParcelCreator(12);
    public final String[] children;
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isRoot;
    public final Id3Frame[] subFrames;

    public ChapterTocFrame(Parcel parcel) {
        super("CTOC");
        String str = parcel.readString();
        int i = DeviceInfo.sdkInt;
        this.elementId = str;
        // Each boolean travels as a single byte, and any non-zero byte reads back as true.
        this.isRoot = parcel.readByte() != 0;
        this.isOrdered = parcel.readByte() != 0;
        this.children = parcel.createStringArray();
        // The count written by writeToParcel sizes the array. Each subframe is then read back with
        // Id3Frame's class loader.
        int readInt = parcel.readInt();
        this.subFrames = new Id3Frame[readInt];
        for (int i2 = 0; i2 < readInt; i2++) {
            this.subFrames[i2] = (Id3Frame) parcel.readParcelable(Id3Frame.class.getClassLoader());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ChapterTocFrame.class == obj.getClass()) {
            ChapterTocFrame chapterTocFrame = (ChapterTocFrame) obj;
            // All five fields must match. The arrays are compared element by element, so frames
            // built from separate but equal arrays are equal.
            if (this.isRoot != chapterTocFrame.isRoot || this.isOrdered != chapterTocFrame.isOrdered || !DeviceInfo.areEqual(this.elementId, chapterTocFrame.elementId) || !Arrays.equals(this.children, chapterTocFrame.children) || !Arrays.equals(this.subFrames, chapterTocFrame.subFrames)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes only isRoot, isOrdered and elementId, which equals also compares, so equal frames
        // get equal hashes. Example: isRoot true, isOrdered false and a null elementId give
        // (527+1)*31 = 16368, then (16368+0)*31 = 507408, plus 0.
        int i = (((527 + (this.isRoot ? 1 : 0)) * 31) + (this.isOrdered ? 1 : 0)) * 31;
        String str = this.elementId;
        return i + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.elementId);
        parcel.writeByte(this.isRoot ? (byte) 1 : 0);
        parcel.writeByte(this.isOrdered ? (byte) 1 : 0);
        parcel.writeStringArray(this.children);
        // The length is written before the frames so the Parcel constructor knows how many to
        // read.
        parcel.writeInt(this.subFrames.length);
        Id3Frame[] id3FrameArr = this.subFrames;
        int length = id3FrameArr.length;
        int i2 = 0;
        while (i2 < length) {
            parcel.writeParcelable(id3FrameArr[i2], 0);
            i2++;
        }
    }

    /**
     * Keeps the given arrays as passed, with no copy.
     */
    public ChapterTocFrame(String str, boolean z, boolean z2, String[] strArr, Id3Frame[] id3FrameArr) {
        super("CTOC");
        this.elementId = str;
        this.isRoot = z;
        this.isOrdered = z2;
        this.children = strArr;
        this.subFrames = id3FrameArr;
    }
}
