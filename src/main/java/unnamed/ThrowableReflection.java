/*
 * Finds Throwable's addSuppressed and getSuppressed methods by reflection once, when the class
 * loads. Each field stays null when no matching public method is found, so callers must check it
 * before invoking.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableReflection {
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    static {
        Method method;
        Object obj;
        Method[] methods = Throwable.class.getMethods();
        methods.getClass();
        int length = methods.length;
        Method method2 = null;
        int i = 0;
        while (true) {
            if (i < length) {
                Method method3 = methods[i];
                if (PeriodFormatter.areEqual(method3.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method3.getParameterTypes();
                    parameterTypes.getClass();
                    // Matches only an overload taking exactly one Throwable. Any other parameter
                    // list gives null here and is skipped.
                    if (PeriodFormatter.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                        obj = method3;
                        break;
                    }
                }
                i++;
            } else {
                obj = null;
                break;
            }
        }
        addSuppressedMethod = (Method) obj;
        int length2 = methods.length;
        int i2 = 0;
        while (true) {
            if (i2 < length2) {
                method = methods[i2];
                // getSuppressed is matched by name alone, taking the first public method with that
                // name.
                if (PeriodFormatter.areEqual(method.getName(), "getSuppressed")) {
                    method2 = method;
                    break;
                }
                i2++;
            } else {
                method = null;
                break;
            }
        }
        getSuppressedMethod = method2;
    }
}
