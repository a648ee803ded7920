/*
 * Binds to a payment-info service offered by a store app, after checking that one of two store
 * packages is installed. It resolves the service for an action intent through the package manager,
 * then builds one connection whose success and failure callbacks share a ConnectionHolder, and
 * starts binding. Missing apps or components are thrown as exceptions rather than passed to the
 * callbacks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class PayServiceConnector {
    public static final void bindPayService(PayServiceConnector connector, Context context, String uid, boolean complete,
                                            ResultCallback onSuccess, ResultCallback onFailure) {
        if (!(Assertions2.isAppInstalled(context, "ru.vk.store.qa") || Assertions2.isAppInstalled(context, "ru.vk.store"))) {
            throw new StoreNotInstalledException();
        }
        Intent intent = new Intent("ru.vk.store.provider.PayInfoProvider");
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentServices(intent, 0);
        ComponentName componentName = Assertions2.findComponentName(resolveInfoList);
        if (componentName != null) {
            intent.setComponent(componentName);
            ConnectionHolder holder = new ConnectionHolder();
            PayInfoServiceConnection serviceConnection = new PayInfoServiceConnection(complete, uid, new MultiModeLoader(18), new ServiceResultCallback(onSuccess, context, holder, 5), new ServiceResultCallback(onFailure, context, holder, 6));
            // The holder is filled before bindService, so both callbacks can reach the connection.
            holder.connection = serviceConnection;
            context.bindService(intent, serviceConnection, 1);
            return;
        }
        throw new MissingComponentException();
    }
}
