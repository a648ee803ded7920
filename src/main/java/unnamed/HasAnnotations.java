/*
 * Exposes a raw List of annotations from whatever type implements it.
 */
package unnamed;

import java.util.List;

public interface HasAnnotations {
    List getAnnotations();
}
