/*
 * Callable that fetches the purchase-flow Bundle from the connector's billing service for one sku
 * and sku type. The service reference is read under the connector's lock and then called outside
 * it. A missing service or any thrown exception is turned into an error Bundle, so call() returns
 * a Bundle instead of throwing.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class BillingLaunchTask implements Callable {
    public final BillingConnector client;
    public final int apiVersion;
    public final String sku;
    public final String skuType;
    public final Bundle extraParams;

    public BillingLaunchTask(BillingConnector billingConnector, int i, String str, String str2, LaunchParams params, Bundle bundle) {
        this.client = billingConnector;
        this.apiVersion = i;
        this.sku = str;
        this.skuType = str2;
        this.extraParams = bundle;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Bundle bundle;
        BillingConnector billingConnector = this.client;
        int i = this.apiVersion;
        String str = this.sku;
        String str2 = this.skuType;
        Bundle bundle2 = this.extraParams;
        try {
            zzap service;
            synchronized (billingConnector.lock) {
                service = billingConnector.service;
            }
            // A null service means there is no live connection, so a serviceDisconnected result is
            // returned without calling through.
            if (service == null) {
                return zzc.zzd(BillingUtils.serviceDisconnected, zzjd.SERVICE_RESET_TO_NULL);
            }
            return service.zzg(i, billingConnector.context.getPackageName(), str, str2, null, bundle2);
        } catch (DeadObjectException e) {
            bundle = zzc.zze(BillingUtils.serviceDisconnected, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, BillingLogs.fromException(e));
        } catch (Exception e2) {
            bundle = zzc.zze(BillingUtils.serviceError, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, BillingLogs.fromException(e2));
        }
        return bundle;
    }
}
