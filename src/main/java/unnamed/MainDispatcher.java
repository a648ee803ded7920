/*
 * Abstract subclass of ve0 that adds only a public constant, DEFAULT_VALUE, equal to zero.
 */
package unnamed;

public abstract class MainDispatcher extends ve0 {

    public static final int DEFAULT_VALUE = 0;
}
