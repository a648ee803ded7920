/*
 * DivStateBinder subclass that only carries one SolidShapeValue, fixed at construction.
 */
package unnamed;

public final class SourceHolderV1 extends DivStateBinder {
    public final SolidShapeValue source;

    public SourceHolderV1(SolidShapeValue source) {
        this.source = source;
    }
}
