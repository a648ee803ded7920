/*
 * Glide decoder for GIF input streams. matches sniffs the stream's image type with the header
 * parsers unless animation is disabled. decode reads the whole stream into memory, then hands a
 * ByteBuffer to the buffer-based GIF decoder along with the same size and options.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {

    public final ArrayList parsers;
    public final BufferGifDecoder gifDecoderFactory;
    public final ByteArrayPool byteArrayPool;

    public StreamGifDecoder(ArrayList parsers, BufferGifDecoder gifDecoderFactory, ByteArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoderFactory = gifDecoderFactory;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean matches(Object obj, DecodeOptions options) throws IOException {
        // When the disableAnimation option is set, this decoder declines the stream without
        // reading its header.
        return ((Boolean) options.get(GifOptions.disableAnimation)).booleanValue()
                ? false :
                ServerUtil.getImageType(this.parsers, (InputStream) obj, this.byteArrayPool) == ImageHeaderParser$ImageType.GIF;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, DecodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        byte[] bytes;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            // Copies in 16 KiB chunks until read returns -1 at end of stream; the output buffer
            // starts at the same size and grows as needed.
            byte[] buffer = new byte[16384];
            for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // A read failure is logged at warning level when that level is enabled, and it yields
            // a null resource instead of an exception.
            if (Log.isLoggable("StreamGifDecoder", 5)) Log.w("StreamGifDecoder", "Error reading data from stream", e);
            bytes = null;
        }
        return bytes != null
                ? gifDecoderFactory.decode(ByteBuffer.wrap(bytes), width, height, options)
                : null;
    }
}
