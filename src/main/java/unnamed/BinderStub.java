/*
 * Abstract Binder base that implements RemoteService and fixes STUB_FLAG at zero.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements RemoteService {
   public static final int STUB_FLAG;

   static {
      STUB_FLAG = 0;
   }
}
