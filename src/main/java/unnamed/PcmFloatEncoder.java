/*
 * Converts integer PCM samples of three or four bytes, in little- or big-endian order, into 32-bit
 * float samples. e accepts five input codes and reports output code 4, returning AudioFormat2.e
 * when the input is already code 4, and throws ErrorCause for any other code. b reads the input
 * buffer according to the configured input code in this.b.c and writes each sample through
 * putEncodedFloat into an output buffer sized from the input byte count. The whole input is marked
 * consumed and the output is flipped ready for reading.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatEncoder extends BasePcmEncoder {
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    // Scales a 32-bit integer sample to a float and writes its bits; NaN is written as 0.
    public static void putEncodedFloat(int i, ByteBuffer byteBuffer) {
        // Example: Integer.MIN_VALUE maps to -1.0 and Integer.MAX_VALUE to about 1.0, which is why
        // three-byte samples are first shifted into the top bytes.
        int floatToIntBits = Float.floatToIntBits((float) (i * 4.656612875245797e-10));
        if (floatToIntBits == NAN_BITS) {
            floatToIntBits = Float.floatToIntBits(0.0f);
        }
        byteBuffer.putInt(floatToIntBits);
    }

    public final AudioFormat2 e(AudioFormat2 audioFormat2) throws ErrorCause {
        int i = audioFormat2.c;
        if (i == 21 || i == 1342177280 || i == 22 || i == 1610612736 || i == 4) {
            // Code 4 input returns AudioFormat2.e; the other accepted codes keep fields a and b
            // and switch the code to 4.
            return i != 4 ? new AudioFormat2(audioFormat2.a, audioFormat2.b, 4) : AudioFormat2.e;
        }
        throw new ErrorCause(audioFormat2);
    }

    public final void b(ByteBuffer byteBuffer) {
        ByteBuffer byteBuffer2;
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int i = limit - position;
        int i2 = this.b.c;
        // Byte layouts: 21 is 3-byte little-endian, 22 is 4-byte little-endian, 1342177280 is
        // 3-byte big-endian and 1610612736 is 4-byte big-endian; any other code hits Assertions.m
        // and returns without moving the input position.
        if (i2 != 21) {
            if (i2 != 22) {
                if (i2 != 1342177280) {
                    if (i2 != 1610612736) {
                        Assertions.m();
                        return;
                    }
                    // Four bytes in and four out, so the output size equals the input size; the
                    // input length must be a whole number of samples since each pass reads a full
                    // sample.
                    byteBuffer2 = i(i);
                    while (position < limit) {
                        putEncodedFloat((byteBuffer.get(position + 3) & 0xFF) | ((byteBuffer.get(position + 2) & 0xFF) << 8) | ((byteBuffer.get(position + 1) & 0xFF) << 16) | ((byteBuffer.get(position) & 0xFF) << 24), byteBuffer2);
                        position += 4;
                    }
                } else {
                    // Three input bytes become four output bytes, e.g. 300 input bytes give 400.
                    byteBuffer2 = i((i / 3) * 4);
                    while (position < limit) {
                        // The first byte lands in bits 24 to 31 and bits 0 to 7 stay zero.
                        putEncodedFloat(((byteBuffer.get(position + 2) & 0xFF) << 8) | ((byteBuffer.get(position + 1) & 0xFF) << 16) | ((byteBuffer.get(position) & 0xFF) << 24), byteBuffer2);
                        position += 3;
                    }
                }
            } else {
                byteBuffer2 = i(i);
                while (position < limit) {
                    // The first byte is the lowest and the fourth the highest.
                    putEncodedFloat((byteBuffer.get(position) & 0xFF) | ((byteBuffer.get(position + 1) & 0xFF) << 8) | ((byteBuffer.get(position + 2) & 0xFF) << 16) | ((byteBuffer.get(position + 3) & 0xFF) << 24), byteBuffer2);
                    position += 4;
                }
            }
        } else {
            byteBuffer2 = i((i / 3) * 4);
            while (position < limit) {
                // The first byte lands in bits 8 to 15 and the third in the top byte.
                putEncodedFloat(((byteBuffer.get(position) & 0xFF) << 8) | ((byteBuffer.get(position + 1) & 0xFF) << 16) | ((byteBuffer.get(position + 2) & 0xFF) << 24), byteBuffer2);
                position += 3;
            }
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) byteBuffer2).flip();
    }
}
