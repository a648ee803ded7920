/*
 * Splits an HEVC Annex B byte stream into NAL units and turns them into one video track. All input
 * bytes go straight to the track output, and the reader only scans for start codes to find sample
 * boundaries, keyframes and parameter sets. VPS, SPS and PPS units are collected until all three
 * are complete, then parsed into the track format once. Prefix and suffix SEI units are always
 * collected and handed to trackIdGenerator's outputs. createTracks must run before consume or
 * packetFinished, packetStarted supplies the time, and seek clears all partial state.
 */
package unnamed;

import java.util.Collections;

/**
 * Reads HEVC NAL units from a byte stream and writes the track format and samples to a track output.
 */
public final class HevcStreamReader implements StreamSource {

    /**
     * Each buffer is built with the HEVC NAL type it gathers: 32 VPS, 33 SPS, 34 PPS, 39 prefix
     * SEI and 40 suffix SEI; every unit start and every chunk is offered to all of them.
     */
    public final NalUnitBuffer vpsBuffer;
    public final NalUnitBuffer spsBuffer;
    public final NalUnitBuffer ppsBuffer;
    public final NalUnitBuffer seiPrefixBuffer;
    public final NalUnitBuffer seiSuffixBuffer;
    /**
     * Reused to hold an unescaped SEI unit while it is parsed, so no buffer is allocated per SEI.
     */
    public final ParsableBytes scratchBuffer;
    public final SeiTrackWriter trackIdGenerator;
    /**
     * Start-code search state kept between consume calls so a start code split across chunks is
     * still found; it is cleared on seek.
     */
    public final boolean[] prefixFlags;
    /**
     * Count of every byte passed to consume since the last seek; sample positions are absolute
     * offsets within this count.
     */
    public long totalBytes;
    public long sampleTimeUs;

    /**
     * Created in createTracks, so it is null before then; seek checks for null, while consume and
     * packetFinished assume it exists.
     */
    public NalSampleTracker sliceState;
    /**
     * Set once the parameter sets produce a format; from then on VPS, SPS and PPS are no longer
     * collected.
     */
    public boolean formatWritten;
    public String trackId;
    public TrackOutput2 output;

    public HevcStreamReader(SeiTrackWriter trackIdGenerator) {
        this.trackIdGenerator = trackIdGenerator;
        this.prefixFlags = new boolean[3];
        this.vpsBuffer = new NalUnitBuffer(32);
        this.spsBuffer = new NalUnitBuffer(33);
        this.ppsBuffer = new NalUnitBuffer(34);
        this.seiPrefixBuffer = new NalUnitBuffer(39);
        this.seiSuffixBuffer = new NalUnitBuffer(40);
        // No sample time known yet.
        this.sampleTimeUs = -9223372036854775807L;
        this.scratchBuffer = new ParsableBytes();
    }

