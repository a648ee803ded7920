package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.view.View;

import com.galrarel.tide.TideActivityTable;
import com.galrarel.tide.TideGraphView;
import com.yandex.mobile.ads.common.InitializationListener;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.util.ArrayList;

public final class AdapterListener
        implements ValueConsumer,
        FailureListener,
        TransactionBlock,
        CancelListener,
        RefreshResultListener,
        StationLoadListener,
        ResultFactory,
        InitializationListener,
        com.obvator.paylib.paylibpayment.impl.domain.network.data.f.a,
        yads.ng1,
        yads.bd2,
        com.obvator.paylib.paylibsdk.client.di.utils.c,
        yads.wt2,
        InsetsListener,
        yads.zk2,
        yads.wr0,
        yads.bm3,
        yads.pq2,
        yads.ta0,
        yads.qp,
        yads.xy0,
        FunctionWithThrowable,
        yads.v31 {
    public final int type;
    public final Object target;

    public AdapterListener(FullscreenAd ad, HostActivity activity) {
        this.type = 12;
        this.target = ad;
    }

    public AdapterListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object a(com.obvator.paylib.paylibpayment.impl.domain.network.data.h response) {
        switch (this.type) {
            case 13:
                return com.obvator.paylib.paylibpayment.impl.domain.network.products.a.a(
                        (com.obvator.paylib.paylibpayment.impl.domain.network.products.a) this.target, response);
            default:
                return com.obvator.paylib.paylibpayment.impl.domain.network.bistro.a.a(
                        (com.obvator.paylib.paylibpayment.impl.domain.network.bistro.a) this.target, response);
        }
    }

    @Override
    public Response create(Preferences config) {
        Context context = (Context) this.target;
        String name = (String) config.name;
        PremiumFeature callback = (PremiumFeature) config.callback;
        if (name != null && name.length() != 0) {
            return new DatabaseOpenHelper(context, name, callback, true, true);
        }
        ArgumentChecks.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public String a_5() {
        return yads.dg1.b((yads.dg1) this.target);
    }

    @Override
    public void a() {
        switch (this.type) {
            case 16:
                yads.ch3.a((yads.ch3) this.target);
                return;
            default:
                yads.q91.a((yads.q91) this.target);
        }

    }

    @Override
    public long a(long value) {
        return ((yads.cw0) this.target).a(value);
    }

    @Override
    public void a(Drawable drawable) {
        yads.uu0.a((yads.uu0) this.target, drawable);
    }

    @Override
    public void accept(Object value) {
        switch (this.type) {
            case 1:
                SubtitleSampleWriter writer = (SubtitleSampleWriter) this.target;
                TimedItems items = (TimedItems) value;
                SubtitleSample sample = new SubtitleSample(items.startTime, SubtitleHelper.encode(items.items, items.duration));
                writer.samples.add(sample);
                long seekTime = writer.seekTime;
                // -9223372036854775807 marks an unset seek time
                if (seekTime == -9223372036854775807L || items.startTime >= seekTime) {
                    writer.writeSample(sample);
                }
                return;
            default:
                ((TimedItemsHandler) this.target).handle((TimedItems) value);
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.type) {
            case 27:
                return ((yads.tx0) this.target).a((yads.i83) value);
            default:
                return io.appmetrica.analytics.location.impl.u.a(
                        (io.appmetrica.analytics.location.impl.u) this.target, (LocationManager) value);
        }
    }

    @Override
    public void onError(Throwable error) {
        ((FailureHandler) this.target).onFailure();
    }

    @Override
    public Object execute() {
        switch (this.type) {
            case 9:
                EventStore store = (EventStore) ((UploadTask) this.target).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();

                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    StringBuilder sql = new StringBuilder();
                    sql.append("UPDATE global_log_event_state SET last_metrics_upload_ms=");
                    sql.append(store.clock.getTime());
                    database.compileStatement(sql.toString()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            default:
                AirQualityList list = (AirQualityList) this.target;

                for (EventContext context : (Iterable<EventContext>) ((EventStore) list.store).runInTransaction(new ErrorThrower(5))) {
                    ((CryptoWrapper) list.scheduler).schedule(context, 1, false);
                }

                return null;
        }
    }

    @Override
    public void invoke(Object value) {
        yads.ao0.a((yads.kn1) this.target, (yads.nf2) value);
    }

    @Override
    public void onCancel() {
        ((androidx.fragment.app.a0) this.target).a();
    }

    public void onClicked(DayEvent event) {
        switch (this.type) {
            case 5:
                TideActivityTable table = (TideActivityTable) this.target;
                TideActivityTable instance = TideActivityTable.instance;
                try {
                    TideGraphView graphView = table.graphView;
                    HostActivity context = table.getContext();
                    if (event == null) {
                        graphView.getClass();
                    } else {
                        graphView.setCurrentDate(context, event.time);
                    }

                    table.adapter.refresh(table.recyclerView);
                    return;
                } catch (Throwable e) {
                    Logger4.error("TideActivityTable", "onClicked", e);
                    return;
                }
            default:
                TideDialogDetails dialog = (TideDialogDetails) this.target;
                int noValue = TideDialogDetails.NO_VALUE;
                try {
                    Context context = dialog.getContext();
                    GeoPoint station = dialog.station;
                    TideActivityTable.startForStation(context, station == null ? null : station.key);
                    return;
                } catch (Throwable e) {
                    String tag = Logger4.tag(dialog, "TideDialog");
                    Logger4.error(tag, "onClicked", e);
                    return;
                }
        }
    }

    @Override
    public void onInitializationCompleted() {
        FullscreenAd ad = (FullscreenAd) this.target;
        Logger4.info("YandexAds", "onInitializationCompleted");
        ad.setAdsPersonalised("onInit");
        AdsInitState.initStatus = 2;
    }

    @Override
    public InsetsResult onApplyWindowInsets(View view, InsetsResult result) {
        ListOwner owner = (ListOwner) this.target;
        ArrayList listeners = owner.listeners;
        InsetsSource source = result.source;
        InsetsHolder insets = InsetsHolder.of(source.getInsets(519), source.getInsets(64));
        InsetsHolder stableInsets = InsetsHolder.of(source.getInsetsIgnoringVisibility(519), source.getInsetsIgnoringVisibility(64));
        if (!insets.equals(owner.insets) || !stableInsets.equals(owner.stableInsets)) {
            owner.insets = insets;
            owner.stableInsets = stableInsets;

            for (int i = listeners.size() - 1; i >= 0; --i) {
                TrackedItem item = (TrackedItem) listeners.get(i);
                ArrayList items = item.items;
                int last = items.size() - 1;
                if (last >= 0) {
                    throw IntegerUtils.outOfBounds(last, items);
                }
            }
        }

        return result;
    }

    @Override
    public void onResult(boolean success, TideStation station, String message) {
        switch (this.type) {
            case 7:
                TideGraphView.invalidateSafely((TideGraphView) this.target);
                break;
            default:
                StationCallback callback = (StationCallback) this.target;
                if (callback != null) {
                    callback.onResult(message, success);
                }
        }
    }

    @Override
    public com.obvator.paylib.paylibsdk.client.di.utils.b provide() {
        return com.obvator.paylib.paylibsdk.client.di.utils.d.a((ClientComponent) this.target);
    }
}
