/*
 * A callback with a required execute method and an optional start hook that does nothing by
 * default.
 */
package unnamed;

public interface TimerListener2 {
        void execute();

        default void onTimerStart() {
        }
}