    @Override
    public final void consume(ParsableBytes data) {
        Assertions2.checkNotNull(this.output);
        int deviceValue = DeviceInfo.apiLevel;

        // Each chunk is counted and written to the output in full before it is scanned, so samples
        // are later described by byte positions instead of by copied data.
        while (data.bytesLeft() > 0) {
            int offset = data.position;
            int limit = data.limit;
            byte[] dataArray = data.data;
            this.totalBytes += data.bytesLeft();
            this.output.sampleData(data, data.bytesLeft(), 0);

            while (offset < limit) {
                int nextNalUnitStart = OutputCodec.findNalUnit(dataArray, offset, limit, this.prefixFlags);
                // With no further start code in this chunk, the rest belongs to the current NAL
                // unit and is appended before returning; the next call continues it.
                if (nextNalUnitStart == limit) {
                    this.appendToBuffers(offset, limit, dataArray);
                    return;
                }

                // The NAL unit type sits in bits 1..6 of the byte after the 3-byte start code.
                int nalUnitTypeStart = nextNalUnitStart + 3;
                int nalUnitType = (dataArray[nalUnitTypeStart] & 0x7E) >> 1;

                // Bytes between the scan offset and the new start code finish the previous NAL
                // unit. This is negative only when findNalUnit reports a start before offset, and
                // then its magnitude becomes discardBytes for endNalUnit.
                int sampleOffset = nextNalUnitStart - offset;
                if (sampleOffset > 0) {
                    this.appendToBuffers(offset, nextNalUnitStart, dataArray);
                }

                int discardPaddingBytes = limit - nextNalUnitStart;
                // totalBytes already includes the whole chunk, so subtracting the bytes from the
                // start code to limit gives the start code's absolute position: with totalBytes
                // 1000 and 40 bytes from the start code to limit, position is 960.
                long position = this.totalBytes - (long) discardPaddingBytes;
                int discardBytes = sampleOffset < 0 ? -sampleOffset : 0;
                long pesTimeUs = this.sampleTimeUs;

                TrackOutput2[] outputs = this.trackIdGenerator.outputs;

                // This block decides about the NAL unit that just ended, using flags set when that
                // unit started. A first slice after a prefix run joins the prefix's sample. A new
                // prefix run, or a first slice without one, closes the pending sample and opens a
                // new one at the last unit's position and time.
                NalSampleTracker sliceState = this.sliceState;
                boolean writingSample = this.formatWritten;
                if (sliceState.readingPrefix && sliceState.isFirstSlice) {
                    sliceState.sampleIsKeyframe = sliceState.nalUnitHasKeyframeData;
                    sliceState.readingPrefix = false;
                } else if (sliceState.isFirstPrefixNalUnit || sliceState.isFirstSlice) {
                    if (writingSample && sliceState.readingSample) {
                        int nalSize = (int) (position - sliceState.nalUnitPosition);
                        sliceState.outputSample(nalSize + discardPaddingBytes);
                    }
                    sliceState.samplePosition = sliceState.nalUnitPosition;
                    sliceState.sampleTimeUs = sliceState.nalUnitTimeUs;
                    sliceState.sampleIsKeyframe = sliceState.nalUnitHasKeyframeData;
                    sliceState.readingSample = true;
                }

                boolean formatWritten = this.formatWritten;
                var vpsBuffer = this.vpsBuffer;
                var spsBuffer = this.spsBuffer;
                var ppsBuffer = this.ppsBuffer;
                // Parameter sets are ended on every start code until all three are complete; the
                // format is then built once, and formatWritten stops further collection.
                if (!formatWritten) {
                    vpsBuffer.endNalUnit(discardBytes);
                    spsBuffer.endNalUnit(discardBytes);
                    ppsBuffer.endNalUnit(discardBytes);
                    if (vpsBuffer.isCompleted && spsBuffer.isCompleted && ppsBuffer.isCompleted) {
                        TrackOutput2 output = this.output;
                        String trackId = this.trackId;
                        int vpsSize = vpsBuffer.nalLength;
                        // Initialization data is VPS, SPS and PPS concatenated in that order; for
                        // example, lengths 24, 40 and 8 give a 72-byte array with the SPS at
                        // offset 24 and the PPS at 64.
                        int trackSize = spsBuffer.nalLength + vpsSize + ppsBuffer.nalLength;

                        byte[] trackData = new byte[trackSize];
                        System.arraycopy((byte[]) vpsBuffer.nalData, 0, trackData, 0, vpsSize);
                        System.arraycopy((byte[]) spsBuffer.nalData, 0, trackData, vpsBuffer.nalLength, spsBuffer.nalLength);
                        System.arraycopy((byte[]) ppsBuffer.nalData, 0, trackData, vpsBuffer.nalLength + spsBuffer.nalLength, ppsBuffer.nalLength);

                        byte[] spsData = (byte[]) spsBuffer.nalData;
                        // Offset 3 skips the 3-byte start code stored ahead of the unit.
                        SpsInfo spsInfo = OutputCodec.parseSps(3, spsBuffer.nalLength, spsData);

                        String mimeType = CornerKeys.buildCodecString(
                                spsInfo.generalProfileSpace,
                                spsInfo.generalTierFlag,
                                spsInfo.generalProfileIdc,
                                spsInfo.generalProfileCompatibilityFlags,
                                spsInfo.constraintBytes,
                                spsInfo.generalLevelIdc
                        );

                        FormatBuilder format = new FormatBuilder();
                        format.id = trackId;
                        format.sampleMimeType = MimeTypeUtil.normalize("video/hevc");
                        format.codecs = mimeType;
                        format.width = spsInfo.width;
                        format.height = spsInfo.height;

                        int colorSpace = spsInfo.colorSpace;
                        int colorRange = spsInfo.colorRange;
                        int colorTransfer = spsInfo.colorTransfer;
                        // The SPS stores bit depths minus 8, so a stored 2 means 10-bit samples.
                        int bitdepthLuma = spsInfo.bitDepthLumaMinus8 + 8;
                        int bitdepthChroma = spsInfo.bitDepthChromaMinus8 + 8;

                        format.colorInfo = new ColorDetails(colorSpace, colorRange, colorTransfer, bitdepthLuma, bitdepthChroma, null);

                        format.pixelWidthHeightRatio = spsInfo.pixelWidthHeightRatio;
                        format.maxNumReorderSamples = spsInfo.maxNumReorderPics;
                        format.initializationData = Collections.singletonList(trackData);

                        ErrorDetails trackFormat = new ErrorDetails(format);
                        output.format(trackFormat);

                        this.formatWritten = true;
                    }
                }

                NalUnitBuffer seiPrefixBuffer = this.seiPrefixBuffer;
                if (seiPrefixBuffer.endNalUnit(discardBytes)) {
                    byte[] seiPrefixData = (byte[]) seiPrefixBuffer.nalData;
                    // Emulation-prevention bytes are removed from nalData and the shorter length
                    // is returned, so the scratch buffer is limited to the unescaped size.
                    int unescapedLength = OutputCodec.unescapeStream(seiPrefixBuffer.nalLength, seiPrefixData);
                    // Skip the start code and NAL unit header before handing the SEI payload on.
                    var scratchBuffer = this.scratchBuffer;
                    scratchBuffer.reset(unescapedLength, (byte[]) seiPrefixBuffer.nalData);
                    scratchBuffer.setPosition(5);
                    OffsetUtils.consumeSei(pesTimeUs, scratchBuffer, outputs);
                }

                NalUnitBuffer seiSuffixBuffer = this.seiSuffixBuffer;
                if (seiSuffixBuffer.endNalUnit(discardBytes)) {
                    byte[] seiSuffixData = (byte[]) seiSuffixBuffer.nalData;
                    int unescapedLength2 = OutputCodec.unescapeStream(seiSuffixBuffer.nalLength, seiSuffixData);
                    var scratchBuffer2 = this.scratchBuffer;
                    scratchBuffer2.reset(unescapedLength2, (byte[]) seiSuffixBuffer.nalData);
                    scratchBuffer2.setPosition(5);
                    OffsetUtils.consumeSei(pesTimeUs, scratchBuffer2, outputs);
                }

                // The new NAL unit starts here: its time comes from the current packet, its byte
                // count restarts at zero and its position is the start code found above.
                long nalUnitTimeUs = this.sampleTimeUs;
                boolean writingSample2 = this.formatWritten;
                var sliceType = this.sliceState;
                sliceType.isFirstSlice = false;
                sliceType.isFirstPrefixNalUnit = false;
                sliceType.nalUnitTimeUs = nalUnitTimeUs;
                sliceType.nalUnitBytesRead = 0;
                sliceType.nalUnitPosition = position;

                // Non-slice units other than suffix SEI end a sample that is not inside a prefix
                // run; suffix SEI (40) stays with the picture before it.
                if (nalUnitType >= 32 && nalUnitType != 40) {
                    if (sliceType.readingSample && !sliceType.readingPrefix) {
                        if (writingSample2) {
                            sliceType.outputSample(discardPaddingBytes);
                        }
                        sliceType.readingSample = false;
                    }

                    // VPS, SPS, PPS, the access unit delimiter (35) and prefix SEI open a prefix
                    // run; isFirstPrefixNalUnit is true only for the first unit of the run.
                    if (32 <= nalUnitType && nalUnitType <= 35 || nalUnitType == 39) {
                        boolean g = !sliceType.readingPrefix;
                        sliceType.isFirstPrefixNalUnit = g;
                        sliceType.readingPrefix = true;
                    }
                }

                // Types 16 to 21 are the random-access picture types, so they mark keyframe data;
                // those types plus types 0 to 9 are slices whose first-slice flag must be read.
                boolean containedInOld = nalUnitType >= 16 && nalUnitType <= 21;
                sliceType.nalUnitHasKeyframeData = containedInOld;
                boolean isRadl = containedInOld || nalUnitType <= 9;
                sliceType.lookingForFirstSliceFlag = isRadl;

                if (!this.formatWritten) {
                    vpsBuffer.startNalUnit(nalUnitType);
                    spsBuffer.startNalUnit(nalUnitType);
                    ppsBuffer.startNalUnit(nalUnitType);
                }

                seiPrefixBuffer.startNalUnit(nalUnitType);
                seiSuffixBuffer.startNalUnit(nalUnitType);

                // Scanning resumes after the 3-byte start code, which is also where
                // appendToBuffers expects the 2-byte NAL header to begin.
                offset = nextNalUnitStart + 3;
            }
        }
    }

