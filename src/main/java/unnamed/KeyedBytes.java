/*
 * Pairs a string key with a byte array and gives value equality over both. The array is compared
 * and hashed by content rather than by identity.
 */
package unnamed;

import java.util.Arrays;

public final class KeyedBytes {
    public final String key;
    public final byte[] payload;

    public KeyedBytes(String key, byte[] bytes) {
        this.key = key;
        this.payload = bytes;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> cls = null;
        if (obj != null) {
            cls = obj.getClass();
        }
        // Requires this exact class; a null argument leaves cls null and returns false.
        if (!KeyedBytes.class.equals(cls)) {
            return false;
        }
        KeyedBytes other = (KeyedBytes) obj;
        // The key must be non-null here and in hashCode, or a NullPointerException follows.
        return this.key.equals(other.key) && Arrays.equals(this.payload, other.payload);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.payload) + (this.key.hashCode() * 31);
    }
}
