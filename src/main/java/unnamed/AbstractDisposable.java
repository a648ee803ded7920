/*
 * Abstract subtype of BaseDisposable that declares no members of its own.
 */
package unnamed;

public abstract class AbstractDisposable extends BaseDisposable {
}
