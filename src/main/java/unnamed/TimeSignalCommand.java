/*
 * Parcelable SCTE-35 time signal holding a PTS time and a playback position. parseTime reads the
 * splice time field from a ByteReader, and writeToParcel writes both longs in field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeSignalCommand extends BaseParcelable {
    public static final Parcelable.Creator<TimeSignalCommand> CREATOR = new ParcelCreator(26);
    public final long ptsTime;
    public final long playbackPositionUs;

    public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }

    public static long parseTime(long ptsAdjustment, ByteReader reader) {
        long flags = reader.readUnsignedByte();
        // The high bit marks that a 33-bit time value follows.
        if ((128 & flags) != 0) {
            // Bit 0 of the flag byte becomes bit 32, the next 32-bit word fills the rest, and the
            // adjusted sum wraps at 33 bits. Example: flags 0x81, word 0xFFFFFFFF and an
            // adjustment of 1 give 0.
            return (ptsAdjustment + ((((flags & 1) << 32) | reader.readUnsignedInt()) & 8589934591L)) & 8589934591L;
        }
        // Without the flag only the one byte is consumed, and this fixed constant is returned.
        return -9223372036854775807L;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SCTE-35 TimeSignalCommand { ptsTime=");
        sb.append(this.ptsTime);
        sb.append(", playbackPositionUs= ");
        return StringUtils.appendAndBuild(sb, this.playbackPositionUs, " }");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Whatever rebuilds the object must read the two longs in this same order.
        parcel.writeLong(this.ptsTime);
        parcel.writeLong(this.playbackPositionUs);
    }
}
