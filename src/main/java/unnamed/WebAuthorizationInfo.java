/*
 * Value object for web payment authorization: a token, sandbox flag, backend base URL and optional
 * user id, with field-by-field equality, hashing and a text form.
 */
package unnamed;

public final class WebAuthorizationInfo {

    public final String backendBaseUrl;
    public final boolean sandboxEnabled;
    public final UserId userId;
    public final WebPayToken webPayToken;

    public WebAuthorizationInfo(WebPayToken webPayToken, boolean sandboxEnabled, String backendBaseUrl, UserId userId) {
        this.webPayToken = webPayToken;
        this.sandboxEnabled = sandboxEnabled;
        this.backendBaseUrl = backendBaseUrl;
        this.userId = userId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebAuthorizationInfo)) {
            return false;
        }
        WebAuthorizationInfo webAuthorizationInfo = (WebAuthorizationInfo) obj;
        // Fields are compared in the order token, sandbox flag, URL, user id; userId goes through
        // Equality.areEqual, and the others through equals or ==.
        if (!this.webPayToken.equals(webAuthorizationInfo.webPayToken)) {
            return false;
        }
        boolean areEqual = this.sandboxEnabled == webAuthorizationInfo.sandboxEnabled ? true : false;
        if (!areEqual) {
            return false;
        }
        if (!this.backendBaseUrl.equals(webAuthorizationInfo.backendBaseUrl)) {
            return false;
        }
        if (Equality.areEqual(this.userId, webAuthorizationInfo.userId)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Hash chain in steps of 31: the token hash times 31, then the sandbox flag, then the URL,
        // then the user id's long value, with a null user id adding 0.
        int m = DataClassHelpers.hashBoolean(this.webPayToken.hashCode() * 31, 31, this.sandboxEnabled);
        int hash = com.obvator.paylib.paylibdomain.api.deeplink.entity.b.a(this.backendBaseUrl, m, 31);
        UserId userId = this.userId;
        return hash + (userId == null ? 0 : Long.hashCode(userId.value));
    }

    public final String toString() {
        StringBuilder append = new StringBuilder("WebAuthorizationInfo(webPayToken=");
        append.append(this.webPayToken);
        append.append(", sandboxInfo=");
        // The flag and URL are printed wrapped as SandboxInfo(enabled=...) and Url(value=...),
        // although they are stored as a plain boolean and string.
        append.append("SandboxInfo(enabled=" + this.sandboxEnabled + ")");
        append.append(", backendBaseUrl=");
        append.append("Url(value=" + this.backendBaseUrl + ")");
        append.append(", userId=");
        append.append(this.userId);
        append.append(")");
        return append.toString();
    }
}
