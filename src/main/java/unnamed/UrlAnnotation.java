/*
 * Value object wrapping one URL string; two instances are equal exactly when their strings are
 * equal, and the hash follows the string.
 */
package unnamed;

public final class UrlAnnotation {

    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UrlAnnotation)) {
            return false;
        }
        // url must be non-null, because both equals and hashCode dereference it.
        return url.equals(((UrlAnnotation) o).url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendClosing(new StringBuilder("UrlAnnotation(url="), url, ')');
    }
}
