/*
 * Abstract OutputCodec subtype whose subclasses each supply a Span through createFactory.
 */
package unnamed;

public abstract class BaseCarouselFragment extends OutputCodec {
    public abstract Span createFactory();
}
