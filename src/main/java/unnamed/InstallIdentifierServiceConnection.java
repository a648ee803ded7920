/*
 * Asks a bound install-identifier service for an identifier as soon as the connection is up. Any
 * failure, including a disconnect, is reported through errorCallback. A successful request hands
 * its outcome to an IdentifierResultListener built around this connection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class InstallIdentifierServiceConnection implements ServiceConnection {
    public final String identifier;
    public final Callback resultCallback;
    public final Callback errorCallback;

    public InstallIdentifierServiceConnection(String identifier, Callback resultCallback, Callback errorCallback) {
        this.identifier = identifier;
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            int transactionId = InstallIdentifierProviderStub.transactionId;
            InstallIdentifierProvider provider;
            if (service == null) {
                provider = null;
            } else {
                // queryLocalInterface returns an implementation only when the service runs in the
                // same process; otherwise the binder is wrapped in a proxy whose remote field is
                // that binder.
                IInterface queryLocalInterface = service.queryLocalInterface("ru.vk.store.sdk.install.identifier.InstallIdentifierProvider");
                if (queryLocalInterface != null && (queryLocalInterface instanceof InstallIdentifierProvider)) {
                    provider = (InstallIdentifierProvider) queryLocalInterface;
                } else {
                    InstallIdentifierProviderProxy proxy = new InstallIdentifierProviderProxy();
                    provider = proxy;
                    proxy.remote = service;
                }
            }
            ((InstallIdentifierProviderProxy) provider).requestIdentifier(this.identifier, new IdentifierResultListener(this));
        }
        catch (Throwable th) {
            // A null binder leaves provider null, so the request throws; that throwable and any
            // other from the block go to errorCallback instead of propagating.
            this.errorCallback.invoke(th);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg) {
        this.errorCallback.invoke(new RuntimeException("onServiceDisconnected"));
    }
}
