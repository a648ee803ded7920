/*
 * Static helpers that each throw one specific exception, so callers can fail with a single call.
 * An instance side implements several callback interfaces and routes each call by its variant
 * number. failChecked and failEndOfFile throw checked exceptions through sneakyThrow, which hides
 * them from the compiler's checked-exception rules. Some instance methods forward straight to one
 * static factory. createExtractors, fromBundle and onApplyInsets switch on variant and fall back
 * to a default factory for any number they do not list.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.io.EOFException;
import java.util.NoSuchElementException;

public final class Assertions implements yads.sq0, yads.ng1, yads.du, com.obvator.paylib.paylibsdk.client.di.utils.c, yads.wq,
        FunctionWithThrowable, InsetsListener, io.appmetrica.analytics.impl.j6 {
    // One shared class backs several callbacks; the variant selects which one this instance is.
    public final int variant;

    public Assertions(int i) {
        variant = i;
    }

    /**
     * Throws ErrorReporter; failInternal throws the same type, so callers see the same exception
     * from either name.
     */
    public static void failUnexpected() {
        throw new ErrorReporter();
    }

    /**
     * The message is built by Strings.prefixed from the index and the fixed prefix text.
     */
    public static void failUnknownField(int i) {
        throw new MessageException(Strings.prefixed(i, "An unknown field for index "));
    }

    public static void failWithMessage(String str) {
        throw new IllegalArgumentException(str);
    }

    /**
     * The yads.pc2 instance is thrown and caught at once only so sneakyThrow can rethrow it
     * unchecked; the method never returns normally.
     */
    public static void failChecked(String str, Exception exc) {
        try {
            throw new yads.pc2(str, exc, true, 1);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void failRuntime(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    public static void failWrapped(Throwable th) {
        throw new RuntimeException(th);
    }

    public static void failUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void failIllegalStateWithCause(String str, Throwable th) {
        throw new IllegalStateException(str, th);
    }

    /**
     * EOFException is checked, so it goes through the same throw-and-catch so that sneakyThrow can
     * rethrow it without a throws clause.
     */
    public static void failEndOfFile() {
        try {
            throw new EOFException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void failInternal() {
        throw new ErrorReporter();
    }

    public static void failNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void failIllegalState() {
        throw new IllegalStateException();
    }

    public static void failIllegalArgument() {
        throw new IllegalArgumentException();
    }

    @Override
    public boolean a(Throwable th) {
        return io.appmetrica.analytics.impl.g2.a(th);
    }

    @Override
    public Object apply(Object obj) {
        return io.appmetrica.analytics.impl.fn.b((Activity) obj);
    }

    /**
     * Variants 0, 11 and 18 pick their own factory; every other value, including variants meant
     * for the other interfaces, gets the yads.gw0 one.
     */
    @Override
    public yads.nq0[] createExtractors() {
        switch (this.variant) {
            case 0:
                return yads.ak1.a();
            case 11:
                return yads.dm2.a();
            case 18:
                return yads.f0.a();
            default:
                return yads.gw0.a();
        }
    }

    /**
     * Variants 10, 12, 14 and 19 map to their own parser; any other value uses yads.gn1.
     */
    @Override
    public yads.xq fromBundle(Bundle bundle) {
        switch (this.variant) {
            case 10:
                return yads.d6.a(bundle);
            case 12:
                return yads.dn1.a(bundle);
            case 14:
                return yads.e6.a(bundle);
            case 19:
                return yads.fd2.b(bundle);
            default:
                return yads.gn1.a(bundle);
        }
    }

    @Override
    public void invoke(Object obj) {
        yads.ao0.b((yads.nf2) obj);
    }

    /**
     * Variants 21 and 22 choose the c and a handlers of yads.fy0; all other values use its b
     * handler.
     */
    @Override
    public InsetsResult onApplyInsets(View view, InsetsResult insetsResult) {
        switch (this.variant) {
            case 21:
                return yads.fy0.c(view, insetsResult);
            case 22:
                return yads.fy0.a(view, insetsResult);
            default:
                return yads.fy0.b(view, insetsResult);
        }
    }

    @Override
    public com.obvator.paylib.paylibsdk.client.di.utils.b provide() {
        return com.obvator.paylib.paylibsdk.client.di.utils.d.b();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
