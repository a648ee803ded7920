/*
 * Declares a buffered byte source that is also an NIO ReadableByteChannel, offering typed reads
 * (byte, short, int, byte array, strings, UTF-8 lines), option selection, peek, skip and require
 * by byte count.
 */
package unnamed;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferSource extends SourceBase, ReadableByteChannel {
     int select(SelectOptions options);

     long bufferSize();

     byte readByte();

     String readString(Charset charset);

     String readUtf8Bytes(long byteCount) throws EOFException;

     byte[] readByteArray();

     ByteSequence peek(long byteCount);

     String readUtf8Line() throws EOFException;

     int readInt();

     short readShort();

     void skip(long byteCount);

     void require(long byteCount);
}
