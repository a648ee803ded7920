/*
 * Wraps a TagGroup so equality and hashing follow the group. Two keys are equal when their groups
 * are equal, and the hash is the group's hash.
 */
package unnamed;

public final class IdentityKey extends OutputCodec {
    public final TagGroup key;

    public IdentityKey(TagGroup tagGroupKey) {
        this.key = tagGroupKey;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof IdentityKey && this.key.equals(((IdentityKey) other).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
