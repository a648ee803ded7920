/*
 * Describes a serializable type: serial name, kind, nullability, inline flag, and per-element
 * names, indexes, optionality, annotations and descriptors.
 */
package unnamed;

import java.util.List;

public interface TypeDescriptor {
  String getSerialName();

  Utils getKind();

  int getElementsCount();

  boolean isElementOptional(int index);

  boolean isNullable();

  boolean isInline();

  int getElementIndex(String name);

  String getElementName(int index);

  List getElementAnnotations(int index);

  TypeDescriptor getElementDescriptor(int index);

  List getAnnotations();
}
