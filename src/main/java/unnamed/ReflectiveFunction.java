/*
 * Reflective view of a function: its modifiers, return type, type parameters, visibility and
 * parameters, with positional or map-based invocation.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ReflectiveFunction extends FunctionBase {

  boolean isAbstract();

  boolean isFinal();

  boolean isOpen();

  boolean isSuspend();

  Object call(Object... args);

  Object callBy(Map args);

  TypeInfo getReturnType();

  List getTypeParameters();

  VisibilityLevel getVisibility();

  List getParameters();
}
