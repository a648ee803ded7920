/*
 * Annotation carrying a URL and optional LinkStyles, compared by both and printed as
 * LinkAnnotation.Url(url=...).
 */
package unnamed;

public final class LinkUrlAnnotation extends BaseAnnotation {
    public final String url;
    public final LinkStyles style;

    public LinkUrlAnnotation(String str, LinkStyles styles) {
        this.url = str;
        this.style = styles;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkUrlAnnotation)) {
            return false;
        }
        LinkUrlAnnotation linkUrlAnnotation = (LinkUrlAnnotation) obj;
        // url is dereferenced directly here and in hashCode, so it must be non-null; style is
        // compared through Equality.i.
        return this.url.equals(linkUrlAnnotation.url) && Equality.i(this.style, linkUrlAnnotation.style);
    }

    public final int hashCode() {
        int hashCode = this.url.hashCode() * 31;
        LinkStyles styles = this.style;
        // A null style adds 0, then the sum is multiplied by 31 again, e.g. url hash 1 and no
        // style gives (31 + 0) * 31 = 961.
        return (hashCode + (styles != null ? styles.hashCode() : 0)) * 31;
    }

    public final String toString() {
        return StringUtils.r(new StringBuilder("LinkAnnotation.Url(url="), this.url, ')');
    }
}
