/*
 * Parses an HEVC decoder configuration record into codec-specific data and video format values.
 * parse makes two passes over the parameter-set arrays: the first sizes the output buffer, and the
 * second copies each NAL unit behind a four-byte start code. The first SPS unit found fills in the
 * dimensions, crop, aspect ratio, bit depth and codecs string.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    public final int bitdepthLuma;
    public final String codecs;
    public final int height;
    public final List nalUnits;
    public final int nalUnitLengthFieldLength;
    public final float pixelWidthHeightRatio;
    public final int width;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;

    public HevcConfig(List nalUnits, int nalUnitLengthFieldLength, int width, int height, int cropLeft, int cropRight, int cropTop, float pixelWidthHeightRatio, int bitdepthLuma, String codecs) {
        this.nalUnits = nalUnits;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.bitdepthLuma = bitdepthLuma;
        this.codecs = codecs;
    }

    public static HevcConfig parse(HevcReader data) throws ParsingException {
        try {
            // Skips the fixed header fields ahead of the length-size byte; its low two bits give
            // the NAL length field size minus one.
            data.skipBytes(21);
            int lengthSizeMinusOne = data.readUnsignedByte() & 3;
            int numberOfArrays = data.readUnsignedByte();
            int position = data.position;
            int csdLength = 0;
            // First pass only sums sizes: each unit adds its length plus 4 for the start code.
            // Example: units of 24 and 30 bytes give csdLength 28+34 = 62.
            for (int i = 0; i < numberOfArrays; i++) {
                data.skipBytes(1);
                int numberOfNalUnits = data.readUnsignedShort();
                for (int j = 0; j < numberOfNalUnits; j++) {
                    int nalUnitLength = data.readUnsignedShort();
                    csdLength += nalUnitLength + 4;
                    data.skipBytes(nalUnitLength);
                }
            }
            // Rewinds to the first array so the second pass rereads the same headers.
            data.setPosition(position);
            byte[] buffer = new byte[csdLength];
            // These stay -1, with aspect 1.0 and a null codecs string, if no SPS unit is present.
            int width = -1;
            int height = -1;
            int cropLeft = -1;
            int cropRight = -1;
            int cropTop = -1;
            int bitDepth = -1;
            float aspectRatio = 1.0f;
            String codecs = null;
            int bufferPosition = 0;
            for (int i = 0; i < numberOfArrays; i++) {
                // The low six bits of the array header give the NAL unit type, which the first
                // pass skipped.
                int nalUnitType = data.readUnsignedByte() & 63;
                int numberOfNalUnits = data.readUnsignedShort();
                for (int j = 0; j < numberOfNalUnits; j++) {
                    int nalUnitLength = data.readUnsignedShort();
                    System.arraycopy(OutputCodec.START_CODE, 0, buffer, bufferPosition, 4);
                    bufferPosition += 4;
                    System.arraycopy(data.data, data.position, buffer, bufferPosition, nalUnitLength);
                    // The first SPS unit carries the video format
                    if (nalUnitType == 33 && j == 0) {
                        SpsInfo parseSps = OutputCodec.parseSps(bufferPosition, bufferPosition + nalUnitLength, buffer);
                        width = parseSps.baseWidth;
                        height = parseSps.baseHeight;
                        cropLeft = parseSps.cropLeft;
                        cropRight = parseSps.cropRight;
                        cropTop = parseSps.cropTop;
                        aspectRatio = parseSps.aspectRatio;
                        bitDepth = parseSps.bitDepth;
                        codecs = CornerKeys.build(parseSps.profileSpace, parseSps.profileIdc, parseSps.profileCompatibility, parseSps.levelIdc, parseSps.chromaFormat, parseSps.chromaBitDepth);
                    }
                    bufferPosition += nalUnitLength;
                    data.skipBytes(nalUnitLength);
                }
            }
            // An empty list is returned when there are no NAL units; otherwise a single buffer
            // holds all units back to back.
            List list = csdLength == 0 ? Collections.EMPTY_LIST : Collections.singletonList(buffer);
            return new HevcConfig(list, lengthSizeMinusOne + 1, width, height, cropLeft, cropRight, cropTop, aspectRatio, bitDepth, codecs);
        } catch (ArrayIndexOutOfBoundsException e2) {
            throw ParsingException.wrap(e2, "Error parsing HEVC config");
        }
    }
}
