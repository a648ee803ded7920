/*
 * Decodes one binary section of metadata into a MetadataGroup holding at most one command. A bit
 * reader pulls the fixed header fields, among them a 33-bit time adjustment, a 12-bit section
 * length and an 8-bit command type. A byte reader then continues with the command body. Command
 * types 0, 4, 5, 6 and 255 each build a different command object, and any other type gives an
 * empty group. clockRef keeps a TimeAdjuster between calls and is rebuilt whenever a packet's
 * offset differs from the adjuster's, so types 5 and 6 convert times against the current offset.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TsPayloadParser extends BufferDecoder {
    /**
     * Null until the first parse; after that, parse always leaves a non-null adjuster here.
     */
    public TimeAdjuster clockRef;
    /**
     * Both readers are reset onto each call's buffer, so their position lasts only for one parse.
     */
    public final ByteReader bitReader = new ByteReader();
    public final BitReader bitBuffer = new BitReader();

    @Override
    public final MetadataGroup parse(MetadataInput packet, ByteBuffer payloadBuffer) {
        ByteReader reader = this.bitReader;
        BitReader bits = this.bitBuffer;
        TimeAdjuster current = this.clockRef;
        boolean offsetChanged = true;
        if (current != null) {
            long currentOffset;
            // The offset is read under the adjuster's lock; a null adjuster counts as changed.
            synchronized (current) {
                currentOffset = current.offset;
            }
            offsetChanged = packet.offsetUs != currentOffset;
        }
        if (offsetChanged) {
            // A fresh adjuster starts from this packet's time, with a base of packet time minus
            // offset; for example, time 5000 and offset 2000 give base 3000.
            TimeAdjuster adjuster = new TimeAdjuster(packet.timeUs);
            this.clockRef = adjuster;
            adjuster.setBase(packet.timeUs - packet.offsetUs);
        }
        byte[] array = payloadBuffer.array();
        int limit = payloadBuffer.limit();
        reader.reset(limit, array);
        bits.reset(limit, array);
        // The header consumes 39 skipped bits, 33 of time adjustment, 20 skipped, 12 of length and
        // 8 of type, which is 112 bits in all.
        bits.skipBits(39);
        // 33-bit value: one high bit followed by 32 low bits
        long ptsAdjustment = (long) bits.readBits(1) << 32 | (bits.readBits(32) & 0xFFFFFFFFL);
        bits.skipBits(20);
        int sectionLength = bits.readBits(12);
        int commandType = bits.readBits(8);
        // 112 bits are 14 bytes, so this skip puts the byte reader on the first byte after the
        // command type.
        reader.skip(14);
        PayloadCommand command;
        if (commandType == 0) {
            command = new EmptyCommand();
        } else if (commandType == 255) {
            long identifier = reader.readUnsignedInt();
            // The 4-byte identifier has already been read, so the payload is the section length
            // minus 4; for example, length 20 gives a 16-byte payload.
            int length = sectionLength - 4;
            byte[] payload = new byte[length];
            reader.readBytes(0, length, payload);
            command = new RawCommand(identifier, payload, ptsAdjustment);
        } else if (commandType == 4) {
            // Each scheduled event is read in order; a cancelled event keeps only its id, with
            // defaults for every other field.
            int eventCount = reader.readUnsignedByte();
            ArrayList events = new ArrayList(eventCount);
            for (int i = 0; i < eventCount; i++) {
                long eventId = reader.readUnsignedInt();
                boolean cancelled = (reader.readUnsignedByte() & 0x80) != 0;
                ArrayList components = new ArrayList();
                boolean outOfNetwork;
                boolean programSplice;
                boolean autoReturn;
                int programId;
                int availNum;
                int availsExpected;
                long utcTime;
                long breakDuration;
                if (!cancelled) {
                    int flags = reader.readUnsignedByte();
                    outOfNetwork = (flags & 0x80) != 0;
                    programSplice = (flags & 0x40) != 0;
                    boolean hasDuration = (flags & 0x20) != 0;
                    // -9223372036854775807L marks a time that the section did not carry.
                    utcTime = programSplice ? reader.readUnsignedInt() : -9223372036854775807L;
                    // Per-component times are present only when the splice is not program-wide.
                    if (!programSplice) {
                        int componentCount = reader.readUnsignedByte();
                        components = new ArrayList(componentCount);
                        for (int j = 0; j < componentCount; j++) {
                            int tag = reader.readUnsignedByte();
                            long componentTime = reader.readUnsignedInt();
                            components.add(new ScheduleComponent(tag, componentTime));
                        }
                    }
                    if (hasDuration) {
                        long durationFlags = reader.readUnsignedByte();
                        autoReturn = (durationFlags & 0x80L) != 0L;
                        // Duration is 33 bits, the low bit of the flag byte above 32 more bits,
                        // scaled by 1000/90; a raw 90000 gives 1000000.
                        breakDuration = ((durationFlags & 1L) << 32 | reader.readUnsignedInt()) * 1000L / 90L;
                    } else {
                        autoReturn = false;
                        breakDuration = -9223372036854775807L;
                    }
                    // These three trailing fields are read whether or not a duration was present.
                    programId = reader.readUnsignedShort();
                    availNum = reader.readUnsignedByte();
                    availsExpected = reader.readUnsignedByte();
                } else {
                    outOfNetwork = false;
                    programSplice = false;
                    autoReturn = false;
                    programId = 0;
                    availNum = 0;
                    availsExpected = 0;
                    utcTime = -9223372036854775807L;
                    breakDuration = -9223372036854775807L;
                }
                events.add(new ScheduleEvent(eventId, cancelled, outOfNetwork, programSplice, components, utcTime, autoReturn, breakDuration, programId, availNum, availsExpected));
            }
            command = new RecordList(events);
        } else if (commandType == 5) {
            // This is the adjuster set at the top of parse, so it is never null here.
            TimeAdjuster adjuster = this.clockRef;
            long eventId = reader.readUnsignedInt();
            boolean cancelled = (reader.readUnsignedByte() & 0x80) != 0;
            List components = Collections.EMPTY_LIST;
            long breakDuration = -9223372036854775807L;
            boolean outOfNetwork;
            boolean programSplice;
            boolean spliceImmediate;
            boolean autoReturn;
            int programId;
            int availNum;
            int availsExpected;
            long spliceTime;
            if (!cancelled) {
                int flags = reader.readUnsignedByte();
                outOfNetwork = (flags & 0x80) != 0;
                programSplice = (flags & 0x40) != 0;
                boolean hasDuration = (flags & 0x20) != 0;
                spliceImmediate = (flags & 0x10) != 0;
                // An immediate splice carries no time, so the marker is used and nothing is read.
                spliceTime = programSplice && !spliceImmediate ? TimeSignalCommand.parseTime(ptsAdjustment, reader) : -9223372036854775807L;
                if (!programSplice) {
                    int componentCount = reader.readUnsignedByte();
                    ArrayList list = new ArrayList(componentCount);
                    for (int i = 0; i < componentCount; i++) {
                        int tag = reader.readUnsignedByte();
                        long componentTime;
                        if (!spliceImmediate) {
                            componentTime = TimeSignalCommand.parseTime(ptsAdjustment, reader);
                        } else {
                            componentTime = -9223372036854775807L;
                        }
                        // Each component keeps both its raw time and the adjuster's converted
                        // time.
                        list.add(new ComponentSplice(tag, componentTime, adjuster.adjust(componentTime)));
                    }
                    components = list;
                }
                if (hasDuration) {
                    long durationFlags = reader.readUnsignedByte();
                    autoReturn = (durationFlags & 0x80L) != 0L;
                    breakDuration = ((durationFlags & 1L) << 32 | reader.readUnsignedInt()) * 1000L / 90L;
                } else {
                    autoReturn = false;
                }
                programId = reader.readUnsignedShort();
                availNum = reader.readUnsignedByte();
                availsExpected = reader.readUnsignedByte();
            } else {
                outOfNetwork = false;
                programSplice = false;
                spliceImmediate = false;
                autoReturn = false;
                programId = 0;
                availNum = 0;
                availsExpected = 0;
                spliceTime = -9223372036854775807L;
                breakDuration = -9223372036854775807L;
            }
            // The splice time is passed both raw and after conversion by the same adjuster.
            command = new InsertCommand(eventId, cancelled, outOfNetwork, programSplice, spliceImmediate, spliceTime, adjuster.adjust(spliceTime), components, autoReturn, breakDuration, programId, availNum, availsExpected);
        } else if (commandType == 6) {
            TimeAdjuster adjuster = this.clockRef;
            // A time signal carries one time, which is stored both raw and adjusted.
            long time = TimeSignalCommand.parseTime(ptsAdjustment, reader);
            long adjusted = adjuster.adjust(time);
            command = new TimeSignalCommand(time, adjusted);
        } else {
            command = null;
        }
        // Unknown command types arrive here as null and give an empty group.
        if (command == null) {
            return new MetadataGroup();
        }
        return new MetadataGroup(new MetadataEntry[]{command});
    }
}
