/*
 * One class implements many callback interfaces, and each instance's type picks the branch taken
 * in the methods that switch on it. The methods that do not read type forward to the same static
 * call for every instance. Types not named in a switch take its default branch. The static helpers
 * throw an exception with a concatenated message and never return normally.
 */
package unnamed;

import android.app.ActivityManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import org.json.JSONObject;

public final class FactoryDispatcher
        implements yads.sq0,
                yads.wq,
                io.appmetrica.analytics.impl.in,
                yads.kz,
                yads.sk0,
                yads.xy0,
                InsetsListener,
                FunctionWithThrowable,
                io.appmetrica.analytics.impl.yo,
                yads.u21,
                yads.wl1,
                yads.ng1,
                yads.nn0,
                yads.yr {
    /**
     * Fixed at construction; only the two a overloads that switch, apply, createExtractors and
     * fromBundle read it.
     */
    public final int type;

    public FactoryDispatcher(int i) {
        this.type = i;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * The message is str followed by the number, so (5, "code ") gives "code 5".
     */
    public static void throwWithCode(int i, String str) throws yads.pc2 {
        throw new yads.pc2(str + i, null, true, 1);
    }

    /**
     * String concatenation turns a null obj or obj2 into the text "null" instead of failing.
     */
    public static void throwIllegalArgument(Object obj, String str, Object obj2) {
        throw new IllegalArgumentException(str + obj + obj2);
    }

    public static void throwNoSuchElement(String str) {
        throw new NoSuchElementException(str);
    }

    public static void throwRuntime(String str, Object obj, Throwable th) {
        throw new RuntimeException(str + obj, th);
    }

    public static void throwIllegalState(Throwable th) {
        throw new IllegalStateException(th);
    }

    @Override
    public final int a(Object obj) {
        // Type 21 uses xl1.a; every other type uses xl1.b on the same argument.
        switch (this.type) {
            case 21:
                return yads.xl1.a((yads.jl1) obj);
            default:
                return yads.xl1.b((yads.jl1) obj);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Type 8 wraps obj in a new kb0; every other type casts obj to ActivityManager, which
        // throws ClassCastException for anything else.
        switch (this.type) {
            case 8:
                return new yads.kb0((yads.xv) obj);
            default:
                return io.appmetrica.analytics.impl.v2.b((ActivityManager) obj);
        }
    }

    @Override
    public final yads.nq0[] createExtractors() {
        // Type 0 uses po3, type 3 uses re, and all other types use uv0.
        switch (this.type) {
            case 0:
                return yads.po3.a();
            case 3:
                return yads.re.a();
            default:
                return yads.uv0.a();
        }
    }

    @Override
    public final void e() {
        yads.rs0.a();
    }

    @Override
    public final yads.xq fromBundle(Bundle bundle) {
        // Types 2, 5, 9, 12 and 15 have their own parsers; the types listed next share the default
        // branch with any unlisted value.
        switch (this.type) {
            case 2:
                return yads.r93.a(bundle);
            case 3:
            case 0:
            case 4:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            default:
                return yads.w01.b(bundle);
            case 5:
                return yads.rm2.a(bundle);
            case 9:
                return yads.t73.a(bundle);
            case 12:
                return yads.um1.a(bundle);
            case 15:
                return yads.v73.a(bundle);
        }
    }

    /**
     * Does not read type: the argument is always cast to nf2 and told its first frame was
     * rendered.
     */
    @Override
    public final void invoke(Object obj) {
        ((yads.nf2) obj).onRenderedFirstFrame();
    }

    @Override
    public final InsetsResult applyWindowInsets(View view, InsetsResult insetsResult) {
        return yads.uc.a(view, insetsResult);
    }

    @Override
    public final void release() {
        yads.sk0._lambda$static$0();
    }

    @Override
    public final JSONObject a(JSONObject object, JSONObject object2) {
        // Type 16 uses vo; every other type uses wo with the same two objects.
        switch (this.type) {
            case 16:
                return io.appmetrica.analytics.impl.vo.a(object, object2);
            default:
                return io.appmetrica.analytics.impl.wo.a(object, object2);
        }
    }

    /**
     * Forwarded unchanged for every type, as is the database check below.
     */
    @Override
    public final boolean a(int i, int i2, int i3, int i4, int i5) {
        return yads.w21.b(i, i2, i3, i4, i5);
    }

    @Override
    public final boolean a(SQLiteDatabase database) {
        return io.appmetrica.analytics.impl.rk.a(database);
    }
}
