/*
 * Abstract subclass of ColorNames that adds no members of its own.
 */
package unnamed;

public abstract class ColorNamesBase extends ColorNames {

}
