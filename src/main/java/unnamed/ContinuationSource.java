/*
 * Presents the payloads of consecutive continuation frames from a BufferSource as one readable
 * stream. The public fields carry the current frame's state between calls, and read() refills them
 * from the next frame header whenever bytesLeft reaches zero; reading ends with -1 after a frame
 * whose flags had bit 4 set.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;

public final class ContinuationSource implements SourceBase {
   public int length;
   public int flags;
   public int streamId;
   public int bytesLeft;
   public int padding;
   public final BufferSource source;

   public ContinuationSource(BufferSource source) {
      this.source = source;
   }

   @Override
   public long read(long byteCount, SinkBuffer sink) {
      try {
         while(true) {
            if (this.bytesLeft == 0) {
               // Padding trails the payload, so it is skipped only once the frame's data is used
               // up.
               this.source.skip((long)this.padding);
               this.padding = 0;
               if ((this.flags & 4) != 0) {
                  return -1L;
               }

               int previousStreamId = this.streamId;
               // Header layout: a length via ByteReading, one type byte, one flags byte, then a
               // 4-byte stream id; the length also resets bytesLeft.
               this.bytesLeft = this.length = ByteReading.readLength(this.source);
               int type = this.source.readByte() & 255;
               this.flags = this.source.readByte() & 255;
               if (FrameReader.logger.isLoggable(Level.FINE)) {
                  FrameReader.logger.fine(FrameLogger.formatHeader(this.streamId, this.length, type, this.flags, true));
               }

               // The top bit is masked off, so 0x80000003 reads as stream 3.
               this.streamId = this.source.readInt() & Integer.MAX_VALUE;
               if (type != 9) {
                  throw new IOException(type + " != TYPE_CONTINUATION");
               }

               // A matching id loops back to read this frame; a zero-length frame loops straight
               // on to the next header.
               if (this.streamId == previousStreamId) {
                  continue;
               }

               Logger5.reportError("TYPE_CONTINUATION streamId changed");
               throw new IOException("TYPE_CONTINUATION streamId changed");
            }

            // Capped by the request, 8192 and the frame's remainder: with byteCount 10000 and
            // bytesLeft 3000 it asks for 3000.
            long read = this.source.read(Math.min(byteCount, Math.min(8192L, (long)this.bytesLeft)), sink);
            if (read == -1L) {
               return -1L;
            }

            this.bytesLeft -= (int)read;
            return read;
         }
      } catch (Throwable thrown) {
         // IOException and other checked exceptions escape unwrapped, though read() declares none.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Timeout timeout() {
      return this.source.timeout();
   }

   @Override
   public void close() {
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
