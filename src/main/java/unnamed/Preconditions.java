/*
 * Two helpers that always throw, an IllegalStateException or an IllegalArgumentException, with the
 * given message.
 */
package unnamed;

public abstract class Preconditions {

    public static final void illegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final void illegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }
}
