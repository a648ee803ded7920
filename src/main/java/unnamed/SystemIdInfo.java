/*
 * Value object holding a work spec id, its generation and a system id. Equality and hashing use
 * all three fields, and the constructor rejects a null id through getClass.
 */
package unnamed;

public final class SystemIdInfo {
    public final String workSpecId;
    public final int generation;
    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo other = (SystemIdInfo) o;
        // The ids are compared first, then generation and systemId, and the first difference
        // returns false.
        if (!Equality.areEqual(workSpecId, other.workSpecId)) {
            return false;
        }
        if (generation != other.generation) {
            return false;
        }
        return systemId == other.systemId;
    }

    @Override
    public final int hashCode() {
        // combineHash folds generation and the id's hash, which is pre-multiplied by 31, and
        // systemId's Integer.hashCode is added to the result. Equal objects therefore always hash
        // alike.
        return Integer.hashCode(systemId) + StringUtils.combineHash(generation, workSpecId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces data-class style text listing the fields in declaration order, closed by ')'.
        return CommonHelpers.appendIntAndChar(new StringBuilder("SystemIdInfo(workSpecId=").append(workSpecId).append(", generation=").append(generation).append(", systemId="), systemId, ')');
    }
}
