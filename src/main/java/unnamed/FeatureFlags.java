/*
 * Two process-wide switches, both off at start, that any thread can read or flip atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeatureFlags {
    public static final AtomicBoolean debugEnabled = new AtomicBoolean(false);
    public static final AtomicBoolean loggingEnabled = new AtomicBoolean(false);
}
