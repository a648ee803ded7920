/*
 * Decoder contract: matches tests a source against the options, and decode turns it into a
 * Resource.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder {
    boolean matches(Object obj, DecodeOptions decodeOptions) throws IOException;

    Resource decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException;
}
