/*
 * An immutable pair of a float progress and a non-null Feature, with value equality, a matching
 * hash and a readable toString.
 */
package unnamed;

public final class ProgressableFeature {

    public final float progress;

    public final Feature feature;

    public ProgressableFeature(float progress, Feature feature) {
        // Fails at once with NullPointerException when the feature is null.
        feature.getClass();
        this.progress = progress;
        this.feature = feature;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressableFeature)) {
            return false;
        }
        ProgressableFeature that = (ProgressableFeature) other;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which agrees
        // with Float.hashCode.
        return Float.compare(this.progress, that.progress) == 0 && Equality.compare(this.feature, that.feature);
    }

    public final int hashCode() {
        // Hash is feature hash plus 31 times progress hash.
        return this.feature.hashCode() + (Float.hashCode(this.progress) * 31);
    }

    public final String toString() {
        return "ProgressableFeature(progress=" + this.progress + ", feature=" + this.feature + ")";
    }
}
