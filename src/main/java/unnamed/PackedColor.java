/*
 * Decodes colours held in a single long, using the low six bits to choose between 8-bit channels
 * and half-float channels with a 10-bit alpha. The static accessors alpha, red, green and blue
 * work on the raw long without boxing. The PackedColor wrapper only holds that value and routes
 * equals, hashCode and toString through it. describe joins all four accessors with the colour
 * space name looked up by the same six bits.
 */
package unnamed;

/**
 * A colour packed into a single long. The low six bits hold the colour space id; with id 0 the
 * channels are 8-bit values, otherwise they are 16-bit half floats (alpha as a 10-bit value).
 */
public final class PackedColor {
    public static final int DefaultSpaceId = 0;
    public static final long Black;
    public static final long Red;
    public static final long Blue;
    public static final long Transparent;
    public static final long Unspecified;
    public final long packedValue;

    static {
        Black = ColorPacking.fromArgb(4278190080L);
        // The remaining predefined colours are built but not kept
        ColorPacking.fromArgb(4282664004L);
        ColorPacking.fromArgb(4287137928L);
        ColorPacking.fromArgb(4291611852L);
        ColorPacking.fromArgb(4294967295L);
        Red = ColorPacking.fromArgb(4294901760L);
        ColorPacking.fromArgb(4278255360L);
        Blue = ColorPacking.fromArgb(4278190335L);
        ColorPacking.fromArgb(4294967040L);
        ColorPacking.fromArgb(4278255615L);
        ColorPacking.fromArgb(4294902015L);
        // Zero has id 0, so it decodes as 8-bit channels that are all 0, alpha included.
        Transparent = 0L;
        // Built through fromComponents rather than fromArgb, so that
        // ColorSpaceRegistry.unspecified is the space passed in; Transparent, by contrast, has id
        // 0.
        Unspecified = ColorPacking.fromComponents(0.0F, 0.0F, 0.0F, 0.0F, ColorSpaceRegistry.unspecified);
    }

    public PackedColor(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Compares raw bits, so the same colour in two spaces, or half-float +0 and -0, count as
     * different.
     */
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    public static final float alpha(long value) {
        float component;
        float scale;
        // With id 0, alpha is the top byte, so 0x80 gives 128/255 ≈ 0.502; otherwise alpha is bits
        // 6 to 15, so 0x3ff gives 1.0.
        if ((0x3fL & value) == 0L) {
            component = (float) UnsignedConversions.ulongToDouble(value >>> 56 & 0xffL);
            scale = 255.0F;
        } else {
            component = (float) UnsignedConversions.ulongToDouble(value >>> 6 & 0x3ffL);
            scale = 1023.0F;
        }
        return component / scale;
    }

    public static final float blue(long value) {
        // Id 0 keeps blue in bits 32 to 39; the half-float layout keeps it in bits 16 to 31.
        if ((0x3fL & value) == 0L) {
            return (float) UnsignedConversions.ulongToDouble(value >>> 32 & 0xffL) / 255.0F;
        }
        // Expand the half float channel to a 32-bit float
        short half = (short) (int) (value >>> 16 & 0xffffL);
        // Masking the sign-extended short keeps only bit 15, which the shift by 16 later moves to
        // bit 31.
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int outMantissa;
        if (exponent == 0) {
            if (mantissa != 0) {
                // Subnormal half float
                float result = Float.intBitsToFloat(mantissa + 1056964608) - FloatConstants.denormalOffset;
                // The subnormal result is built as a magnitude and then negated, so the sign is
                // never merged into its bits.
                if (sign == 0) {
                    return result;
                }
                return -result;
            }
            exponent = 0;
            outMantissa = 0;
        } else {
            // Widens the 10-bit half mantissa to the 23-bit float mantissa.
            outMantissa = mantissa << 13;
            // Exponent 31 marks infinity or NaN and maps to the all-ones float exponent 255;
            // setting bit 22 on a nonzero mantissa keeps a NaN quiet.
            if (exponent == 31) {
                exponent = 255;
                if (outMantissa != 0) {
                    outMantissa |= 0x400000;
                }
            } else {
                // Rebiases from the half bias 15 to the float bias 127; for example, half 1.0 has
                // exponent 15, which becomes 127.
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | outMantissa);
    }

    public static final float green(long value) {
        // Green is bits 40 to 47 for id 0 and bits 32 to 47 otherwise; the expansion below is the
        // same as in blue.
        if ((0x3fL & value) == 0L) {
            return (float) UnsignedConversions.ulongToDouble(value >>> 40 & 0xffL) / 255.0F;
        }
        // Expand the half float channel to a 32-bit float
        short half = (short) (int) (value >>> 32 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int outMantissa;
        if (exponent == 0) {
            if (mantissa != 0) {
                // Subnormal half float
                float result = Float.intBitsToFloat(mantissa + 1056964608) - FloatConstants.denormalOffset;
                if (sign == 0) {
                    return result;
                }
                return -result;
            }
            exponent = 0;
            outMantissa = 0;
        } else {
            outMantissa = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (outMantissa != 0) {
                    outMantissa |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | outMantissa);
    }

    public static final float red(long value) {
        // Red is bits 48 to 55 for id 0 and the top 16 bits otherwise; the expansion is the same
        // as in blue.
        if ((0x3fL & value) == 0L) {
            return (float) UnsignedConversions.ulongToDouble(value >>> 48 & 0xffL) / 255.0F;
        }
        // Expand the half float channel to a 32-bit float
        short half = (short) (int) (value >>> 48 & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = (0xffff & half) >>> 10 & 0x1f;
        int mantissa = half & 0x3ff;
        int outMantissa;
        if (exponent == 0) {
            if (mantissa != 0) {
                // Subnormal half float
                float result = Float.intBitsToFloat(mantissa + 1056964608) - FloatConstants.denormalOffset;
                if (sign == 0) {
                    return result;
                }
                return -result;
            }
            exponent = 0;
            outMantissa = 0;
        } else {
            outMantissa = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (outMantissa != 0) {
                    outMantissa |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | outMantissa);
    }

    public static String describe(long value) {
        // The six-bit id indexes ColorSpaceRegistry.byId for the name, which
        // StringBuilderUtils.appendAndBuild appends together with the closing parenthesis.
        return StringBuilderUtils.appendAndBuild(new StringBuilder("Color(").append(red(value)).append(", ").append(green(value)).append(", ").append(blue(value))
                .append(", ").append(alpha(value)).append(", "), ColorSpaceRegistry.byId[(int) (value & 0x3fL)].name, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PackedColor) && this.packedValue == ((PackedColor) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        // Folds the high and low 32 bits together with XOR, the same formula Long.hashCode uses.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return describe(this.packedValue);
    }
}
