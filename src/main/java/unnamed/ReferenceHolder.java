/*
 * Holds one TemplateValue in a public final field, extending BaseHolder2.
 */
package unnamed;

public final class ReferenceHolder extends BaseHolder2 {

    public final TemplateValue delegate;

    public ReferenceHolder(TemplateValue delegate) {
        this.delegate = delegate;
    }

}
