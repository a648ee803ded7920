/*
 * Contract for a storage back end: binding or attaching a cache item, checking readiness, setting
 * a deadline, writing and reading state maps, and deleting.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.util.HashMap;

public interface StorageHandler {
    /**
     * delete and isReady report failure through the checked FileEntry type.
     */
    void delete() throws FileEntry;

    void attach(CacheItem BTAddressType);

    boolean isReady() throws FileEntry;

    void writeState(HashMap attachedObjectHashSet) throws IOException;

    void setDeadline(long v);

    void readState(HashMap detachedObjectHashSet) throws IOException;

    void bind(CacheItem BTAddressType, boolean isInsecure);

    void readStateSparse(HashMap detachedObjectHashSet, SparseArray detachedObjectSparseArray) throws IOException;
}
