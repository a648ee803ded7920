/*
 * Writes integer primitives as unsigned decimal text, overriding the signed writers of
 * JsonComposer. When forceQuoting is set, each number goes through printQuoted; otherwise the
 * digits go straight to the underlying JsonTextWriter.
 */
package unnamed;

public final class UnsignedWriter
extends JsonComposer {
    /**
     * Fixed at construction; it decides between quoted and bare output for all four writers.
     */
    public final boolean forceQuoting;

    public UnsignedWriter(JsonTextWriter writer, boolean forceQuoting) {
        super(writer);
        this.forceQuoting = forceQuoting;
    }

    @Override
    public final void writeByte(byte by) {
        // Masking with 0xFF reads the byte as 0 to 255, so -1 prints as 255.
        if (this.forceQuoting) {
            this.printQuoted(String.valueOf(by & 0xFF));
            return;
        }
        String string = String.valueOf(by & 0xFF);
        ((JsonTextWriter) this.outputStream).write(string);
    }

    @Override
    public final void writeInt(int n) {
        if (this.forceQuoting) {
            // The int is widened to long and masked to its low 32 bits, so -1 prints as
            // 4294967295.
            this.printQuoted(Long.toString((long)n & 0xFFFFFFFFL, 10));
            return;
        }
        String string = Long.toString((long)n & 0xFFFFFFFFL, 10);
        ((JsonTextWriter) this.outputStream).write(string);
    }

    @Override
    public final void writeLong(long l) {
        boolean quoted = this.forceQuoting;
        int pos = 63;
        // The string starts as 0, so zero skips all digit work; positive values use Long.toString,
        // and only negatives take the unsigned path, in both the quoted and bare branches.
        String string = "0";
        if (quoted) {
            if (l != 0L) {
                if (l > 0L) {
                    string = Long.toString(l, 10);
                } else {
                    // Prints the value as unsigned: the first division drops the sign bit
                    char[] digits = new char[64];
                    // (l >>> 1) / 5 is the unsigned quotient by 10, and l minus ten times it is
                    // the last digit; for -1 the quotient is 1844674407370955161 and the digit is
                    // 5, giving 18446744073709551615.
                    long quotient = (l >>> 1) / 5L;
                    digits[63] = Character.forDigit((int) (l - quotient * 10L), 10);
                    for (; quotient > 0L; quotient /= 10L) {
                        pos--;
                        digits[pos] = Character.forDigit((int) (quotient % 10L), 10);
                    }
                    // Digits fill the array leftwards from index 63, and at most 20 of the 64
                    // slots are used.
                    string = new String(digits, pos, 64 - pos);
                }
            }
            this.printQuoted(string);
            return;
        }
        if (l != 0L) {
            if (l > 0L) {
                string = Long.toString(l, 10);
            } else {
                char[] digits = new char[64];
                long quotient = (l >>> 1) / 5L;
                digits[63] = Character.forDigit((int) (l - quotient * 10L), 10);
                for (; quotient > 0L; quotient /= 10L) {
                    pos--;
                    digits[pos] = Character.forDigit((int) (quotient % 10L), 10);
                }
                string = new String(digits, pos, 64 - pos);
            }
        }
        ((JsonTextWriter) this.outputStream).write(string);
    }

    @Override
    public final void writeShort(short s) {
        if (this.forceQuoting) {
            // Masking with 0xFFFF gives 0 to 65535, so -1 prints as 65535.
            this.printQuoted(String.valueOf(s & 0xFFFF));
            return;
        }
        String string = String.valueOf(s & 0xFFFF);
        ((JsonTextWriter) this.outputStream).write(string);
    }
}