    @Override
    public final void seek() {
        // Every buffer and flag returns to its initial state, so the next consume starts a fresh
        // search; formatWritten and the track output are kept.
        this.totalBytes = 0;
        this.sampleTimeUs = -9223372036854775807L;
        OutputCodec.clearPrefixFlags(this.prefixFlags);
        this.vpsBuffer.reset();
        this.spsBuffer.reset();
        this.ppsBuffer.reset();
        this.seiPrefixBuffer.reset();
        this.seiSuffixBuffer.reset();

        NalSampleTracker sliceState = this.sliceState;
        if (sliceState != null) {
            sliceState.lookingForFirstSliceFlag = false;
            sliceState.isFirstSlice = false;
            sliceState.isFirstPrefixNalUnit = false;
            sliceState.readingSample = false;
            sliceState.readingPrefix = false;
        }
    }

    @Override
    public final void packetFinished(boolean packetFinished) {
        Assertions2.checkNotNull(this.output);
        int deviceValue = DeviceInfo.apiLevel;
        // When false, the pending sample stays open and can continue in the next packet.
        if (packetFinished) {
            // Flush the pending sample at the end of the packet.
            NalSampleTracker sliceState = this.sliceState;
            long position = this.totalBytes;

            sliceState.sampleIsKeyframe = sliceState.nalUnitHasKeyframeData;

            int nalSize = (int) (position - sliceState.nalUnitPosition);
            sliceState.outputSample(nalSize);
            sliceState.samplePosition = sliceState.nalUnitPosition;
            sliceState.nalUnitPosition = position;
            sliceState.outputSample(0);
            sliceState.readingSample = false;
        }
    }

