/*
 * Static initializer that resolves class names for coroutine debugging. It builds a marker stack
 * trace element named after WorkStateCodec. It then reads the canonical names of ContinuationProbe
 * and of this class, catching any failure and substituting a fixed Kotlin class name.
 */
package unnamed;

public abstract class CoroutineDebugNames {
    public static final int ZERO = 0;

    static {
        Throwable th = new Exception();
        String classSimpleName = WorkStateCodec.class.getSimpleName();
        StackTraceElement st = th.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(classSimpleName), "_", st.getFileName(), st.getLineNumber());
        Object objK;
        try {
            objK = ContinuationProbe.class.getCanonicalName();
        } catch (Throwable th1) {
            // A failed lookup is wrapped in FailureResult2, so Result.failureOf below can choose
            // the fallback name.
            objK = new FailureResult2(th1);
        }
        String baseContinuationImplClassName = (String) (Result.failureOf(objK) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : objK);
        Object objCanonicalName;
        try {
            objCanonicalName = CoroutineDebugNames.class.getCanonicalName();
        } catch (Throwable th2) {
            objCanonicalName = new FailureResult2(th2);
        }
        String stackTraceRecoveryClassName = (String) (Result.failureOf(objCanonicalName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : objCanonicalName);
    }
}
