/*
 * ModelBase subclass that holds one ModelData reference, fixed at construction.
 */
package unnamed;

public final class ModelHolder2 extends ModelBase {
    public final ModelData model;

    public ModelHolder2(ModelData model) {
        this.model = model;
    }
}
