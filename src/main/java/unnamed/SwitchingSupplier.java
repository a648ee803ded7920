/*
 * Packs many unrelated no-argument callbacks into one Function0. The constructor stores a case
 * number and a target object; invoke switches on that number, casts the target to the type its
 * branch needs and runs that branch. Branches range from returning the target unchanged, through
 * reading app version data and view-model stores, to an HTTPS POST, file-ownership checks,
 * cancellation and layout invalidation. Branches with nothing to return give Unit.INSTANCE. Any
 * throwable from a branch, checked or not, leaves invoke through sneakyThrow unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

public final class SwitchingSupplier extends Lambda implements Function0 {
    /**
     * Selects the branch of invoke; each value from 0 to 28 has its own case, and any other value
     * takes the default branch.
     */
    public final int caseId;
    /**
     * Argument for the chosen branch; its runtime type must match the cast in that branch, or
     * invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * The third argument is ignored, and the order of caseId and target is the reverse of the
     * two-argument constructor.
     */
    public SwitchingSupplier(int caseId, Object target, Object unused) {
        super(0);
        this.caseId = caseId;
        this.target = target;
    }

    public SwitchingSupplier(Object target, int caseId) {
        super(0);
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.caseId) {
                default: {
                    // Reached for any caseId outside 0 to 28; returns the holder's owner's
                    // view-model store.
                    ModelStore modelStore = ((ModelStoreOwnerHolder) this.target).owner.getViewModelStore();
                    return modelStore;
                }
                case 28: {
                    // Asks the helper for a writable database and turns on write-ahead logging
                    // before returning it, so each call of this case hands out a WAL-enabled
                    // connection.
                    SQLiteDatabaseWrapper databaseWrapper = (SQLiteDatabaseWrapper) ((DatabaseHolder) this.target).helper;
                    SQLiteDatabase database = databaseWrapper.getWritableDatabase();
                    database.enableWriteAheadLogging();
                    return database;
                }
                case 27: {
                    // Cases 27, 23, 22, 18 and 3 just return the target, checked only by the cast.
                    return (ProvidedOwner) this.target;
                }
                case 26: {
                    // Reports the failure to the sink instead of throwing; invoke itself completes
                    // normally with Unit.
                    IllegalStateException illegalStateException = new IllegalStateException("onComplete() called before value was received");
                    ((ResultSink) this.target).fail(illegalStateException);
                    return Unit.INSTANCE;
                }
                case 25: {
                    // Any failure in the lookup, including the null versionName check below, is
                    // caught into an ErrorWrapper and makes the case return null.
                    Context context = ((AppContextHolder) this.target).context;
                    Object result;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        String packageName = context.getPackageName();
                        PackageInfo packageInfo;
                        // API 33 and newer use the flags-object overload of getPackageInfo; older
                        // releases use the int overload with flags 0. Cases 20 and 17 branch the
                        // same way.
                        if (Build.VERSION.SDK_INT >= 33) {
                            packageInfo = packageManager.getPackageInfo(packageName, PackageInfoFlagsCompat.empty());
                        } else {
                            packageInfo = packageManager.getPackageInfo(packageName, 0);
                        }
                        String versionName = packageInfo.versionName;
                        if (versionName == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        result = new VersionName(versionName);
                    } catch (Throwable throwable) {
                        result = new ErrorWrapper(throwable);
                    }
                    // An ErrorWrapper maps to null; a VersionName yields its value, which is then
                    // wrapped again in a fresh VersionName.
                    VersionName version = (VersionName) (result instanceof ErrorWrapper ? null : result);
                    String value;
                    if (version != null) {
                        value = version.value;
                    } else {
                        value = null;
                    }
                    return value != null ? new VersionName(value) : null;
                }
                case 24: {
                    // The target is itself a SwitchingSupplier; this case reads that supplier's
                    // target, not its result, and needs it to be an AuthState.
                    ModelStore modelStore = ((AuthState) ((SwitchingSupplier) this.target).target).getViewModelStore();
                    return modelStore;
                }
                case 23: {
                    return (AuthState) this.target;
                }
                case 22: {
                    return (ProvidedState) this.target;
                }
                case 21: {
                    PaymentTokenClient client = (PaymentTokenClient) this.target;
                    // Sends one POST request and returns the parsed TokenResponse; the Device-Id
                    // header comes from the client's device id source.
                    URL url = new URL("https://api.rustore.ru/payment-token-management/public/v2/smartpay/no_rustore_user/product/token");
                    URLConnection urlConnection = url.openConnection();
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) urlConnection;
                    // A hostname verifier built from the same URL replaces the default one for
                    // this connection.
                    httpsURLConnection.setHostnameVerifier(new UrlHostnameVerifier(url, 0));
                    httpsURLConnection.setRequestMethod("POST");
                    httpsURLConnection.setRequestProperty("Device-Id", client.device.idSource.deviceId());
                    httpsURLConnection.setRequestProperty("Content-Type", "application/json");
                    // Connect and read each time out after 20000 ms, which is 20 seconds per
                    // phase.
                    httpsURLConnection.setConnectTimeout(20000);
                    httpsURLConnection.setReadTimeout(20000);
                    // The body is built once and passed to RequestDecorator before it is written,
                    // so the decoration sees the same string that is sent.
                    String body = PaymentTokenClient.requestBody(client);
                    RequestDecorator.decorate(httpsURLConnection, body);
                    // doOutput has to be set before getOutputStream, because URLConnection refuses
                    // to give an output stream otherwise.
                    httpsURLConnection.setDoOutput(true);
                    OutputStream outputStream = httpsURLConnection.getOutputStream();
                    try {
                        byte[] bytes = body.getBytes(TextCharsets.DEFAULT);
                        outputStream.write(bytes);
                        outputStream.flush();
                    } catch (Throwable throwable) {
                        // On a write failure the stream is closed with the failure attached and
                        // the throwable is rethrown; on success it is closed normally below.
                        StreamUtils.closeFinally(outputStream, throwable);
                        throw throwable;
                    }
                    outputStream.close();
                    TokenResponse response;
                    try {
                        // The connection is disconnected on both the failure and the success path
                        // of reading the response.
                        response = PaymentTokenClient.readResponse(client, httpsURLConnection);
                    } catch (Throwable throwable) {
                        httpsURLConnection.disconnect();
                        throw throwable;
                    }
                    httpsURLConnection.disconnect();
                    return response;
                }
                case 20: {
                    Context context = ((PackageContextHolder) this.target).context;
                    Object versionCode;
                    try {
                        String packageName = context.getPackageName();
                        PackageManager packageManager = context.getPackageManager();
                        int sdk = Build.VERSION.SDK_INT;
                        PackageInfo packageInfo;
                        if (sdk >= 33) {
                            packageInfo = packageManager.getPackageInfo(packageName, PackageInfoFlagsCompat.empty());
                        } else {
                            packageInfo = packageManager.getPackageInfo(packageName, 0);
                        }
                        // API 28 and newer read the long version code through PackageInfoApi28;
                        // older releases widen the int versionCode, so 42 becomes 42L.
                        versionCode = sdk >= 28 ? PackageInfoApi28.longVersionCode(packageInfo) : (long) packageInfo.versionCode;
                    } catch (Throwable throwable) {
                        versionCode = new ErrorWrapper(throwable);
                    }
                    // Any failure, caught as an ErrorWrapper, returns null instead of throwing.
                    return (Long) (!(versionCode instanceof ErrorWrapper) ? versionCode : null);
                }
                case 19: {
                    // Same pattern as case 24, but the inner target must be a ModelStoreOwner.
                    ModelStore modelStore = ((ModelStoreOwner) ((SwitchingSupplier) this.target).target).getViewModelStore();
                    return modelStore;
                }
                case 18: {
                    return (ModelStoreOwner) this.target;
                }
                case 17: {
                    Context context = ((AppContextHolder) this.target).context;
                    Object versionName;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        String packageName = context.getPackageName();
                        PackageInfo packageInfo;
                        if (Build.VERSION.SDK_INT >= 33) {
                            packageInfo = packageManager.getPackageInfo(packageName, PackageInfoFlagsCompat.empty());
                        } else {
                            packageInfo = packageManager.getPackageInfo(packageName, 0);
                        }
                        // Unlike case 25, a null versionName is not treated as an error here; it
                        // comes back as null, just as any failure does.
                        versionName = packageInfo.versionName;
                    } catch (Throwable throwable) {
                        versionName = new ErrorWrapper(throwable);
                    }
                    return (String) (!(versionName instanceof ErrorWrapper) ? versionName : null);
                }
                case 16: {
                    ThreePartId id = (ThreePartId) this.target;
                    // Shifts and ORs the parts, putting high at the top and low in the bottom 32
                    // bits; for high 1, middle 2 and low 3 the result is 18446744082299486211.
                    return BigInteger.valueOf(id.high).shiftLeft(32).or(BigInteger.valueOf(id.middle)).shiftLeft(32)
                            .or(BigInteger.valueOf(id.low));
                }
                case 15: {
                    Context context = ((AppContextHolder) this.target).context;
                    String packageName = context.getPackageName();
                    // The user agent is a fixed library prefix, the package name and a space, then
                    // the http.agent property, or a fixed placeholder when that property is unset.
                    StringBuilder stringBuilder = new StringBuilder("TracerSDK/1.2.1 Lib/ru.rustore.sdk.pay App/")
                            .append(packageName).append(" ");
                    String agent = System.getProperty("http.agent");
                    String userAgent = stringBuilder.append(agent == null
                            ? "Dalvik/Unknown (Linux; U; Android Unknown; Device Unknown Build/Unknown)" : agent)
                            .toString();
                    return new HttpClient(context, userAgent);
                }
                case 14: {
                    // Returns true as soon as the first class loads under its own name; otherwise
                    // the result is whether the second class can be loaded. Any throwable from a
                    // lookup counts as absent.
                    boolean liteMissing = true;
                    try {
                        // The random term is multiplied by zero, so the separator is always char 46
                        String name = "ru.ok.tracer.lite.crash.report"
                                + (char) (Randoms.DEFAULT.nextInt() * Integer.parseInt("0") + 46) + "SeemsUnused";
                        liteMissing = !Class.forName(name).getName().equals(name);
                    } catch (Throwable ignored) {
                    }
                    boolean tracerPresent = true;
                    if (liteMissing) {
                        try {
                            Class.forName("ru.ok.tracer.Tracer");
                        } catch (Throwable ignored) {
                            tracerPresent = false;
                        }
                    }
                    return tracerPresent;
                }
                case 13: {
                    View view = ((InputViewOwner) this.target).view;
                    // The false second argument builds a connection that is not a full editor.
                    return new BaseInputConnection(view, false);
                }
                case 12: {
                    TimeoutObserver observer = (TimeoutObserver) this.target;
                    // Takes the upstream and leaves null in its place, so a repeated timeout finds
                    // nothing and does not cancel the same upstream again.
                    Cancellable upstream = (Cancellable) observer.upstream.getAndSet(null);
                    if (upstream != null) {
                        upstream.cancel();
                    }
                    // The 30000 is only message text, reading No value after timeout 30000
                    // MILLISECONDS; no timer is started here.
                    TimeoutException timeoutException = new TimeoutException("No value after timeout 30000 " + TimeUnit.MILLISECONDS);
                    observer.onError(timeoutException);
                    return Unit.INSTANCE;
                }
                case 11: {
                    File file = (File) ((SingleFileStore) this.target).produceFile.invoke();
                    String path = file.getAbsolutePath();
                    // The check and the add run under one shared lock, so two stores racing for
                    // the same absolute path cannot both pass. A different File object with the
                    // same path still collides.
                    synchronized (SingleFileStore.activeFilesLock) {
                        Set activeFiles = SingleFileStore.activeFiles;
                        if (activeFiles.contains(path)) {
                            String message = ("There are multiple DataStores active for the same file: " + file
                                    + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                                    .toString();
                            throw new IllegalStateException(message);
                        }
                        activeFiles.add(path);
                    }
                    return file;
                }
                case 10: {
                    // A null cancellable is skipped, which makes this case a no-op.
                    Cancellable cancellable = (Cancellable) ((CancellableHolder) this.target).cancellable;
                    if (cancellable != null) {
                        cancellable.cancel();
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    PositionDispatcher dispatcher = (PositionDispatcher) this.target;
                    // pending is cleared before dispatch, so anything dispatch stores there is
                    // kept rather than wiped afterwards.
                    dispatcher.pending = null;
                    // The finally block closes the trace section even when dispatch throws,
                    // keeping begin and end paired.
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        dispatcher.dispatch();
                        return Unit.INSTANCE;
                    } finally {
                        Trace.endSection();
                    }
                }
                case 8: {
                    Iterable iterable = (Iterable) ((CertificateSource) this.target).chain.produce();
                    // Capacity comes from the iterable's size, or 10 when sizeOrDefault cannot
                    // tell. Each certificate is cast to X509Certificate, so any other kind throws
                    // ClassCastException.
                    int size = IterableSizes.sizeOrDefault(iterable, 10);
                    ArrayList list = new ArrayList<>(size);
                    for (Certificate certificate : (Iterable<Certificate>) iterable) {
                        list.add((X509Certificate) certificate);
                    }
                    return list;
                }
                case 7: {
                    Function1 block = (Function1) this.target;
                    // The block mutates one shared scope object, and the key is then built from
                    // bounds 0 to whatever size the block left, so each run overwrites that same
                    // scope's key.
                    ConfigScope scope = ScopeDefaults.SHARED;
                    block.invoke(scope);
                    long size = scope.size;
                    Bounds bounds = BoundsFactory.create(0L, size);
                    scope.key = new IdentityKey(bounds);
                    return Unit.INSTANCE;
                }
                case 6: {
                    LayoutState state = ((LayoutElement) this.target).state;
                    // Marks the measurement dirty, and the lookahead state as well, but only when
                    // one exists.
                    state.measurement.dirty = true;
                    LookaheadState lookahead = state.lookahead;
                    if (lookahead != null) {
                        lookahead.dirty = true;
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    // Looks up the input-method service through the view's context and casts it.
                    Object systemService = ((InputViewOwner) this.target).view.getContext().getSystemService("input_method");
                    return (InputMethodManager) systemService;
                }
                case 4: {
                    List list;
                    try {
                        // Only SSLPeerUnverifiedException is swallowed, becoming
                        // FallbackLists.EMPTY; other exceptions are rethrown, and Errors skip this
                        // catch and reach the outer one.
                        list = (List) ((Function0) this.target).invoke();
                    } catch (Exception exception) {
                        if (!(exception instanceof SSLPeerUnverifiedException)) {
                            throw exception;
                        }
                        list = FallbackLists.EMPTY;
                    }
                    return list;
                }
                case 3: {
                    return (List) this.target;
                }
                // Cases 2 and 1 run one side effect on the target and return Unit; case 0 does
                // nothing.
                case 2: {
                    ((PendingUpdate) this.target).apply();
                    return Unit.INSTANCE;
                }
                case 1: {
                    ((QueueDrainSubscriber) this.target).drainLoop();
                    return Unit.INSTANCE;
                }
                case 0: {
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions, such as I/O failures from case 21, leave invoke without wrapping
            // even though it declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
