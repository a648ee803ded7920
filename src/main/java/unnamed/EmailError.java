/*
 * Value object for an email content error tied to one AppUserEmail, with equality, hashing and
 * text form all derived from that email.
 */
package unnamed;

import ru.rustore.sdk.pay.model.AppUserEmail;

public final class EmailError implements EmailContentContract {
    public final AppUserEmail email;

    public EmailError(AppUserEmail appUserEmail) {
        this.email = appUserEmail;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise only another EmailError with an equal email
        // matches.
        if (this != obj) {
            if (obj instanceof EmailError) {
                EmailError emailError = (EmailError) obj;
                if (this.email.equals(emailError.email)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.email.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(email=" + this.email + ")";
    }
}
