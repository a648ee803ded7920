/*
 * Groups static helpers that each throw one exception type with a built message. rethrowUnchecked
 * lets checked GeneralSecurityException and IOException leave methods with no throws clause. An
 * instance's kind, fixed at construction, chooses which method accept calls on its argument, and
 * fromBundle delegates to yads.zm1.a.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzflf;
import com.google.android.gms.internal.ads.zzies;
import com.google.android.gms.internal.ads.zziet;
import com.google.android.gms.internal.play_billing.zzgc;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class ThrowHelper implements yads.iz, yads.wq {
   public final int kind;

   public ThrowHelper(int i) {
      this.kind = i;
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
      // The cast to T is erased at runtime, and callers infer T as RuntimeException. The compiler
      // therefore demands no declaration, and the original checked exception is thrown unchanged.
      // The return is never reached.
      throw (T) th;
   }

   public static final void illegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static final void illegalState(String message) {
      throw new IllegalStateException(message);
   }

   public static void throwRemoteError() throws RemoteException {
      throw new RemoteException();
   }

   public static void throwGeneralSecurity(String str) {
      rethrowUnchecked(new GeneralSecurityException(str));
   }

   public static void throwParseError(String str) throws zziet {
      throw new zziet(str);
   }

   public static void throwNullSubfield(int i, Object obj) {
      // obj.toString() builds the message, so obj must be non-null.
      throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj.toString());
   }

   public static void throwInvalidWireType() throws zzies {
      throw new zzies("Protocol message tag had invalid wire type.");
   }

   public static void throwIndexOutOfBounds(int i, int i2) {
      // i is printed as a character, so 65 appears as A.
      throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + i2);
   }

   public static void throwUtf8LengthOverflow(long j) {
      throw new IllegalArgumentException("UTF-8 length does not fit in int: " + j);
   }

   public static void throwDecodeError(String str) throws zzgc {
      throw new zzgc(str);
   }

   public static void throwWrapped(Throwable th) throws zzflf {
      throw new zzflf(th);
   }

   public static void throwFormatted(String str, Object[] objArr) {
      throw new IllegalArgumentException(String.format(str, objArr));
   }

   public static void throwRuntimeRemote(RemoteException remoteException) {
      throw new RuntimeRemoteException(remoteException);
   }

   public static void throwIoError(Object obj, String str) {
      // The message is str followed by obj, so throwIoError(7, "bad: ") gives "bad: 7".
      rethrowUnchecked(new IOException(new StringBuilder(str).append(obj).toString()));
   }

   public static void throwIllegalState(Object obj, String str) {
      throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
   }

   @Override // yads.iz
   public final void accept(Object obj) {
      yads.pk0 pk0Var = (yads.pk0) obj;
      // Kinds 0, 1 and 2 each select a call, and any other value, negatives included, takes the
      // default. The cast throws ClassCastException for any other argument type.
      switch (this.kind) {
         case 0:
            yads.zc0.a(3, pk0Var);
            return;
         case 1:
            pk0Var.b();
            return;
         case 2:
            pk0Var.a();
            return;
         default:
            pk0Var.c();
             return;
      }
   }

   @Override // yads.wq
   public final yads.xq fromBundle(Bundle bundle) {
      return yads.zm1.a(bundle);
   }
}
