/*
 * Abstract BaseDisposable subtype with no members of its own.
 */
package unnamed;

public abstract class RadarWidget extends BaseDisposable {
}
