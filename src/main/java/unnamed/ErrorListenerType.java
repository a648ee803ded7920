/*
 * Listener told of a report message together with an add flag.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ErrorListenerType {
    void onChanged(@NonNull String reportMessage, boolean add);
}
