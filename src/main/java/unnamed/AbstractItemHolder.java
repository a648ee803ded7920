/*
 * Abstract holder type that adds no members to BaseDisposable.
 */
package unnamed;

public abstract class AbstractItemHolder extends BaseDisposable
{
}
