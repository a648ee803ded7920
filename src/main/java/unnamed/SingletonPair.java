/*
 * Two distinct shared instances of a memberless SingletonContract implementation.
 */
package unnamed;

public final class SingletonPair implements SingletonContract {
    public static final SingletonPair primary = new SingletonPair();
    public static final SingletonPair secondary = new SingletonPair();
}
