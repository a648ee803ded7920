/*
 * An abstract BaseDisposable subtype that adds no members and inherits all of its behaviour.
 */
package unnamed;

public abstract class QuakeWidget extends BaseDisposable {
}
