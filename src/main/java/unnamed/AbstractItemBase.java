/*
 * Abstract base type that adds no members to BaseDisposable.
 */
package unnamed;

public abstract class AbstractItemBase extends BaseDisposable { }
