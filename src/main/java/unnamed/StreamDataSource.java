/*
 * Lets a media decoder read from a seekable stream of unknown length, tracking the position after
 * each read so a seek happens only when the requested offset differs.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamDataSource extends MediaDataSource {

   public final SeekableInputStream source;
   public long position;

   public StreamDataSource(SeekableInputStream source) {
      this.source = source;
   }

   @Override
   public final long getSize() {
      // -1 tells MediaDataSource callers that the size is unknown.
      return -1L;
   }

   @Override
   public final int readAt(long offset, byte[] buffer, int bufferOffset, int size) {
      SeekableInputStream source = this.source;
      InputStream stream = source.in;
      if(size == 0) {
         return 0;
      }

      try {
         if(offset < 0L) {
            return -1;
         }

         long current = this.position;
         if(current != offset) {
            // With a known position, an offset at or beyond the bytes still available is treated
            // as end of stream.
            if(current >= 0L && offset >= current + stream.available()) {
               return -1;
            }

            source.seek(offset);
            this.position = offset;
         }

         int read = source.read(buffer, bufferOffset, size > stream.available() ? stream.available() : size);
         if(read >= 0) {
            this.position += (long)read;
            return read;
         }
      } catch (IOException e) {
      }

      // A failed read marks the position unknown, so the next read seeks without the end check.
      this.position = -1L;
      return -1;
   }

   @Override
   public final void close() {
   }
}
