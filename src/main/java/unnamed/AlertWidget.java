/*
 * Declares an abstract subtype of BaseDisposable that adds no members of its own.
 */
package unnamed;

public abstract class AlertWidget extends BaseDisposable {
}
