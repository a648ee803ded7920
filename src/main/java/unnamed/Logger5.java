/*
 * Static helpers here each build a message and always throw, so callers can end a failing branch
 * in one call. A single instance also serves many single-method interfaces, and the type field
 * picks which static target some of them forward to. Methods without a switch ignore type. No
 * state is shared between calls beyond that final field.
 */
package unnamed;

import android.os.Bundle;
import android.telephony.SubscriptionManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class Logger5 implements yads.sq0, yads.wq, yads.l00, yads.u21, yads.og1, yads.xy0, FunctionWithThrowable, yads.iz, yads.md0 {
    /**
     * Fixed at construction, and read only by the switch-based methods. Any value without its own
     * case falls to the default branch, so an unknown number never fails here.
     */
    public final int type;

    public Logger5(int i) {
        this.type = i;
    }

    /**
     * The value is appended right after the message with no separator, so ("size=", 3) gives
     * "size=3".
     */
    public static void throwIllegalArgument(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * Builds message, value, then " not supported": ("codec ", 7) gives "codec 7 not supported".
     * The remaining constructor arguments are passed as they stand.
     */
    public static void throwUnsupported(long value, String message) throws yads.pc2 {
        String text = new StringBuilder(message).append(value).append(" not supported").toString();
        throw new yads.pc2(text, null, true, 1);
    }

    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIo(String message) {
        // Throws the checked IOException without declaring it.
        throw sneakyThrow(new IOException(message));
    }

    /**
     * The index is appended to the caller's own builder before the throw, so that builder keeps
     * the extra text afterwards.
     */
    public static void appendAndThrowIndexOutOfBounds(StringBuilder builder, int index) {
        builder.append(index);
        String text = builder.toString();
        throw new IndexOutOfBoundsException(text);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Type 26 selects the first constructor source and every other type the second. Reflection
        // exceptions from either pass straight through.
        switch (type) {
            case 26:
                return yads.od0.a();
            default:
                return yads.od0.b();
        }
    }

    @Override
    public void accept(Object obj) {
        // Ignores type; an argument of any other class fails the cast with ClassCastException.
        yads.nt2.a((yads.lt2) obj);
    }

    @Override
    public Object apply(Object obj) {
        Object objB;
        // Type 14 casts the argument to yads.i83, and every other type treats it as a
        // SubscriptionManager, so a mismatched pair throws ClassCastException.
        switch (type) {
            case 14:
                objB = yads.lw1.a((yads.i83) obj);
                break;
            default:
                objB = io.appmetrica.analytics.impl.nl.b((SubscriptionManager) obj);
                break;
        }
        return objB;
    }

    @Override
    public yads.nq0[] createExtractors() {
        // Five types have their own array source; any other value, including 0, gets the default
        // one.
        switch (type) {
            case 1:
                return yads.i0.a();
            case 5:
                return yads.jw1.a();
            case 10:
                return yads.la3.a();
            case 13:
                return yads.lw1.d();
            case 20:
                return yads.na2.a();
            default:
                return yads.pc.a();
        }
    }

    @Override
    public yads.xq fromBundle(Bundle bundle) {
        // Eight branches; a type not listed, for example 3, takes the default yads.o43.b path.
        switch (type) {
            case 2:
                return yads.i73.b(bundle);
            case 8:
                return yads.kn1.a(bundle);
            case 9:
                return yads.l83.a(bundle);
            case 17:
                return yads.m83.a(bundle);
            case 19:
                return yads.mx.a(bundle);
            case 23:
                return yads.nx0.a(bundle);
            case 24:
                return yads.o20.a(bundle);
            default:
                return yads.o43.b(bundle);
        }
    }

    @Override
    public void onInitializationCompleted() {
        yads.ix2.a();
    }

    @Override
    public void a(Object obj, yads.ew0 flags) {
        yads.kb0.a((yads.af) obj, flags);
    }

    @Override
    public boolean a(int i, int i2, int i3, int i4, int i5) {
        return yads.jw1.a(i, i2, i3, i4, i5);
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown unchanged while the
     * compiler sees no checked exception. The RuntimeException return type only lets callers write
     * "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
