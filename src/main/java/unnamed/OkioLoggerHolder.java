/*
 * Holds one static java.util.logging Logger, looked up by a fixed name during class
 * initialization.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class OkioLoggerHolder {
    public static final Logger LOGGER;

    static {
        Logger logger = Logger.getLogger((String)"okio.Okio");
        LOGGER = logger;
    }
}
