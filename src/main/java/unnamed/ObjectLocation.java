/*
 * Value object pairing a group number with an optional data offset; equality, hashing and text all
 * use both fields.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public final class ObjectLocation {
    public final int group;
    @Nullable
    public final Integer dataOffset;

    public ObjectLocation(final int group, @Nullable final Integer dataOffset) {
        this.group = group;
        this.dataOffset = dataOffset;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObjectLocation)) {
            return false;
        }
        final ObjectLocation objectLocation = (ObjectLocation) o;
        // Two locations are equal only when the groups match and PeriodFormatter.areEqual accepts
        // the two offsets.
        return this.group == objectLocation.group && PeriodFormatter.areEqual(this.dataOffset, objectLocation.dataOffset);
    }

    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.group);
        final Integer dataOffset = this.dataOffset;
        // Combines with a multiplier of 31 and counts a null offset as 0: group 2 with no offset
        // gives 2 * 31 + 0 = 62, and group 2 with offset 5 gives 62 + 5 = 67.
        return hashCode * 31 + ((dataOffset == null) ? 0 : dataOffset.hashCode());
    }

    @NotNull
    @Override
    public String toString() {
        // For example, group 2 with no offset prints ObjectLocation(group=2, dataOffset=null).
        return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ")";
    }
}
