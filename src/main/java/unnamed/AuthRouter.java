/*
 * Runs one of three authorization callbacks chosen by kind, all acting on the shared AuthState.
 * Kind 0 reacts to auth events: it turns loading on for a completed event, or turns it off and
 * loads the product content's URL in the auth web view. Kind 1 parses a JSON reply into a
 * WebAuthorizationInfo, stores it in the repository and finishes the activity. Any other kind
 * opens a link in an external viewer and logs, rather than throws, if the launch fails. Every
 * branch returns Unit, and checked exceptions such as JSONException are rethrown unchecked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

public final class AuthRouter extends Lambda implements ActionCallback2 {
    public final int kind;
    public final AuthState router;

    public AuthRouter(AuthState authState, int i) {
        super(1);
        this.kind = i;
        this.router = authState;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            UserId userId = null;
            boolean z = false;
            AuthState authState = this.router;
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    AuthEvent authEvent = (AuthEvent) obj;
                    // getClass() here and on later values works as a null check: a null argument
                    // throws NullPointerException before any state changes.
                    authEvent.getClass();
                    if (authEvent instanceof AuthCompletedEvent) {
                        AuthState.setLoading(authState, true);
                    } else if (authEvent instanceof ProductContent) {
                        AuthState.setLoading(authState, false);
                        WebView webView = authState.authWebView;
                        // The web view must be set up before a product event arrives; if it is
                        // still null, throwUninitialized is called, and the throw null stops the
                        // branch from going on.
                        if (webView == null) {
                            Equality.throwUninitialized("authWebView");
                            throw null;
                        }
                        webView.loadUrl(((ProductContent) authEvent).url);
                    }
                    return unit;
                }
                case 1: {
                    String str = (String) obj;
                    str.getClass();
                    AuthViewModel viewModel = (AuthViewModel) authState.viewModel.getValue();
                    ScreenKey screenKey = AuthScreens.DEFAULT;
                    AuthInfoParser parser = (AuthInfoParser) AuthComponents.get().authInfoParser.getValue();
                    parser.getClass();
                    // The reply must wrap its data in a body object; a missing body, jwe, ttl or
                    // url makes JSONObject throw, and the outer catch rethrows that unchecked.
                    JSONObject jSONObject = new JSONObject(str).getJSONObject("body");
                    PaySettings settings = parser.config.settings;
                    // The clock is read just before the token is built, so the token pairs the
                    // parse moment with the raw ttl integer from the reply.
                    long currentTimeMillis = System.currentTimeMillis();
                    String string = jSONObject.getString("jwe");
                    string.getClass();
                    int ttl = jSONObject.getInt("ttl");
                    WebPayToken webPayToken = new WebPayToken(currentTimeMillis, string, ttl);
                    // sandbox and userId are optional: sandbox stays false and userId stays null
                    // when the key is absent.
                    if (jSONObject.has("sandbox")) {
                        z = jSONObject.getBoolean("sandbox");
                    }
                    String string2 = jSONObject.getString("url");
                    string2.getClass();
                    if (jSONObject.has("userId")) {
                        long id = jSONObject.getLong("userId");
                        userId = new UserId(id);
                    }
                    WebAuthorizationInfo webAuthorizationInfo = new WebAuthorizationInfo(webPayToken, z, string2, userId);
                    AuthRepository repository = (AuthRepository) AuthComponents.get().authRepository.getValue();
                    repository.getClass();
                    // The activity is finished only after the info is stored, so a parse or
                    // storage exception leaves the screen open.
                    repository.storage.put(webAuthorizationInfo);
                    authState.requireActivity().finish();
                    return unit;
                }
                default: {
                    String str2 = (String) obj;
                    str2.getClass();
                    AuthViewModel viewModel = (AuthViewModel) authState.viewModel.getValue();
                    ScreenKey screenKey = AuthScreens.DEFAULT;
                    ActivityLauncher activityLauncher = (ActivityLauncher) AuthComponents.get().activityLauncher.getValue();
                    if (!BodyReader.startsWith(str2, "https://", false)) {
                        str2 = "https://".concat(str2);
                    }
                    activityLauncher.getClass();
                    Object result;
                    try {
                        Uri uri = Uri.parse(str2);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets startActivity
                        // work from the launcher's stored context even when that is not an
                        // activity.
                        intent.addFlags(268435456);
                        activityLauncher.context.startActivity(intent);
                        result = unit;
                    } catch (Throwable e) {
                        result = new FailureResult2(e);
                    }
                    Throwable error = NotificationUtils.exceptionOrNull(result);
                    if (error != null) {
                        Log.e("AuthRouter", error.toString());
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
