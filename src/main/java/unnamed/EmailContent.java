/*
 * Pairs an AppUserEmail with a ValidationError as one value, whose equals, hashCode and toString
 * all come from those two fields. Two instances with the same email and the same error compare
 * equal, and either field may be null.
 */
package unnamed;

import ru.rustore.sdk.pay.model.AppUserEmail;

public final class EmailContent implements EmailContentContract {
    public final AppUserEmail email;
    public final ValidationError validationError;

    public EmailContent(AppUserEmail email, ValidationError validationError) {
        this.email = email;
        this.validationError = validationError;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailContent)) {
            return false;
        }
        EmailContent emailContent = (EmailContent) obj;
        return (!Equality.areEqual(this.email, emailContent.email)) ? false : Equality.areEqual(this.validationError, emailContent.validationError);
    }

    public final int hashCode() {
        AppUserEmail appUserEmail = this.email;
        int i = 0;
        // The hash is hash(email) * 31 + hash(validationError), with a null field counting as 0.
        // For example, a null email and an error hashing to 7 give 0 * 31 + 7 = 7.
        int hashCode = (appUserEmail == null ? 0 : appUserEmail.hashCode()) * 31;
        ValidationError validationError = this.validationError;
        if (validationError != null) {
            i = validationError.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        return "Content(email=" + this.email + ", validationError=" + this.validationError + ")";
    }
}
