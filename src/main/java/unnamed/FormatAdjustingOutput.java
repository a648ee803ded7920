/*
 * Sample output wrapper that forwards sample data, metadata and formats to a delegate, merging
 * each incoming format with a fixed input format first. setFormat fills gaps in the incoming
 * format from the input format and records the result in outputFormat before forwarding it. Once a
 * sample's time reaches startUs, sampleMetadata switches the delegate to the internal passthrough
 * reader, and later calls of every kind go there. No constructor sets delegate, so it must be
 * assigned before any forwarding call, since each one dereferences it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class FormatAdjustingOutput implements SampleOutput {

    /**
     * Last format handed to the delegate, whether merged or passed through.
     */
    public ErrorDetails outputFormat;
    public final int index;
    /**
     * Format whose values override or fill in each incoming format; when null, formats pass
     * through unchanged.
     */
    public final ErrorDetails inputFormat;
    /**
     * Current target of every forwarded call; replaced by passthroughOutput once startUs is
     * reached.
     */
    public SampleOutput delegate;
    public final StreamSampleReader passthroughOutput;
    public long startUs;

    /**
     * 创建一个输出包装器，该包装器根据 {@code adjustedFormat} 调整格式。
     *
     * @param index 轨道索引
     * @param adjustedFormat 要调整的格式
     */
    public FormatAdjustingOutput(int trackType, int index, ErrorDetails adjustedFormat) {
        this.index = index;
        this.inputFormat = adjustedFormat;
        this.passthroughOutput = new StreamSampleReader();
    }

    // Output implementation.

    @Override
    public final void sampleMetadata(
            long timeUs,
            int flags,
            int size,
            int offset,
            CryptoData cryptoData) {
        long startUs = this.startUs;
        // -9223372036854775807L marks an unset start time
        if (startUs != -9223372036854775807L && timeUs >= startUs) {
            this.delegate = this.passthroughOutput;
        }
        SampleOutput delegate = this.delegate;
        int sdkInt = DeviceInfo.sdkInt;
        delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }

    @Override
    public final void appendData(ParsableBuffer data, int size, int offset) {
        SampleOutput delegate = this.delegate;
        int sdkInt = DeviceInfo.sdkInt;
        delegate.appendData(data, size, 0);
    }

    @Override
    public final int readSampleData(DataReader input, int length, boolean allowEndOfInput) {
        SampleOutput delegate = this.delegate;
        int sdkInt = DeviceInfo.sdkInt;
        return delegate.readSampleData(input, length, allowEndOfInput);
    }

    @Override
    public final void setFormat(ErrorDetails format) {
        Object result;
        ErrorDetails inputFormat = this.inputFormat;
        // Without an input format, or when the incoming object is the input format itself, the
        // format is forwarded unchanged.
        if (inputFormat != null) {
            result = format;
            if (format != inputFormat) {
                // Track type comes from the incoming sample MIME type and controls which fields
                // are merged: types 1 and 3 for language, type 2 for frame rate, width and height.
                int trackType = MimeTypeHelper.getTrackType(format.sampleMimeType);
                // The id always comes from the input format. Width and height are taken from it
                // only when they are not -1.
                String id = inputFormat.id;
                List initData = inputFormat.initData;
                int width = inputFormat.width;
                int height = inputFormat.height;
                String label = inputFormat.label;
                // Label and init data prefer the input format and fall back to the incoming values
                // when the label is null or the list is empty.
                if (label == null) {
                    label = format.label;
                }
                if (initData.isEmpty()) {
                    initData = format.initData;
                }
                String language = format.language;
                // For track types 1 and 3 the input language wins, falling back to the incoming
                // language if that is null. For other types the incoming language is kept, because
                // the assignment inside the condition only runs when the type matches.
                if ((trackType == 3 || trackType == 1) && (language = inputFormat.language) == null) {
                    language = format.language;
                }
                int bitrate = format.bitrate;
                // Bitrate and sample rate prefer the incoming format and take the input value only
                // when the incoming one is -1.
                if (bitrate == -1) {
                    bitrate = inputFormat.bitrate;
                }
                int sampleRate = format.sampleRate;
                if (sampleRate == -1) {
                    sampleRate = inputFormat.sampleRate;
                }
                String codecs = format.codecs;
                String filteredCodecs;
                // When the incoming format has no codecs, only the input codecs whose track type
                // matches are kept, joined by commas. The result is used only if splitting it
                // gives exactly one entry. For example, input a,b where only b matches gives b; if
                // both match, the two entries leave codecs null.
                if (codecs == null) {
                    String[] codecsArr = DeviceInfo.splitCodecs(inputFormat.codecs);
                    filteredCodecs = null;
                    if (codecsArr.length != 0) {
                        StringBuilder sb = new StringBuilder();
                        int length = codecsArr.length;
                        for (int i = 0; i < length; i++) {
                            String codec = codecsArr[i];
                            if (trackType == MimeTypeHelper.getTrackType(MimeTypeHelper.getMediaMimeType(codec))) {
                                if (sb.length() > 0) {
                                    sb.append(",");
                                }
                                sb.append(codec);
                            }
                        }
                        if (sb.length() > 0) {
                            filteredCodecs = sb.toString();
                        } else {
                            filteredCodecs = null;
                        }
                    }
                    codecs = DeviceInfo.splitCodecs(filteredCodecs).length == 1 ? filteredCodecs : null;
                }
                FormatMetadata drm = format.metadata;
                FormatMetadata base = inputFormat.metadata;
                // Incoming metadata, if present, gets the input metadata's entries appended;
                // otherwise the input metadata is used as is.
                if (drm != null) {
                    base = drm.appendEntriesFrom(base);
                }

                float frameRate = format.frameRate;
                // An unset frame rate of -1 is filled from the input format only for track type 2
                // and stays -1 otherwise.
                if (frameRate == -1.0f) {
                    if (trackType == 2) {
                        frameRate = inputFormat.frameRate;
                    } else {
                        frameRate = -1.0f;
                    }
                }
                // Selection and role flags are the union of both formats' bits; for example, 0b01
                // and 0b10 give 0b11.
                int selectionFlags = format.selectionFlags | inputFormat.selectionFlags;
                int roleFlags = format.roleFlags | inputFormat.roleFlags;
                DrmData drmInitData = null;
                DrmData baseDrm = inputFormat.drmInitData;
                DrmData drmInqui = format.drmInitData;
                ArrayList schemeDatas = new ArrayList();
                String schemeType = null;
                // Input scheme data with non-null payloads go first, and the input scheme type
                // takes precedence over the incoming one.
                if (baseDrm != null) {
                    schemeType = baseDrm.schemeType;
                    DrmSchemeData[] data = baseDrm.schemeDatas;
                    for (DrmSchemeData schemeData : data) {
                        if (schemeData.data != null) {
                            schemeDatas.add(schemeData);
                        }
                    }
                }

                if (drmInqui != null) {
                    String schemeType2 = drmInqui.schemeType;
                    if (schemeType == null) {
                        schemeType = schemeType2;
                    }
                    // Duplicates are checked by UUID only against the input format's entries, so
                    // two incoming entries with the same UUID are both kept.
                    int firstIndex = schemeDatas.size();
                    DrmSchemeData[] data = drmInqui.schemeDatas;
                    for (DrmSchemeData schemeData : data) {
                        if (schemeData.data != null) {
                            UUID schemeUuid = schemeData.uuid;
                            boolean isDuplicate = false;
                            for (int i = 0; i < firstIndex; i++)                                 if (((DrmSchemeData) schemeDatas.get(i)).uuid.equals(schemeUuid)) {
                                    isDuplicate = true;
                                    break;
                                }
                            if (!isDuplicate) {
                                schemeDatas.add(schemeData);
                            }
                        }
                    }
                }

                // With no usable scheme data, drmInitData stays null and the merged format carries
                // no DRM data.
                if (!schemeDatas.isEmpty()) {
                    drmInitData = new DrmData(schemeType, schemeDatas);
                }

                // The builder starts from the incoming format and then has every merged field
                // overwritten.
                FormatBuilder formatBuilder = format.buildUpon();
                formatBuilder.id = id;
                formatBuilder.label = label;
                formatBuilder.initData = ImmutableListHelper.copyOf(initData);
                formatBuilder.language = language;
                formatBuilder.selectionFlags = selectionFlags;
                formatBuilder.roleFlags = roleFlags;
                formatBuilder.bitrate = bitrate;
                formatBuilder.sampleRate = sampleRate;
                formatBuilder.codecs = codecs;
                formatBuilder.metadata = base;
                formatBuilder.drmInitData = drmInitData;
                formatBuilder.frameRate = frameRate;
                // Size overrides apply only to track type 2, and only where the input value is not
                // -1.
                if (trackType == 2) {
                    if (width != -1) {
                        formatBuilder.width = width;
                    }
                    if (height != -1) {
                        formatBuilder.height = height;
                    }
                }

                result = new ErrorDetails(formatBuilder);
            }
        } else {
            result = format;
        }
        // outputFormat is recorded before forwarding, so it holds this format even if the delegate
        // throws.
        this.outputFormat = (ErrorDetails) result;
        SampleOutput delegate = this.delegate;
        int sdkInt = DeviceInfo.sdkInt;
        delegate.setFormat((ErrorDetails) result);
    }
}
