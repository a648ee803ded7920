/*
 * Immutable holder pairing two strings, first and second.
 */
package unnamed;

public final class TaskCallback {
    public final String first;
    public final String second;

    public TaskCallback(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
