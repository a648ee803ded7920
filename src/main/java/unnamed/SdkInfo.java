/*
 * A value object that is equal only by type; its hash and string add fixed name and version text.
 */
package unnamed;

public final class SdkInfo {

    public final String type;

    public SdkInfo(String type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SdkInfo) {
                // A null type throws NullPointerException here and in hashCode.
                return this.type.equals(((SdkInfo) other).type);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only type varies and the constants are fixed, so equal objects always get equal hashes.
        return (this.type.hashCode() - 1333455021) * 31 + 1448577317;
    }

    @Override
    public final String toString() {
        // String.valueOf of an already built string adds nothing, so the result is just the
        // concatenated text.
        return "SdkInfo(name=SdkName(value=ru.rustore.sdk:pay), type=" + String.valueOf("SdkType(value=" + this.type + ")")
                + ", version=SdkVersion(value=10.2.0))";
    }
}
