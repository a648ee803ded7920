/*
 * Adapts the Android ServiceConnection callback into onCustomTabsServiceConnected. When the
 * service binds, the raw IBinder becomes a RemoteTabsService: the in-process object if the binder
 * offers one, otherwise a proxy around the binder. The service is passed on wrapped with the
 * component name. setApplicationContext must be called before binding; until then a warning is
 * logged and the connection is ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
   private Context mApplicationContext;

   public Context getApplicationContext() {
      return mApplicationContext;
   }

   public abstract void onCustomTabsServiceConnected(ComponentName name, ServiceConnectionBase client);

   @Override
   public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      if (mApplicationContext == null) {
         Logger5.warn("Custom Tabs Service connected before an application" + "context has been provided.");
         return;
      }
      int stubCode = BinderStub.transactionCode;
      RemoteTabsService service;
      // A null binder gives a null service, which still reaches the callback inside the holder.
      if (iBinder == null) {
         service = null;
      } else {
         IInterface localInterface = iBinder.queryLocalInterface(RemoteTabsService.DESCRIPTOR);
         if (localInterface != null && localInterface instanceof RemoteTabsService) {
            service = (RemoteTabsService) localInterface;
         } else {
            // Binder from another process: wrap it in a proxy
            CustomTabsServiceProxy proxy = new CustomTabsServiceProxy();
            proxy.remote = iBinder;
            service = proxy;
         }
      }
      // The subclass receives the service and the component name together in one holder.
      onCustomTabsServiceConnected(componentName, new ServiceConnectionHolder(service, componentName));
   }

   public void setApplicationContext(Context applicationContext) {
      mApplicationContext = applicationContext;
   }
}
