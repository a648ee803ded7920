/*
 * Abstract subtype of BaseDisposable that adds no members, so all its behaviour comes from the
 * base class.
 */
package unnamed;

public abstract class ClockWidget extends BaseDisposable {
}
