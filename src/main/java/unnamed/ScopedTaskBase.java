/*
 * Empty abstract base that subclasses extend to implement ScopedTask.
 */
package unnamed;

public abstract class ScopedTaskBase implements ScopedTask {
}
