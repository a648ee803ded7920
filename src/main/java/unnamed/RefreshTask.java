/*
 * A single ValueProvider class whose invoke acts on the kind fixed at construction. Depending on
 * kind it returns shared singletons, Unit or Boolean.TRUE, or throws for a missing default
 * provider or CompositionLocal. Two kinds look up SQLite methods by reflection and one builds a
 * serial descriptor. Kinds above 17, and negative ones, return a new NullObjects on every call.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

public final class RefreshTask implements ValueProvider {
    public final int kind;

    public RefreshTask(int i) {
        this.kind = i;
    }

    /**
     * The Object argument is not stored; only kind is kept.
     */
    public RefreshTask(Object obj, int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        VoidResult unit = VoidResult.INSTANCE;
        switch (i) {
            case 0:
                ProvidableLocal defaultLocal = DefaultLocals.local;
                return null;
            case 1:
                Preconditions.reportError("Unexpected call to default provider");
                throw new ErrorReporter();
            case 2:
                try {
                    // Looks up SQLiteDatabase's declared getThreadSession by reflection and opens
                    // it with setAccessible. Any Throwable from either step yields null instead of
                    // propagating.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable ignored) {
                    return null;
                }
            case 3:
                try {
                    String[] conflictValues = SqliteReflection.CONFLICT_VALUES;
                    // Takes the method held by SqliteReflection.getThreadSessionMethod and
                    // searches its return type for beginTransaction. A null method, a null return
                    // type or any Throwable yields null.
                    Method method = (Method) SqliteReflection.getThreadSessionMethod.getValue();
                    if (method != null) {
                        Class returnType = method.getReturnType();
                        if (returnType != null) {
                            // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on the session class
                            Class[] parameterTypes = new Class[4];
                            // The chained assignment stores int.class in slot 0 and reuses it for
                            // slot 2.
                            Class intType = parameterTypes[0] = int.class;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = CancellationSignal.class;
                            return returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                    return null;
                } catch (Throwable ignored) {
                    return null;
                }
            case 4:
                ProvidableLocal contentLocal = ContentLocals.local;
                return null;
            case 5:
            case 6:
                return unit;
            case 7:
                return EmptyModifier.INSTANCE;
            case 8:
                return EmptyLayout.INSTANCE;
            case 9:
                return EmptyMeasure.INSTANCE;
            case 10:
                return EmptyScope.INSTANCE;
            case 11:
                return EmptyCallback.INSTANCE;
            case 12:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 13:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 14:
                // With the constant name kotlin.Unit and kind BOTTOM, neither guard fires. The
                // branch returns a BuiltDescriptor with no type parameters and the element count
                // of a fresh SchemaBuilder.
                EdgeConstraint serialKind = EdgeConstraint.BOTTOM;
                TypeDescriptor[] typeParameters = new TypeDescriptor[0];
                if (StringSearch.isBlank("kotlin.Unit")) {
                    Assertions.failWithMessage("Blank serial names are prohibited");
                    return null;
                }
                boolean isClassKind = serialKind == EdgeConstraint.START;
                if (!isClassKind) {
                    SchemaBuilder builder = new SchemaBuilder("kotlin.Unit");
                    return new BuiltDescriptor("kotlin.Unit", serialKind, builder.elementNames.size(), Sets.asList(typeParameters), builder);
                }
                Assertions.failWithMessage("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                return null;
            case 15:
                return unit;
            case 16:
                ProvidableLocal themeLocal = ThemeLocals.local;
                return null;
            case 17:
                return Boolean.TRUE;
            default:
                return new NullObjects();
        }
    }
}
