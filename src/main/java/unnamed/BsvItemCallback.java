/*
 * Routes many unrelated single-method callbacks through one class: each instance keeps a target
 * object and an integer id, and each callback casts the target to the type it needs. Only log,
 * attachCompleter and invoke switch on id. The other methods ignore id and assume the target's
 * type, so passing the wrong target to a constructor fails only later, with a ClassCastException
 * when that callback fires. Instances never change after construction, because both fields are
 * final.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galrarel.bsvgmap.BsvGeoPointUpdateWorker;
import com.galrarel.core.BsvWidgetProviderWorker;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.internal.widget.indicator.PagerIndicatorView;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.J5;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class BsvItemCallback implements w2, ks, TimerListener2, Functions, BsvOnClickListener, ActionCallback, qo0, BaseDivTabbedCardUi.Input, wa0, dn, ActivationBarrierCallback, bi3, DivPagerView.OnItemsUpdatedCallback, hv3 {
    public final int id;
    public final Object target;

    /**
     * The id is always 11, so invoke will copy field a of loadData onto the listener. The
     * eventTime, loadEventInfo, error and wasCanceled arguments are dropped.
     */
    public BsvItemCallback(w6 eventTime, pb3 loadEventInfo, qi3 loadData, IOException error, boolean wasCanceled) {
        this.id = 11;
        this.target = loadData;
    }

    /**
     * The eventTime argument is not stored, so this constructor behaves the same as the
     * two-argument one.
     */
    public BsvItemCallback(w6 eventTime, Object target, int id) {
        this.id = id;
        this.target = target;
    }

    public BsvItemCallback(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public boolean log(int i, String str, String str2, Object obj) {
        // Id 4 expects the target to be a BsvSearchDialog itself. Every other id expects a Timer2
        // whose owner is a BsvSearchDialog.
        switch (this.id) {
            case 4:
                // An empty str with a non-empty str2 fills the filter field instead of handling a
                // click. For example, ("", "abc") sets the text to "abc" and returns true. If
                // editFilter is null, the same input falls through to processOnClick.
                if (TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && ((BsvSearchDialog) this.target).editFilter != null) {
                    ((BsvSearchDialog) this.target).editFilter.setText(str2);
                } else {
                    // When str2 is empty, nothing is processed and the method still returns true.
                    if (!TextUtils.isEmpty(str2)) {
                        return ((BsvSearchDialog) this.target).processOnClick(i, str, str2, obj);
                    }
                }
                return true;
            default:
                return ((BsvSearchDialog) ((Timer2) this.target).owner).processOnClick(i, str, str2, obj);
        }
    }

    @Override
    public Object attachCompleter(hy completer) {
        Object foregroundInfoAsync;
        int i = this.id;
        Object obj = this.target;
        // Both branches do the same work on different worker types. The result of completer.a is
        // boxed and logged. On any Throwable, completer.b receives the error, so the completer is
        // still settled and the exception never leaves this method.
        switch (i) {
            case 3:
                try {
                    foregroundInfoAsync = Boolean.valueOf(completer.a(BsvWidgetProviderWorker.createForegroundInfo(((ab3) ((BsvGeoPointUpdateWorker) obj)).getApplicationContext())));
                    Logger4.info("BsvGeoPointUpdateWorker", "getForegroundInfoAsync result=" + foregroundInfoAsync);
                } catch (Throwable th) {
                    Logger4.error("BsvGeoPointUpdateWorker", "getForegroundInfoAsync", th);
                    foregroundInfoAsync = Boolean.valueOf(completer.b(th));
                }
                return foregroundInfoAsync;
            default:
                try {
                    foregroundInfoAsync = Boolean.valueOf(completer.a(BsvWidgetProviderWorker.createForegroundInfo(((ab3) ((BsvWidgetProviderWorker) obj)).getApplicationContext())));
                    Logger4.info("BsvWidgetProviderWorker", "getForegroundInfoAsync result=" + foregroundInfoAsync);
                } catch (Throwable th2) {
                    Logger4.error("BsvWidgetProviderWorker", "getForegroundInfoAsync", th2);
                    foregroundInfoAsync = Boolean.valueOf(completer.b(th2));
                }
                return foregroundInfoAsync;
        }
    }

    @Override
    public void execute() {
        BaseDialog baseDialog = (BaseDialog) this.target;
        try {
            // Failures are logged under the dialog's own tag rather than propagated, so one failed
            // refresh does not escape the timer callback.
            baseDialog.refreshBilling();
        } catch (Throwable th) {
            Logger4.error(baseDialog.getLogTag(), "onBsvTimer", th);
        }
    }

    @Override
    public long c(long timeUs) {
        mh2 metadata = (mh2) this.target;
        // Scales microseconds by e and then divides by one million, clamping the result to 0..j-1.
        // For example, with e = 1000 and timeUs = 2,500,000 the raw value is 2500; if j = 2000 it
        // is clamped to 1999. Multiplying before dividing keeps the fractional second.
        return ii5.i(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L);
    }

    @Override
    public int d(Object obj) {
        el2 format = (el2) this.target;
        ph3 codecInfo = (ph3) obj;
        String mimeType = codecInfo.b;
        // Returns 0 when the codec's MIME type matches neither format.m nor ci3.b(format). It
        // returns 1 only when the type matches and codecInfo.c(format, false) accepts the format.
        if (!mimeType.equals(format.m) && !mimeType.equals(ci3.b(format))) {
            return 0;
        }
        if (codecInfo.c(format, false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void e(Throwable th) {
        PurchaseItem item = (PurchaseItem) this.target;
        String tag = Logger4.tag(item, "RuStoreBillingPurchaseItem");
        String message = "purchase complete " + item;
        // A null throwable means success and is logged at info level. Otherwise the error is
        // logged together with the item.
        if (th != null) {
            Logger4.error(tag, message, th);
            return;
        }
        Logger4.info(tag, message);
    }

    @Override
    public void onDismissRequest(boolean z) {
        BillingDialog dialog = (BillingDialog) this.target;
        BillingHelper helper;
        // Dismisses only when z is true and the billing helper reports itself active for the
        // static context. When z is false the helper stays null and the dialog is left open.
        if (z) {
            helper = BillingManager.instance.helper;
        } else {
            helper = null;
        }
        if (helper != null && helper.isActive(BsvContext.getStaticThis())) {
            dialog.dismiss();
        }
    }

    @Override
    public wb4 g(int rendererIndex, qa5 group, int[] support) {
        no0 parameters = (no0) this.target;
        bx2 builder = fx2.k();
        // Builds one ko0 for each index from 0 to group.a - 1, passing support[i] to each. The
        // support array therefore needs at least group.a entries.
        for (int i = 0; i < group.a; i++) {
            builder.a(new ko0(rendererIndex, group, i, parameters, support[i]));
        }
        return builder.f();
    }

    @Override
    public List getTabs() {
        return DivTabsBinder.a((ArrayList) this.target);
    }

    // Posts the request as gzip-compressed JSON and maps the HTTP outcome to a result.
    public nz h(ld request) throws IOException {
        oz backend = (oz) this.target;
        URL url = (URL) request.c;
        String tag = pu.w("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend's g field.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);
        connection.setDoOutput(true);
        // Redirects are not followed here. Instead, 301, 302 and 307 are returned below with their
        // Location URL, so the caller decides whether to retry there.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.e;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order: the gzip stream closes first and writes its trailer
        // before the connection's output stream closes.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            ri body = (ri) request.d;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(stream));
            b33 config = (b33) backend.a.c;
            e53 writer = new e53(bufferedWriter, config.b, config.c, config.d, config.e);
            writer.e(body);
            writer.g();
            // The flush pushes buffered JSON into the gzip stream before try-with-resources closes
            // it. Without it, the request body could be cut short.
            writer.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            pu.q("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new nz(500, null, 0L);
        } catch (xa2 | IOException e) {
            pu.q("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new nz(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        String statusTag = pu.w("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        pu.n("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        pu.n("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new nz(responseCode, new URL(connection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 code is returned as is, without reading the response body.
        if (responseCode != 200) {
            return new nz(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // Field a of the parsed response becomes the third value of the result, which pairs
            // with the 200 status.
            long nextRequestMillis = zi.a(new BufferedReader(new InputStreamReader(stream))).a;
            return new nz(responseCode, null, nextRequestMillis);
        }
    }

    public void i() {
        lo2 observer = (lo2) this.target;
        // Replaces mw4.h with the list returned by b50.u0 instead of changing it in place. Holding
        // mw4.c keeps concurrent replacements from overwriting each other.
        synchronized (mw4.c) {
            mw4.h = b50.u0((List) mw4.h, observer);
        }
    }

    @Override
    public void invoke(Object obj) {
        int i = this.id;
        Object target = this.target;
        // The id decides the effect on obj. Ids 9 and 11 assign fields on a vi3, id 10 adds
        // counters to it, and ids 16, 17, 18 and the default each call one o24 method with the
        // target or a value taken from it.
        switch (i) {
            case 9:
                ((vi3) obj).n = (k24) target;
                return;
            case 10:
                mk0 counters = (mk0) target;
                vi3 listener = (vi3) obj;
                // The counters are added rather than assigned, so invoking this repeatedly
                // accumulates totals on the same listener.
                listener.x += counters.g;
                listener.y += counters.e;
                return;
            case 11:
                ((vi3) obj).v = ((qi3) target).a;
                return;
            case 16:
                ((o24) obj).h((si3) target);
                return;
            case 17:
                ((o24) obj).e((wf0) target);
                return;
            case 18:
                ((o24) obj).h(((td2) target).b.H);
                return;
            default:
                ((o24) obj).b((al3) target);
                return;
        }
    }

    public void j() {
        PagerIndicatorView.a((PagerIndicatorView) this.target);
    }

    @Override
    public boolean n(View view) {
        return ((BottomSheetDragHandleView) this.target).b();
    }

    @Override
    public void onConsentInfoUpdateFailure(cl2 error) {
        ((ResultTask) this.target).setException("requestConsentInfoUpdate failed. code=" + error.a + " error=" + Logger4.truncate(15000, error.b));
    }

    @Override
    public void onWaitFinished() {
        J5.a((J5) this.target);
    }
}
