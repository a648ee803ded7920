/*
 * Abstract base that adds nothing to BaseDisposable; subclasses inherit its disposal.
 */
package unnamed;

public abstract class PrecipWidget extends BaseDisposable {
}
