/*
 * Context element that handles an exception for a context and may throw reflective access
 * exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface ThrowableHandler extends ContextElement {
    void handleException(ContextSet context, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
