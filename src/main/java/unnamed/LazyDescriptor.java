/*
 * Stands in for a TypeDescriptor built by the supplied function, forwarding element, kind and name
 * queries to it through delegate().
 */
package unnamed;

import java.util.List;

public final class LazyDescriptor implements TypeDescriptor {

    /**
     * Wraps serialDesc; delegate() reads the real descriptor from it on every forwarded call.
     */
    public final ValueProvider lazyDescriptor;

    public LazyDescriptor(Function0 serialDesc) {
        this.lazyDescriptor = new ValueProvider(serialDesc);
    }

    /**
     * The cast assumes the function returns a TypeDescriptor; anything else fails here with a
     * ClassCastException.
     */
    public final TypeDescriptor delegate() {
        return (TypeDescriptor) lazyDescriptor.getValue();
    }

    @Override
    public final List getAnnotations() {
        // Annotations, isInline and isNullable answer without calling delegate(), so they never
        // invoke the supplied function.
        return EmptyLayoutInfo.EMPTY;
    }

    @Override
    public final int getElementCount() {
        return delegate().getElementCount();
    }

    @Override
    public final int getElementIndex(String name) {
        return delegate().getElementIndex(name);
    }

    @Override
    public final List getElementAnnotations(int i) {
        return delegate().getElementAnnotations(i);
    }

    @Override
    public final TypeDescriptor getElementDescriptor(int i) {
        return delegate().getElementDescriptor(i);
    }

    @Override
    public final String getElementName(int i) {
        return delegate().getElementName(i);
    }

    @Override
    public final AgreementUtils getKind() {
        return delegate().getKind();
    }

    @Override
    public final String getSerialName() {
        return delegate().getSerialName();
    }

    @Override
    public final boolean isElementOptional(int i) {
        return delegate().isElementOptional(i);
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }
}
