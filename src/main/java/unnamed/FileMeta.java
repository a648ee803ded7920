/*
 * Holds four immutable numbers about a file and stores them as a fixed 24-byte big-endian record.
 * write emits version, revision, size and timestamp in that order, and read consumes them in the
 * same order, so the two methods must always change together. Equality and hashing both use all
 * four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileMeta {

    public final int version;
    public final int revision;
    public final long size;
    public final long timestamp;

    public FileMeta(int version, int revision, long size, long timestamp) {
        this.version = version;
        this.revision = revision;
        this.size = size;
        this.timestamp = timestamp;
    }

    /**
     * Reads exactly the first 24 bytes. A shorter file makes DataInputStream throw EOFException,
     * and any trailing bytes are ignored. try-with-resources closes the stream even when a read
     * fails.
     */
    public static FileMeta read(File meta) throws IOException {
        try (DataInputStream input = new DataInputStream(new FileInputStream(meta))) {
            return new FileMeta(
                input.readInt(),
                input.readInt(),
                input.readLong(),
                input.readLong()
            );
        }
    }

    /**
     * The result of delete is ignored, so a missing file is not an error. FileOutputStream then
     * creates or truncates the file in any case.
     */
    public final void write(File meta) throws IOException {
        //noinspection ResultOfMethodCallIgnored
        meta.delete();

        try (DataOutputStream output = new DataOutputStream(new FileOutputStream(meta))) {
            output.writeInt(version);
            output.writeInt(revision);
            output.writeLong(size);
            output.writeLong(timestamp);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FileMeta)) {
            return false;
        }
        final FileMeta other = (FileMeta) obj;
        return this.revision == other.revision &&
               this.size == other.size &&
               this.version == other.version &&
               this.timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances get equal hashes.
        // The argument order differs from the order in equals, which has no effect on that rule.
        return Objects.hash(revision, size, version, timestamp);
    }
}
