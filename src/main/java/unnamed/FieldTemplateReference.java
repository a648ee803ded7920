/*
 * Template node that only carries the FieldJsonTemplate given at construction.
 */
package unnamed;

public final class FieldTemplateReference extends TemplateBase {

    public final FieldJsonTemplate field;

    public FieldTemplateReference(FieldJsonTemplate field) {
        this.field = field;
    }
}
