/*
 * Binds to the store's payment-info service on behalf of the ResultEmitter it is invoked with. It
 * requires one of two store packages and resolves the service for the
 * "ru.vk.store.provider.RuStorePaymentInfoProvider" action. It then attaches a
 * PaymentInfoServiceConnection that reports through the emitter and binds to it. Each failure,
 * including any thrown exception, goes to emitter.onError, and every path returns og5.a.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Objects;

import ru.rustore.sdk.pay.model.PackageName;

public final class PaymentServiceBinder extends g73 implements ActionCallback2 {
   public final boolean sandboxEnabled;
   public final Context context;

   public PaymentServiceBinder(Context context, boolean sandboxEnabled) {
      super(1);
      this.context = context;
      this.sandboxEnabled = sandboxEnabled;
   }

   @Override
   public final Object invoke(Object value) {
      Context context = this.context;
      ResultEmitter emitter = (ResultEmitter)value;
      emitter.getClass();

      PaymentInfoServiceConnection connection;
      try {
         // Either the QA or the regular store package is enough.
         if (!Assertions2.isPackageInstalled(context, "ru.vk.store.qa") && !Assertions2.isPackageInstalled(context, "ru.vk.store")) {
            emitter.onError(new StoreNotInstalledException());
         } else {
            Intent serviceIntent = new Intent("ru.vk.store.provider.RuStorePaymentInfoProvider");
            List<ResolveInfo> list = context.getPackageManager().queryIntentServices(serviceIntent, 0);
            list.getClass();
            // When no matching component is found, ServiceUnavailableException is reported.
            ComponentName componentName = Assertions2.findComponent(list);
            if (componentName == null) {
               emitter.onError(new ServiceUnavailableException());
            } else {
               serviceIntent.setComponent(componentName);
               connection = new PaymentInfoServiceConnection();
               String pkg = Objects.requireNonNull(context.getPackageName());
               connection.value = new PaymentInfoConnection(new PackageName(pkg), this.sandboxEnabled, new ResultSink2(emitter, 4), new ResultSink2(emitter, 5));
               ContextAction action = new ContextAction(context, connection, 1);
               // Registers the context action as the emitter's dispose action, or runs it at once
               // if the emitter is already disposed.
               if (!emitter.disposed.get()) {
                  emitter.disposeAction.set(action);
               } else {
                  action.invoke();
               }

               // Flag 1 is Context.BIND_AUTO_CREATE; a false return is reported as
               // ServiceUnavailableException.
               boolean bound = context.bindService(serviceIntent, (ServiceConnection)connection.value, 1);
               if (!bound) {
                  emitter.onError(new ServiceUnavailableException());
               }
            }
         }
      } catch (Throwable e) {
         emitter.onError(e);
      }

      return og5.a;
   }
}
