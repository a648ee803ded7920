/*
 * Wraps one Session as a ResolvableValue.
 */
package unnamed;

public final class SessionHolder extends ResolvableValue {
    public final Session session;

    public SessionHolder(Session session) {
        this.session = session;
    }
}
