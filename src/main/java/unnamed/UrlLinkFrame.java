/*
 * Frame holding a description and a URL next to the base id, written to and read from a Parcel in
 * the order id, description, url, with equality and hashing over all three values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class UrlLinkFrame extends Id3Frame {
    public static final Parcelable.Creator<UrlLinkFrame> CREATOR = new ParcelCreator(27);
    public final String description;
    public final String url;

    /**
     * Must read in the same order writeToParcel writes, or the fields would take each other's
     * values.
     */
    public UrlLinkFrame(Parcel parcel) {
        super(parcel.readString());
        this.description = parcel.readString();
        this.url = parcel.readString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals this one; id uses equals,
        // and the two nullable strings use DeviceInfo.areEqual.
        if (obj == null || UrlLinkFrame.class != obj.getClass()) {
            return false;
        }
        UrlLinkFrame urlLinkFrame = (UrlLinkFrame) obj;
        return this.id.equals(urlLinkFrame.id) && DeviceInfo.areEqual(this.description, urlLinkFrame.description) && DeviceInfo.areEqual(this.url, urlLinkFrame.url);
    }

    public final int hashCode() {
        // Starts from 527 combined with id, then multiplies by 31 and adds each string's hash,
        // using 0 for null.
        int combineHash = MathUtils.combineHash(527, 31, this.id);
        String str = this.description;
        int hashCode = (combineHash + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.url;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        // description is left out of this text, although equals compares it.
        return this.id + ": url=" + this.url;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.description);
        parcel.writeString(this.url);
    }

    public UrlLinkFrame(String str, String str2, String str3) {
        super(str);
        this.description = str2;
        this.url = str3;
    }
}
