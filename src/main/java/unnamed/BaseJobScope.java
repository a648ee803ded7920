/*
 * An abstract class that adds no members of its own to ColorNames.
 */
package unnamed;

public abstract class BaseJobScope extends ColorNames {
}
