/*
 * Binds to an external service that answers the given intent action and wires its connection to
 * success and failure callbacks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class InstallIdentifierBinder {
    /**
     * Binds with flag 1, Context.BIND_AUTO_CREATE, so the service is started if needed. The holder
     * gets the connection before bindService, so both callbacks, which share that holder, can
     * reach it. When no component resolves, MissingComponentException is thrown and nothing is
     * bound.
     */
    public static final void bindInstallIdentifierService(InstallIdentifierBinder binder, Context context, String identifierKey, ResultSink2 onSuccess, ResultSink2 onFailure) {
        binder.getClass();
        Intent intent = new Intent("ru.vk.store.provider.RuStoreInstallIdentifierProvider");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        ComponentName component = Assertions2.resolveComponent(services);
        if(component != null) {
            intent.setComponent(component);
            ServiceHolder holder = new ServiceHolder();
            InstallIdentifierServiceConnection connection = new InstallIdentifierServiceConnection(identifierKey, new ResultCallback4(onSuccess, context, holder, 2), new ResultCallback4(onFailure, context, holder, 3));
            holder.connection = connection;
            context.bindService(intent, connection, 1);
            return;
        }

        throw new MissingComponentException();
    }
}
