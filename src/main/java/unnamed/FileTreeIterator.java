/*
 * Walks one directory level, visiting the root last.
 */
package unnamed;

import java.io.File;

public final class FileTreeIterator extends FileWalkerBase {
    public boolean rootVisited;
    public File[] children;
    public int childIndex;
    public boolean childrenLoaded;

    public FileTreeIterator(File file) {
        super(file);
    }

    // Returns the children first, then the root itself, then null.
    @Override // unnamed.FileWalkerBase
    public final File nextFile() {
        // listFiles runs at most once: a non-null array is kept in children, and a null result
        // sets childrenLoaded, so the root alone is returned next.
        if (!this.childrenLoaded && this.children == null) {
            File[] listFiles = this.root.listFiles();
            this.children = listFiles;
            if (listFiles == null) {
                this.childrenLoaded = true;
            }
        }
        File[] files = this.children;
        // Children are not descended into; for a root with entries a and b, calls return a, b, the
        // root, then null on every later call.
        if (files == null || this.childIndex >= files.length) {
            if (this.rootVisited) {
                return null;
            }
            this.rootVisited = true;
            return this.root;
        }
        int i = this.childIndex;
        this.childIndex = i + 1;
        return files[i];
    }
}
