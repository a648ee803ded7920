/*
 * An OutputStream that forwards every write and flush to a FileOutputStream, but whose close does
 * nothing. It can be handed to code that closes its stream, while the file stays open for whoever
 * owns it.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class NonClosingFileStream extends OutputStream {

    public final FileOutputStream fileStream;

    public NonClosingFileStream(FileOutputStream fileStream) {
        this.fileStream = fileStream;
    }

    @Override
    public void write(byte[] b) throws IOException {
        // Fails with NullPointerException on a null array before anything is written.
        b.getClass();
        this.fileStream.write(b);
    }
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        b.getClass();
        this.fileStream.write(b, off, len);
    }
    @Override
    public void flush() throws IOException {
        this.fileStream.flush();
    }
    @Override
    public void close() {
    }
    @Override
    public void write(int b) throws IOException {
        this.fileStream.write(b);
    }
}
