/*
 * FileEntry subtype that adds nothing, forwarding two files and a string unchanged.
 */
package unnamed;

import java.io.File;

public final class FileCacheEntry extends FileEntry {
    public FileCacheEntry(File file, File file2, String str) {
        super(file, file2, str);
    }
}
