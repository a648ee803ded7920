/*
 * Value object for a successful web authorization that wraps one WebAuthorizationInfo; equality,
 * hash and text form all come from that single field.
 */
package unnamed;

public final class WebAuthSuccess implements WebAuthResult {
    public final WebAuthorizationInfo webAuthorizationInfo;

    public WebAuthSuccess(WebAuthorizationInfo webAuthorizationInfo2) {
        super();
        this.webAuthorizationInfo = webAuthorizationInfo2;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof WebAuthSuccess)) {
            return false;
        }
        // Two successes are equal when their info objects compare equal through areEqual.
        if(!CoreUtils.areEqual(this.webAuthorizationInfo, ((WebAuthSuccess)object).webAuthorizationInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.webAuthorizationInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(webAuthorizationInfo=" + this.webAuthorizationInfo + ')';
    }
}