    @Override
    public final void createTracks(ExtractorTarget extractorOutput, TrackIds idGenerator) {
        // A new id is generated before formatId is read, and trackIdGenerator then creates its own
        // tracks from the same id generator.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        this.trackId = idGenerator.formatId;

        idGenerator.checkInitialized();
        TrackOutput2 trackOutput = extractorOutput.track(idGenerator.trackId, 2);
        this.output = trackOutput;

        this.sliceState = new NalSampleTracker(trackOutput);

        SeiTrackWriter trackIdGenerator = this.trackIdGenerator;
        trackIdGenerator.createTracks(extractorOutput, idGenerator);
    }

    @Override
    public final void packetStarted(int flags, long pesTimeUs) {
        // Every NAL unit started after this call takes pesTimeUs as its time.
        this.sampleTimeUs = pesTimeUs;
    }

    public final void appendToBuffers(int start, int limit, byte[] data) {
        NalSampleTracker sliceType = this.sliceState;
        // The first-slice flag is the top bit of the byte right after the 2-byte NAL header. If
        // that byte is not in this chunk, the bytes seen so far are counted so the next chunk can
        // find it: with 1 byte seen, the next call reads data[start + 1].
        if (sliceType.lookingForFirstSliceFlag) {
            int i = sliceType.nalUnitBytesRead;
            int searchOffset = (start + 2) - i;
            if (searchOffset < limit) {
                sliceType.isFirstSlice = (data[searchOffset] & 0x80) != 0;
                sliceType.lookingForFirstSliceFlag = false;
            } else {
                sliceType.nalUnitBytesRead = (limit - start) + i;
            }
        }

        if (!this.formatWritten) {
            this.vpsBuffer.appendToNalUnit(start, limit, data);
            this.spsBuffer.appendToNalUnit(start, limit, data);
            this.ppsBuffer.appendToNalUnit(start, limit, data);
        }

        this.seiPrefixBuffer.appendToNalUnit(start, limit, data);
        this.seiSuffixBuffer.appendToNalUnit(start, limit, data);
    }
}
