/*
 * Contract for a value obtained through get and released afterwards.
 */
package unnamed;

import java.io.IOException;

public interface Resource {
    void release();

    Object get() throws IOException;
}
