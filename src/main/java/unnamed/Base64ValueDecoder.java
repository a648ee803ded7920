/*
 * Turns a Base64 string into a list of running integer totals by reading its bits, most
 * significant first, through a small state machine in a fresh decoder instance. Each entry starts
 * with a two-bit format: formats 0 and 1 add or subtract an unsigned delta of 0 to 3 bits, format
 * 2 adds a signed delta of 0 to 7 bits, and format 3 replaces the total with a signed 12-bit
 * value. After each completed entry the current total is appended, so the list holds one element
 * per whole entry, and a trailing partial entry is dropped.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;

public final class Base64ValueDecoder {
     /**
      * Collected totals, one per completed entry; null until the bit loop starts.
      */
     public ArrayList values;
     /**
      * Current step of the state machine: 0 and 2 read the two header bits, 3 routes the third bit
      * by format, 7 reads the sign, 4 to 6 read subtype bits, and 8 up to 19 read value bits.
      */
     public int phase;
     /**
      * Sign bit read in phase 7; only formats 2 and 3 use it.
      */
     public boolean negative;
     /**
      * Bit width of the delta for formats 0 to 2; 0 means the entry ends right after its subtype
      * bits and adds nothing.
      */
     public int subtype;
     /**
      * Format taken from the header, 0 to 3; 99 marks that no header has been read yet.
      */
     public int format;
     /**
      * The two header bits being assembled, the first bit in the high position.
      */
     public int header;
     /**
      * Running total appended after each entry; it starts at 0, carries across entries and wraps
      * like any Java int on overflow.
      */
     public int value;
     /**
      * Value bits of the current entry, filled most significant first.
      */
     public int accumulator;

     // Reads the bits as a state machine: a 2-bit format header, an optional sign bit, a subtype
     // selecting the width, then the value bits; the running value is added whenever an entry completes.
     public static ArrayList decodeValues(int totalBits, String base64) {
        // Each call builds its own decoder, so calls share no state.
        Base64ValueDecoder decoder = new Base64ValueDecoder();
        byte[] bytes = null;
        decoder.values = null;
        decoder.phase = 0;
        decoder.negative = false;
        decoder.subtype = 0;
        decoder.format = 99;
        decoder.header = 0;
        decoder.value = 0;
        decoder.accumulator = 0;
        // A zero or negative bit count skips decoding and returns null.
        if (totalBits > 0) {
            try {
                // Flag 0 is Base64.DEFAULT; a decode failure is logged and gives null.
                bytes = Base64.decode(base64, 0);
            } catch (Throwable e) {
                Log.e("decode", e.getMessage());
                return null;
            }
            if (bytes != null && totalBits > 0) {
                decoder.phase = 0;
                decoder.negative = false;
                decoder.subtype = 0;
                decoder.format = 99;
                decoder.header = 0;
                decoder.value = 0;
                decoder.accumulator = 0;
                decoder.values = new ArrayList();
                int bit = 0;
                // Exactly totalBits bits are read, which may be fewer or more than the decoded
                // bytes hold.
                for (int bitIndex = 0; bitIndex < totalBits; bitIndex++) {
                    int byteIndex = bitIndex / 8;
                    // Bits past the decoded bytes read as 0. Four zero bits form a format 0,
                    // subtype 0 entry, so such padding appends the current total again for every
                    // four bits.
                    if (byteIndex >= bytes.length) {
                        bit = 0;
                    } else {
                        int b = bytes[byteIndex];
                        // Java bytes are signed; adding 256 maps them to 0..255 before the shift.
                        if (b < 0) {
                            b = b + 256;
                        }
                        // Bit 0 of a byte is its most significant bit: bitIndex 10 shifts byte 1
                        // right by 5, taking its third bit from the top.
                        bit = ((b >>> (7 - (bitIndex % 8))) & 1);
                    }
                    // First header bit; with no continue here it falls into the block below, which
                    // ignores it because phase 2 is below 8.
                    if (decoder.phase == 0) {
                        decoder.phase = 2;
                        decoder.subtype = 0;
                        decoder.accumulator = 0;
                        decoder.format = 99;
                        decoder.header = (bit << 1);
                    } else if (decoder.phase == 2) {
                        decoder.phase = 3;
                        decoder.header |= bit;
                        continue;
                    } else if (decoder.phase == 3) {
                        decoder.format = decoder.header;
                        if (decoder.format == 1 || decoder.format == 0) {
                            decoder.phase = 4;
                        } else if (decoder.format == 2) {
                            decoder.phase = 7;
                        } else if (decoder.format == 3) {
                            decoder.phase = 7;
                        }
                    }
                    completed:
                    {
                        if (decoder.phase == 7) {
                            decoder.negative = (bit != 0 ? true : false);
                            // Format 2 goes on to three subtype bits; format 3 has a fixed 12-bit
                            // value and reads no subtype.
                            if (decoder.format == 2) {
                                decoder.phase = 4;
                            } else if (decoder.format == 3) {
                                decoder.phase = 8;
                                decoder.accumulator = 0;
                                continue;
                            }
                        } else {
                            if (decoder.phase == 4) {
                                decoder.subtype = 0;
                                if (decoder.format == 2) {
                                    // Format 2 reads three subtype bits (0 to 7), formats 0 and 1
                                    // read two (0 to 3), most significant first.
                                    decoder.subtype = (bit << 2);
                                } else {
                                    decoder.subtype = (bit << 1);
                                }
                                decoder.phase = 5;
                                continue;
                            } else if (decoder.phase == 5) {
                                if (decoder.format == 2) {
                                    decoder.subtype |= (bit << 1);
                                } else {
                                    decoder.subtype |= bit;
                                }
                                if (decoder.format == 0 || decoder.format == 1) {
                                    // Subtype 0 ends the entry with no value bits and appends the
                                    // unchanged total.
                                    if (decoder.subtype == 0 && decoder.phase == 5) {
                                        decoder.phase = 0;
                                        break completed;
                                    }
                                    decoder.phase = 8;
                                    decoder.accumulator = 0;
                                    continue;
                                } else {
                                    decoder.phase = 6;
                                }
                            } else if (decoder.phase == 6) {
                                if (decoder.format == 2) {
                                    decoder.subtype |= bit;
                                    // A three-bit subtype of 0 likewise ends the entry and appends
                                    // the unchanged total.
                                    if (decoder.subtype == 0) {
                                        decoder.phase = 0;
                                        break completed;
                                    }
                                }
                                decoder.phase = 8;
                                decoder.accumulator = 0;
                                continue;
                            }
                        }
                        // Only value phases 8 to 19 pass; the first header bit, the format 2 sign
                        // bit and its second subtype bit stop here.
                        if (decoder.phase < 8 || decoder.phase > 20) {
                            continue;
                        }
                        if (decoder.format == 3) {
                            // Format 3 fills twelve bits: phase 8 sets bit 11 and phase 19 sets
                            // bit 0.
                            decoder.accumulator |= (bit << (19 - decoder.phase));
                        } else if (decoder.format == 1 || decoder.format == 0) {
                            // A subtype of n takes n value bits: for subtype 3, phases 8, 9 and 10
                            // set bits 2, 1 and 0.
                            if (decoder.subtype == 1) {
                                decoder.accumulator |= (bit == 0 ? 0 : 1);
                            } else if (decoder.subtype == 2) {
                                decoder.accumulator |= (bit << (9 - decoder.phase));
                            } else if (decoder.subtype == 3) {
                                decoder.accumulator |= (bit << (10 - decoder.phase));
                            }
                        } else if (decoder.format == 2) {
                            // Same scheme with widths up to 7; subtype 7 uses phases 8 to 14 for
                            // bits 6 down to 0.
                            if (decoder.subtype == 1) {
                                decoder.accumulator |= (bit == 0 ? 0 : 1);
                            } else if (decoder.subtype == 2) {
                                decoder.accumulator |= (bit << (9 - decoder.phase));
                            } else if (decoder.subtype == 3) {
                                decoder.accumulator |= (bit << (10 - decoder.phase));
                            } else if (decoder.subtype == 4) {
                                decoder.accumulator |= (bit << (11 - decoder.phase));
                            } else if (decoder.subtype == 5) {
                                decoder.accumulator |= (bit << (12 - decoder.phase));
                            } else if (decoder.subtype == 6) {
                                decoder.accumulator |= (bit << (13 - decoder.phase));
                            } else if (decoder.subtype == 7) {
                                decoder.accumulator |= (bit << (14 - decoder.phase));
                            }
                        }
                        // Always true here, since phase is at least 8; the increment counts the
                        // value bits already read.
                        if (decoder.phase != 0) {
                            decoder.phase++;
                        }
                        // The entry ends when phase reaches 8 plus the width. Example: bits
                        // 0,0,1,0,1,1 give format 0, subtype 2 and value bits 11, so the total
                        // rises by 3; with header bits 0,1 instead it falls by 3.
                        if (decoder.format == 1 || decoder.format == 0) {
                            if (decoder.subtype == 1 && decoder.phase == 9) {
                                decoder.phase = 0;
                                decoder.value += (decoder.format == 1 ? -decoder.accumulator : decoder.accumulator);
                                decoder.accumulator = 0;
                            } else if (decoder.subtype == 2 && decoder.phase == 10) {
                                decoder.phase = 0;
                                decoder.value += (decoder.format == 1 ? -decoder.accumulator : decoder.accumulator);
                                decoder.accumulator = 0;
                            } else if (decoder.subtype == 3 && decoder.phase == 11) {
                                decoder.phase = 0;
                                decoder.value += (decoder.format == 1 ? -decoder.accumulator : decoder.accumulator);
                                decoder.accumulator = 0;
                            } else {
                                continue;
                            }
                        } else if (decoder.format == 2) {
                            // Format 2 chooses add or subtract from the sign bit rather than from
                            // the format.
                            if (decoder.subtype == 1 && decoder.phase == 9) {
                                decoder.phase = 0;
                                decoder.value += decoder.negative ? -decoder.accumulator : decoder.accumulator;
                                decoder.accumulator = 0;
                            } else if (decoder.subtype == 2 && decoder.phase == 10) {
                                decoder.phase = 0;
                                decoder.value += decoder.negative ? -decoder.accumulator : decoder.accumulator;
                                decoder.accumulator = 0;
                            } else if (decoder.subtype == 3 && decoder.phase == 11) {
                                decoder.phase = 0;
                                decoder.value += decoder.negative ? -decoder.accumulator : decoder.accumulator;
                                decoder.accumulator = 0;
                            } else if (decoder.subtype == 4 && decoder.phase == 12) {
                                decoder.phase = 0;
                                decoder.value += decoder.negative ? -decoder.accumulator : decoder.accumulator;
                                decoder.accumulator = 0;
                            } else if (decoder.subtype == 5 && decoder.phase == 13) {
                                decoder.phase = 0;
                                decoder.value += decoder.negative ? -decoder.accumulator : decoder.accumulator;
                                decoder.accumulator = 0;
                            } else if (decoder.subtype == 6 && decoder.phase == 14) {
                                decoder.phase = 0;
                                decoder.value += decoder.negative ? -decoder.accumulator : decoder.accumulator;
                                decoder.accumulator = 0;
                            } else if (decoder.subtype == 7 && decoder.phase == 15) {
                                decoder.phase = 0;
                                decoder.value += decoder.negative ? -decoder.accumulator : decoder.accumulator;
                                decoder.accumulator = 0;
                            } else {
                                continue;
                            }
                        } else if (decoder.format == 3 && decoder.phase == 20) {
                            decoder.phase = 0;
                            decoder.value = decoder.negative ? -decoder.accumulator : decoder.accumulator;
                        } else {
                            continue;
                        }
                    }
                    // Reached by break completed or by a finished value; every partial step above
                    // leaves through continue instead.
                    decoder.values.add(Integer.valueOf(decoder.value));
                }
                return decoder.values;
            }
        }
        return null;
    }
}
