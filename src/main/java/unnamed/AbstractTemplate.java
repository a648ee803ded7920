/*
 * Abstract base type that adds no members of its own to BaseDisposable.
 */
package unnamed;

public abstract class AbstractTemplate extends BaseDisposable {
}
