/*
 * Template node holding a single ExpressionValue2, fixed at construction.
 */
package unnamed;

public final class ExpressionTemplate extends JsonTemplateBase {

    public final ExpressionValue2 value;

    public ExpressionTemplate(ExpressionValue2 value) {
        this.value = value;
    }
}
