/*
 * Contract turning a Request into a Response, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface RequestHandler {
   Response handle(Request request) throws IOException;
}
