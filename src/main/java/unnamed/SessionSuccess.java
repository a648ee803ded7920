/*
 * Success case of SessionResult wrapping a PaymentRequest; its equality and hash code depend only
 * on that session.
 */
package unnamed;

public final class SessionSuccess extends SessionResult {
    public final PaymentRequest session;

    public SessionSuccess(PaymentRequest session) {
        super();
        // getClass acts as a null check, so a null session throws at construction.
        session.getClass();
        this.session = session;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionSuccess)) {
            return false;
        } else {
            SessionSuccess sessionSuccess = (SessionSuccess)other;
            return Equality.areEqual(this.session, sessionSuccess.session) ? true : false;
        }
    }

    @Override
    public final int hashCode() {
        return this.session.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(session=" + this.session + ")";
    }
}
