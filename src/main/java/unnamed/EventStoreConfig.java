/*
 * Immutable settings for an event store, covering storage size, cleanup age, load batch size, blob
 * size per row and a critical-section timeout. It compares, hashes and prints by value over all
 * five fields.
 */
package unnamed;

public final class EventStoreConfig {
    public final long eventCleanUpAge;
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int maxBlobByteSizePerRow;
    public final int criticalSectionEnterTimeoutMs;

    /**
     * The values map to constructor parameters in order: 10485760 bytes of storage (10 × 1024 ×
     * 1024), cleanup age 604800000, batch size 200, timeout 10000 ms and 81920 bytes per blob row.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 604800000L, 200, 10000, 81920);

    /**
     * The parameter order differs from the field order, with age second and blob size last, so
     * positional callers must follow this signature rather than the field list.
     */
    public EventStoreConfig(long maxStorageBytes, long eventCleanUpAge, int loadBatchSize, int criticalSectionEnterTimeoutMs, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) obj;
            // Two configs are equal only when all five fields match; this check must stay in step
            // with hashCode.
            return this.maxStorageSizeInBytes == that.maxStorageSizeInBytes && this.loadBatchSize == that.loadBatchSize && this.criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == that.eventCleanUpAge && this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long size = this.maxStorageSizeInBytes;
        // Each long is folded to an int by XOR-ing its high and low halves. The hash then goes
        // through repeated XOR and multiply-by-1000003 steps in this order: storage size, batch
        // size, timeout, age, then blob size.
        int hash = ((((int) (size ^ (size >>> 32))) ^ 1000003) * 1000003 ^ this.loadBatchSize) * 1000003 ^ this.criticalSectionEnterTimeoutMs;
        int hash2 = hash * 1000003;
        long age = this.eventCleanUpAge;
        // The age is folded here as the low int XOR the high int, which gives the same result as
        // size ^ (size >>> 32) above. Changing the order of the steps would change every hash
        // value.
        return this.maxBlobByteSizePerRow ^ ((hash2 ^ (((int) age) ^ ((int) (age >>> 32)))) * 1000003);
    }

    @Override
    public final String toString() {
        long storageSize = this.maxStorageSizeInBytes;
        int batchSize = this.loadBatchSize;
        int timeoutMs = this.criticalSectionEnterTimeoutMs;
        long cleanUpAge = this.eventCleanUpAge;
        int maxBlobSize = this.maxBlobByteSizePerRow;
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(storageSize);
        sb.append(", loadBatchSize=");
        sb.append(batchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(timeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(cleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        // The helper appends the blob size and the closing brace and returns the finished text.
        return CommonHelpers.appendIntAndString(maxBlobSize, "}", sb);
    }
}
