/*
 * Holds one ThreeFieldTemplate, set at construction, as a BaseHolder subtype.
 */
package unnamed;

public final class ProviderWrapper extends BaseHolder {
    public final ThreeFieldTemplate type;

    public ProviderWrapper(ThreeFieldTemplate threeFieldTemplate) {
        this.type = threeFieldTemplate;
    }
}
