/*
 * Runs one of nine unrelated jobs, chosen by kind, each time invoke() is called: checking a
 * certificate chain, reporting one outcome to an observer, detaching a view listener, making an
 * HTTPS call, building receipt or purchase request bodies, posting an analytics event to a bound
 * service, or parsing a web session. The fields target, extra and argument are cast differently in
 * each branch, so the caller must pass the types that branch expects. The whole switch sits in one
 * try whose catch hands any Throwable to rethrow, so checked exceptions leave invoke() unchanged
 * even though it declares none.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;

import androidx.compose.ui.platform.AbstractComposeView;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import ru.rustore.sdk.pay.model.AppUserEmail;
import ru.rustore.sdk.pay.model.AppUserId;
import ru.rustore.sdk.pay.model.DeveloperPayload;
import ru.rustore.sdk.pay.model.OrderId;
import ru.rustore.sdk.pay.model.ProductPurchaseParams;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;

// Bundles several unrelated tasks; kind selects which one invoke() runs.
public final class RequestTask extends Lambda implements Function0 {
    /**
     * Selects the switch branch: 0 to 8 pick a named case, and every other value falls to the
     * purchase-request default.
     */
    public final int kind;
    /**
     * The object the branch works on, for example the certificate source in kinds 0 and 1 or the
     * request context in kind 5.
     */
    public final Object target;
    /**
     * Branch-specific input such as a host name, a URL base, an event name, session JSON or a
     * purchase type.
     */
    public final Object argument;
    /**
     * Second branch-specific input such as a certificate list, an observer, an API request or
     * purchase parameters.
     */
    public final Object extra;

    /**
     * Parameter order is kind, target, extra, argument; it differs from the other constructor, and
     * here argument can only be a String.
     */
    public RequestTask(int kind, Object target, Object extra, String argument) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Same fields as the other constructor, but with kind last and argument open to any type.
     */
    public RequestTask(Object target, Object extra, Object argument, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            // connection and pending stay null unless kind 5 has opened an HTTPS connection; the
            // default branch reuses pending to hold its result.
            HttpsURLConnection connection = null;
            Object pending = null;
            // Quantity sent when the purchase parameters carry none.
            int defaultQuantity = 1;
            // Sandbox flag used when the session JSON has no non-null sandboxEnabled value.
            boolean sandboxDefault = false;
            Object argument = this.argument;
            Object extra = this.extra;
            Object target = this.target;
            switch (kind) {
                case 0:
                    {
                        List list = (List) extra;
                        CornerKeys keys = ((CertificateChainSource) target).keys;
                        // Without keys the incoming list passes through unchecked; with keys the
                        // list that keys.validate returns for the host in argument is used
                        // instead.
                        Iterable iterable = (Iterable) (keys != null ? keys.validate((String) argument, list) : list);
                        // Presizes the result from the collection's size; an Iterable that is not
                        // a collection gets a capacity of 10.
                        int size = CollectionUtils.collectionSizeOrDefault(iterable, 10);
                        ArrayList result = new ArrayList<>(size);
                        for (Certificate certificate : (Iterable<Certificate>) iterable) {
                            certificate.getClass();
                            // Each entry must be an X509Certificate: a null throws
                            // NullPointerException at getClass and any other type throws
                            // ClassCastException.
                            result.add((X509Certificate) certificate);
                        }
                        return result;
                    }
                case 1:
                    {
                        CornerKeys keys = ((CertificateChainSource) target).keys;
                        // Unlike kind 0, keys must be set here; a null makes getClass throw before
                        // the chain is fetched.
                        keys.getClass();
                        List list = ((ListSource) extra).get();
                        // The chain comes from the ListSource only now and is validated against
                        // the host of the held request.
                        return keys.validate(((RequestHolder) argument).request.host, list);
                    }
                case 2:
                    // The compareAndSet lets only the first of kinds 2 and 3 reach the observer;
                    // any later error or success call on the same StatefulObserver does nothing.
                    if (((StatefulObserver) target).done.compareAndSet(false, true)) {
                        ((SingleObserver) extra).onError((Throwable) argument);
                    }
                    return unit;
                case 3:
                    if (((StatefulObserver) target).done.compareAndSet(false, true)) {
                        ((SingleObserver) extra).onSuccess(argument);
                    }
                    return unit;
                case 4:
                    {
                        View view = (AbstractComposeView) target;
                        // Detaches the attach-state listener from the view and then drops the
                        // matching ListenerRef from the list kept for that view.
                        view.removeOnAttachStateChangeListener((AttachStateListener) extra);
                        ListenerRef ref = (ListenerRef) argument;
                        CornerKeys.forView(view).listeners.remove(ref);
                        return unit;
                    }
                case 5:
                    {
                        // Sends the request over HTTPS and parses the response.
                        RequestContext context = (RequestContext) target;
                        // Base URL string; the request path is appended to it directly.
                        String path = (String) argument;
                        ApiRequest request = (ApiRequest) extra;
                        Throwable error;
                        // Label l3 catches failures while the connection is set up or the body is
                        // written, l2 leads to reading the response, and l1 leads to the final
                        // disconnect and rethrow.
                        l1: {
                            HttpsURLConnection conn;
                            ResponseParser responseParser;
                            l2: {
                                l3: {
                                    String body;
                                    OutputStream outputStream;
                                    try {
                                        // No separator is added between the base and
                                        // request.path(), so any slash must already be in one of
                                        // them.
                                        String fullUrl = path + request.path();
                                        URL url = new URL(fullUrl);
                                        URLConnection urlConnection = url.openConnection();
                                        urlConnection.getClass();
                                        // A URL that does not open an HTTPS connection fails this
                                        // cast, and the ClassCastException is rethrown through the
                                        // l3 path.
                                        conn = (HttpsURLConnection) urlConnection;
                                        connection = conn;
                                        pending = connection;
                                        // Each timeout is 30000 ms, so connecting and each read
                                        // may take up to 30 seconds.
                                        conn.setConnectTimeout(30000);
                                        conn.setReadTimeout(30000);
                                        conn.setHostnameVerifier(new HostVerifier(url, 2));
                                        SSLSocketFactory factory = context.sslSocketFactory;
                                        responseParser = context.responseParser;
                                        conn.setSSLSocketFactory(factory);
                                        conn.setRequestMethod(request.method());
                                        conn.setRequestProperty("content-type", "application/json");
                                        SdkInfo sdkInfo = context.sdkInfoProvider.get();
                                        conn.setRequestProperty("Sdk-Version", "10.2.0");
                                        conn.setRequestProperty("Sdk-Type", sdkInfo.type);
                                        conn.setRequestProperty("Device-Id", context.deviceIdProvider.get());
                                        Number value = (Long) context.appInfo.versionCode.getValue();
                                        // App-Version is sent only when the version code has a
                                        // value.
                                        if (value != null) {
                                            conn.setRequestProperty("App-Version",
                                                    String.valueOf(value.longValue()));
                                        }
                                        // Request-specific headers are set after the defaults, and
                                        // setRequestProperty replaces an existing value, so a
                                        // request header with the same name overrides a default.
                                        for (Map.Entry entry : (Set<Map.Entry>) request.headers().entrySet()) {
                                            conn.setRequestProperty((String) entry.getKey(),
                                                    (String) entry.getValue());
                                        }
                                        JsonRequest jsonRequest;
                                        // Only a JsonRequest carries a body; every other request
                                        // is sent without output.
                                        if (request instanceof JsonRequest) {
                                            jsonRequest = (JsonRequest) request;
                                        } else {
                                            jsonRequest = null;
                                        }
                                        if (jsonRequest != null) {
                                            body = jsonRequest.body;
                                        } else {
                                            body = null;
                                        }
                                        responseParser.getClass();
                                        // With no body, doOutput stays false and control jumps
                                        // straight to reading the response.
                                        if (body == null) {
                                            conn.setDoOutput(false);
                                            break l2;
                                        }
                                        conn.setDoOutput(true);
                                        outputStream = conn.getOutputStream();
                                    } catch (Throwable ex) {
                                        error = ex;
                                        break l3;
                                    }
                                    try {
                                        // The body is encoded with Encodings.CHARSET before it is
                                        // written and flushed.
                                        byte[] bytes = body.getBytes(Encodings.CHARSET);
                                        bytes.getClass();
                                        outputStream.write(bytes);
                                        outputStream.flush();
                                    } catch (Throwable ex) {
                                        // On a write failure the stream is closed with the failure
                                        // passed along, and whatever comes out of that close step
                                        // becomes the error for the l3 exit.
                                        try {
                                            throw ex;
                                        } catch (Throwable rethrown) {
                                            try {
                                                OutputCodec.closeResource(outputStream, ex);
                                                throw rethrown;
                                            } catch (Throwable closeFailure) {
                                                error = closeFailure;
                                                break l3;
                                            }
                                        }
                                    }
                                    // After a successful write the stream is closed before the
                                    // response is read; a failure on close becomes the error.
                                    try {
                                        outputStream.close();
                                        break l2;
                                    } catch (Throwable ex) {
                                        error = ex;
                                    }
                                }
                                // If setup fails before the connection is opened, pending is still
                                // null and the final block only rethrows; otherwise it disconnects.
                                break l1;
                            }
                            HttpResponse response;
                            try {
                                // Reads and parses the response through responseParser; if this
                                // throws, conn is kept in connection and pending so it is
                                // disconnected before the error is rethrown.
                                response = CoroutineContextUtils.readResponse(conn, responseParser);
                            } catch (Throwable ex) {
                                error = ex;
                                connection = conn;
                                pending = connection;
                                break l1;
                            }
                            // After a successful read the connection is closed before the parsed
                            // response is returned.
                            conn.disconnect();
                            return response;
                        }
                        if (pending != null) {
                            connection.disconnect();
                        }
                        throw error;
                    }
                case 6:
                    {
                        ReceiptRequestBuilder builder = (ReceiptRequestBuilder) target;
                        PurchaseId id = (PurchaseId) extra;
                        AppUserEmail email = (AppUserEmail) argument;
                        builder.getClass();
                        // The body holds exactly purchaseId and email, each taken from its wrapper
                        // value.
                        KeyValue[] pairs = new KeyValue[2];
                        String value = id.getValue();
                        pairs[0] = new KeyValue("purchaseId", value);
                        String emailValue = email.getValue();
                        pairs[1] = new KeyValue("email", emailValue);
                        Map map = MapUtils.mapOf(pairs);
                        String json = new JSONObject(map).toString();
                        json.getClass();
                        // Removes every backslash from the serialized text; for example, org.json
                        // writes a slash as a backslash and a slash, and this turns it back into a
                        // plain slash.
                        String body = BodyReader.replace(json, "\\", "");
                        Headers headers = Headers.EMPTY;
                        // Sends to the fixed receipt path with no extra headers.
                        return new JsonRequest("v1/monetization/api/receipt/send", headers, body);
                    }
                case 7:
                    {
                        Context context = ((ConfigStore) target).context;
                        String event = (String) argument;
                        ParamMap params = (ParamMap) extra;
                        // Nothing is posted unless one of the two checked packages is installed;
                        // otherwise the branch just returns Unit.
                        if (Assertions2.hasPackage(context, "ru.vk.store.qa") || Assertions2.hasPackage(context, "ru.vk.store")) {
                            Intent intent = new Intent("ru.vk.store.provider.analytics.RemoteAnalyticsProvider");
                            List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, 0);
                            list.getClass();
                            // Uses the first service found for the analytics action; if none is
                            // found, no binding is tried.
                            ComponentName name = Assertions2.findFirst(list);
                            if (name != null) {
                                intent.setComponent(name);
                                ServiceHolder holder = new ServiceHolder();
                                String packageName = context.getPackageName();
                                packageName.getClass();
                                // The connection handler gets the package name, event, params, a
                                // disconnect handler and a bind action, and the two handlers share
                                // the same ServiceHolder.
                                DisconnectHandler disconnectHandler = new DisconnectHandler(context, holder, 0);
                                MultiActionLambda bindAction = new MultiActionLambda(0, context, holder);
                                AnalyticsProviderHandler providerConnection = new AnalyticsProviderHandler(packageName, event, params, disconnectHandler, bindAction);
                                // The connection is stored in the holder before bindService, so
                                // the shared holder already refers to it when any callback runs.
                                holder.connection = providerConnection;
                                try {
                                    // BIND_AUTO_CREATE starts the service if it is not running. A
                                    // SecurityException is only logged, so the caller always gets
                                    // Unit.
                                    context.bindService(intent, providerConnection, Context.BIND_AUTO_CREATE);
                                } catch (SecurityException e) {
                                    Log.e("AnalyticsEventProvider", "postAnalyticsEvent", e);
                                }
                            }
                        }
                        return unit;
                    }
                case 8:
                    {
                        SessionHolder holder = ((SessionWrapper) target).holder;
                        String json = (String) argument;
                        Url url = (Url) extra;
                        holder.getClass();
                        json.getClass();
                        url.getClass();
                        Object result;
                        try {
                            // url, jwe, userInfo and userName are required, and getString or
                            // getJSONObject throws when any of them is missing; sandboxEnabled and
                            // avatarUrl are optional.
                            JSONObject object = new JSONObject(json);
                            String sessionUrl = object.getString("url");
                            String jwe = object.getString("jwe");
                            // A missing or JSON-null sandboxEnabled falls back to sandboxDefault,
                            // which is false.
                            boolean sandboxEnabled = object.has("sandboxEnabled") && !object.isNull("sandboxEnabled")
                                    ? object.getBoolean("sandboxEnabled") : sandboxDefault;
                            JSONObject userInfo = object.getJSONObject("userInfo");
                            String userName = userInfo.getString("userName");
                            userName.getClass();
                            Url avatarUrl;
                            if (userInfo.has("avatarUrl") && !userInfo.isNull("avatarUrl")) {
                                String avatarString = userInfo.getString("avatarUrl");
                                avatarUrl = new Url(Objects.requireNonNull(avatarString));
                            } else {
                                avatarUrl = null;
                            }
                            BankUser bankUser = new BankUser(userName, avatarUrl);
                            sessionUrl.getClass();
                            jwe.getClass();
                            result = new WebSession(sessionUrl, jwe, sandboxEnabled, bankUser, url);
                        } catch (Throwable e) {
                            // Any parsing failure is kept as a FailureResult2 instead of being
                            // thrown here, so the single check below handles every error.
                            result = new FailureResult2(e);
                        }
                        Throwable e = NotificationUtils.exceptionOf(result);
                        if (e == null) {
                            return (WebSession) result;
                        }
                        // For example, a missing jwe gives the fixed prefix followed by "Message:
                        // " and the JSONException text; a null message appears as the word null.
                        String message = "Error deserialization of web session. ".concat("Message: " + e.getMessage());
                        RuStorePaymentException.RuStorePaymentCommonException exception = new RuStorePaymentException.RuStorePaymentCommonException(message,
                                null, 2, null);
                        ModelState state = holder.modelState;
                        state.getClass();
                        // The failure goes to the crash reporter of the holder's model state
                        // before it is thrown to the caller.
                        CrashReportHandler.report(state.reporter, exception);
                        throw exception;
                    }
                default:
                    {
                        PurchaseContext purchase = ((PurchaseRequestHolder) target).dependencies.module.provider.purchaseContext;
                        InstallationSnapshot snapshot = purchase.snapshotStore.get();
                        InstallationKey key = purchase.keyProvider.get();
                        InstallationId installationId;
                        // The install id is used only when the stored snapshot's key equals the
                        // current key, so a snapshot left over from another key is ignored.
                        if (snapshot != null && snapshot.key.equals(key)) {
                            String installId = snapshot.installId;
                            installationId = new InstallationId(installId);
                        } else {
                            installationId = null;
                        }
                        ProductPurchaseParams params = (ProductPurchaseParams) extra;
                        // The product id value is appended to a fixed purchases path.
                        String path = "api/v1/purchases/products/" + params.getProductId().getValue();
                        PurchaseType purchaseType = (PurchaseType) argument;
                        Quantity quantity = params.getQuantity();
                        // With no quantity in the params, 1 is sent.
                        Integer quantityValue = quantity != null ? quantity.getValue() : defaultQuantity;
                        KeyValue quantityPair = new KeyValue("quantity", quantityValue);
                        OrderId orderId = params.getOrderId();
                        String orderIdValue = orderId != null ? orderId.getValue() : null;
                        KeyValue orderIdPair = new KeyValue("orderId", orderIdValue);
                        DeveloperPayload developerPayload = params.getDeveloperPayload();
                        String developerPayloadValue = developerPayload != null ? developerPayload.getValue() : null;
                        KeyValue developerPayloadPair = new KeyValue("developerPayload", developerPayloadValue);
                        AppUserId appUserId = params.getAppUserId();
                        String appUserIdValue = appUserId != null ? appUserId.getValue() : null;
                        KeyValue appUserIdPair = new KeyValue("appUserId", appUserIdValue);
                        AppUserEmail appUserEmail = params.getAppUserEmail();
                        String appUserEmailValue = appUserEmail != null ? appUserEmail.getValue() : null;
                        KeyValue appUserEmailPair = new KeyValue("appUserEmail", appUserEmailValue);
                        String preferredType;
                        // One-step purchases map to ONE_STEP and two-step ones to TWO_STEP; any
                        // other type calls Assertions.failUnexpected and returns pending, which is
                        // still null here.
                        if (purchaseType instanceof OneStepPurchase) {
                            preferredType = "ONE_STEP";
                        } else {
                            if (!(purchaseType instanceof TwoStepPurchase)) {
                                Assertions.failUnexpected();
                                return pending;
                            }
                            preferredType = "TWO_STEP";
                        }
                        Map map = MapUtils.mapOf(quantityPair, orderIdPair, developerPayloadPair, appUserIdPair, appUserEmailPair, new KeyValue("preferredPurchaseType", preferredType));
                        String json = new JSONObject(map).toString();
                        json.getClass();
                        // Backslashes are stripped from the serialized JSON in the same way as in
                        // the receipt branch.
                        String body = BodyReader.replace(json, "\\", "");
                        ParamMap headerMap = new ParamMap();
                        // The install-id header is added only when a matching install id was found
                        // above; the header map is then made immutable.
                        if (installationId != null) {
                            headerMap.put("rustore-install-id", installationId.value);
                        }
                        ParamMap headers = headerMap.toImmutable();
                        pending = new JsonRequest(path, headers, body);
                        return pending;
                    }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to the generic T lets invoke() throw checked exceptions without declaring
     * them; no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
