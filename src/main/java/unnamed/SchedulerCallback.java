/*
 * Immutable pair of a name and an OutputHolder target, with no behavior of its own.
 */
package unnamed;

public final class SchedulerCallback {
    public final OutputHolder target;
    public final String name;

    public SchedulerCallback(String name, OutputHolder target) {
        this.name = name;
        this.target = target;
    }
}
