/*
 * Value wrapper for an identifier string, with equality and hash code based only on that string.
 */
package unnamed;

/** An installation identifier. */
public final class InstallationId {

    public final String value;

    public InstallationId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InstallationId)) {
            return false;
        }
        InstallationId that = (InstallationId) o;
        // value must not be null: equals and hashCode dereference it and would throw
        // NullPointerException.
        return this.value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "InstallationId(value=" + this.value + ')';
    }
}
