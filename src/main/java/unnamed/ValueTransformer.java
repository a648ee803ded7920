/*
 * Produces a transformed resource from a resource and the given decode options.
 */
package unnamed;

public interface ValueTransformer {
    Resource transform(Resource resource, DecodeOptions request);
}
