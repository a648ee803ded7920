/*
 * A metadata entry that pairs a string key with raw value bytes plus locale and type indicators,
 * and can be carried in Android parcels. The parcel constructor and writeToParcel must keep the
 * same field order: key, bytes, locale indicator, type indicator. Equality and hashing treat the
 * bytes by content. toString renders the value according to the type indicator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class MdtaEntry implements MetadataEntry {
    public static final Parcelable.Creator<MdtaEntry> CREATOR = new ParcelCreator(29);
    public final String key;
    public final int localeIndicator;
    public final int typeIndicator;
    public final byte[] value;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing either side alone
     * would misalign every later field.
     */
    public MdtaEntry(Parcel parcel) {
        String readString = parcel.readString();
        int i = AudioUtil.SDK_INT;
        this.key = readString;
        this.value = parcel.createByteArray();
        this.localeIndicator = parcel.readInt();
        this.typeIndicator = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires an exact class match. The key is then compared with equals, so it must be
            // non-null.
            if (obj == null || MdtaEntry.class != obj.getClass()) {
                return false;
            }
            MdtaEntry mdtaEntry = (MdtaEntry) obj;
            // Arrays.equals compares the value bytes element by element, not by array identity.
            if (!this.key.equals(mdtaEntry.key) || !Arrays.equals(this.value, mdtaEntry.value) || this.localeIndicator != mdtaEntry.localeIndicator || this.typeIndicator != mdtaEntry.typeIndicator) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = MathUtils.combine(527, 31, this.key);
        // Each field is folded in with the factor 31, starting from 527 (17 * 31). Hashing the
        // array by content keeps this consistent with equals.
        return ((Arrays.hashCode(this.value) + hashCode) * 31 + this.localeIndicator) * 31 + this.typeIndicator;
    }

    @Override
    public final String toString() {
        String bytesToString;
        byte[] bytes = this.value;
        // Indicator 1 renders the bytes as a string, 23 as a float built from the bytes' int bits,
        // 67 as an int, and anything else as hex.
        int i = this.typeIndicator;
        if (i == 1) {
            bytesToString = AudioUtil.bytesToString(bytes);
        } else if (i == 23) {
            bytesToString = String.valueOf(Float.intBitsToFloat(SharedUtils.bytesToInt(bytes)));
        } else if (i == 67) {
            bytesToString = String.valueOf(SharedUtils.bytesToInt(bytes));
        } else {
            int sdkInt = AudioUtil.SDK_INT;
            // Each byte becomes two lowercase hex digits, high nibble first; for example, 0x3F
            // gives "3f". The mask with 15 drops sign extension, so byte -1 gives "ff".
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (int j = 0; j < bytes.length; j++) {
                sb.append(Character.forDigit((bytes[j] >> 4) & 15, 16));
                sb.append(Character.forDigit(bytes[j] & 15, 16));
            }
            bytesToString = sb.toString();
        }
        // Produces text such as "mdta: key=K, value=V", using the rendered value from above.
        return CommonHelpers.appendThree(new StringBuilder("mdta: key="), this.key, ", value=", bytesToString);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        // A null array written here is read back as null by createByteArray in the parcel
        // constructor.
        parcel.writeByteArray(this.value);
        parcel.writeInt(this.localeIndicator);
        parcel.writeInt(this.typeIndicator);
    }

    public MdtaEntry(String str, byte[] bytes, int localeIndicator, int typeIndicator) {
        this.key = str;
        this.value = bytes;
        this.localeIndicator = localeIndicator;
        this.typeIndicator = typeIndicator;
    }
}
