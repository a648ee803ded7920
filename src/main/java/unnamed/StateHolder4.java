/*
 * Mutable holder for one StateValue reference, null until assigned.
 */
package unnamed;

public final class StateHolder4 {
    public StateValue state;
}
