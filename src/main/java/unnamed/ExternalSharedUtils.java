/*
 * Static helpers grouped only by who calls them. They cover colour maths, Kotlin-style cast and
 * arity checks, factories for lazy values and channels, and snapshot and layout helpers for
 * Compose. Also here are drawable and theme colour lookup, version parsing and the WorkManager
 * database move. The few links run by direct call: checkFunctionArity uses isFunctionOfArity and
 * throwClassCast, the cast helpers use throwClassCast, and getDrawableForContext goes through
 * loadThemedDrawable and getDrawableCompat. Shared state is the static constants, the location
 * buffer read by getBoundsInRoot and the useThemeDrawables flag.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.compose.ui.platform.AndroidComposeView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

// The members of SharedUtils that only third-party code (Compose, coroutines, WorkManager, DivKit) calls, moved out of the build.
public abstract class ExternalSharedUtils {
    /**
     * Static instances built once when the class loads and shared by every caller.
     */
    public static final Pool SHARED_POOL = new Pool(20);
    public static final Marker STATE_REG = new Marker("STATE_REG", 10);
    public static final Marker STATE_COMPLETED = new Marker("STATE_COMPLETED", 10);
    public static final Marker STATE_CANCELLED = new Marker("STATE_CANCELLED", 10);
    public static final Marker NO_RESULT = new Marker("NO_RESULT", 10);
    public static final Marker PARAM_CLAUSE_0 = new Marker("PARAM_CLAUSE_0", 10);

    /**
     * Takes the colour's sRGB channels to linear light, converts them to XYZ, and calls the colour
     * dark when the Y (luminance) part is below half. Alpha is ignored except in the zero case
     * below.
     */
    public static boolean isColorDark(int argbColor) {
        // A value of 0, fully transparent black, counts as not dark.
        if (argbColor == 0) {
            return false;
        }
        ThreadLocal threadLocal = ColorHelper.tempXyz;
        double[] dArr = (double[]) threadLocal.get();
        // Each thread reuses its own three-slot array from ColorHelper.tempXyz instead of
        // allocating one per call.
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }
        int iRed = Color.red(argbColor);
        int iGreen = Color.green(argbColor);
        int iBlue = Color.blue(argbColor);
        if (dArr.length != 3) {
            Assertions.illegalArgument("outXyz must have a length of 3.");
            return false;
        }
        // sRGB channels to linear values
        double d = iRed / 255.0d;
        double linearRed;
        if (d < 0.04045d) {
            linearRed = d / 12.92d;
        } else {
            linearRed = Math.pow((d + 0.055d) / 1.055d, 2.4d);
        }
        double d2 = iGreen / 255.0d;
        double linearGreen;
        if (d2 < 0.04045d) {
            linearGreen = d2 / 12.92d;
        } else {
            linearGreen = Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
        }
        double d3 = iBlue / 255.0d;
        double linearBlue;
        if (d3 < 0.04045d) {
            linearBlue = d3 / 12.92d;
        } else {
            linearBlue = Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        }
        // These are the standard sRGB-to-XYZ weights, scaled to 0–100. White gives Y = 100, so it
        // is not dark. Grey 128 gives a linear value of about 0.216, so Y is about 21.6 and it is
        // dark.
        dArr[0] = ((linearBlue * 0.1805d) + ((linearGreen * 0.3576d) + (linearRed * 0.4124d))) * 100.0d;
        dArr[1] = ((linearBlue * 0.0722d) + ((linearGreen * 0.7152d) + (linearRed * 0.2126d))) * 100.0d;
        dArr[2] = ((linearBlue * 0.9505d) + ((linearGreen * 0.1192d) + (linearRed * 0.0193d))) * 100.0d;
        return dArr[1] / 100.0d < 0.5d;
    }

    /**
     * When i2 is past i3 and restrictAfter is set, the answer is false. Otherwise the policy must
     * be enabled and i2 must not be in excludedIndices; a null set excludes nothing. Example: with
     * i2 = 4, i3 = 2 and restrictAfter false, an enabled policy with no exclusions allows it.
     */
    public static final boolean isIndexAllowed(IndexPolicy indexPolicy, int i2, int i3) {
        indexPolicy.getClass();
        if (i2 <= i3 || !indexPolicy.restrictAfter) {
            Set set = indexPolicy.excludedIndices;
            return indexPolicy.enabled && (set == null || !set.contains(i2));
        }
        return false;
    }

    /**
     * Returns true for any Map not tagged ReadOnlyMarker, and for tagged maps that also carry
     * MutableMapMarker; a null argument gives false.
     */
    public static boolean isReadOnlyMap(Map<?, ?> other) {
        return (other instanceof Map) && (!(other instanceof ReadOnlyMarker) || (other instanceof MutableMapMarker));
    }

    /**
     * Scales the foreground's alpha by the fraction and composites it over the background.
     * Example: alpha 255 at 0.5 gives round(127.5), which is 128.
     */
    public static int blendWithAlpha(float alphaFraction, int background, int foreground) {
        return ColorHelper.compositeColors(ColorHelper.withAlpha(foreground, Math.round(Color.alpha(foreground) * alphaFraction)), background);
    }

    /**
     * The mode's ordinal picks the holder: 0 gives SynchronizedLazy, 1 gives PublicationLazy and 2
     * gives UnsafeLazy. The last two start with the shared UninitializedValue marker. Any other
     * ordinal goes to unexpectedBranch and returns null.
     */
    public static LazyValue createLazy(LazyMode mode, Func0 initializer) {
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    UnsafeLazy unsafeLazy = new UnsafeLazy();
                    unsafeLazy.initializer = initializer;
                    unsafeLazy.value = uninitialized;
                    return unsafeLazy;
                }
                Assertions.unexpectedBranch();
                return null;
            }
            PublicationLazy publicationLazy = new PublicationLazy();
            publicationLazy.initializer = initializer;
            publicationLazy.value = uninitialized;
            return publicationLazy;
        }
        return new SynchronizedLazy(initializer);
    }

    public static SynchronizedLazy createSynchronizedLazy(Func0 initializer) {
        return new SynchronizedLazy(initializer);
    }

    /**
     * With a theme, the context is wrapped so the drawable resolves against that theme and its
     * resources' configuration. With a null theme the context is used as given.
     */
    public static Drawable loadThemedDrawable(Context context, int i2, Resources.Theme theme) {
        if (theme != null) {
            ThemedContextWrapper themedContext = new ThemedContextWrapper(context, theme);
            themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
            context = themedContext;
        }
        return getDrawableCompat(context, i2);
    }

    /**
     * Runs block with callback added as a read observer. A null callback just runs block. If the
     * current snapshot is a TransparentSnapshot on this thread, it is reused; otherwise a nested
     * or transparent snapshot is made current for the call.
     */
    public static Object runInSnapshot(Func0 block, ActionCallback2 callback) {
        Object value;
        if (callback == null) {
            return block.invoke();
        }
        StateSnapshot snapshotValue = (StateSnapshot) SnapshotGlobals.currentSnapshot.read();
        if (snapshotValue instanceof TransparentSnapshot) {
            TransparentSnapshot transparentSnapshot = (TransparentSnapshot) snapshotValue;
            if (transparentSnapshot.threadId == ServerUtil.currentThreadId()) {
                ActionCallback2 actionCallback2 = transparentSnapshot.readObserver;
                ActionCallback2 actionCallback22 = transparentSnapshot.writeObserver;
                try {
                    // The callback is merged in front of the existing read observer. Both
                    // observers are put back in the finally block, even when block throws.
                    transparentSnapshot.readObserver = SnapshotGlobals.mergeReadObservers(callback, actionCallback2, true);
                    transparentSnapshot.writeObserver = actionCallback22;
                    value = block.invoke();
                    return value;
                } finally {
                    transparentSnapshot.readObserver = actionCallback2;
                    transparentSnapshot.writeObserver = actionCallback22;
                }
            }
        }
        StateSnapshot snapshotU;
        // A read-only current snapshot gets a nested snapshot. A mutable or absent one gets a new
        // TransparentSnapshot that has the mutable snapshot, if any, as its parent.
        if (snapshotValue != null && !(snapshotValue instanceof MutableStateSnapshot)) {
            if (callback == null) {
                return block.invoke();
            }
            snapshotU = snapshotValue.takeNestedSnapshot(callback);
        } else {
            snapshotU = new TransparentSnapshot(snapshotValue instanceof MutableStateSnapshot ? (MutableStateSnapshot) snapshotValue : null, callback, null, true, false);
        }
        // The finally blocks are nested so the previous snapshot is restored before the temporary
        // one is disposed.
        try {
            StateSnapshot previous = snapshotU.makeCurrent();
            try {
                value = block.invoke();
                return value;
            } finally {
                StateSnapshot.restoreCurrent(previous);
            }
        } finally {
            snapshotU.dispose();
        }
    }

    /**
     * The pattern needs major.minor.patch with an optional -suffix: "1.2.3-beta" gives 1, 2, 3 and
     * "beta", and "1.2" gives null. A missing suffix becomes "". Digits beyond int range throw
     * NumberFormatException from parseInt.
     */
    public static SemanticVersion parseVersion(String text) {
        if (text == null || TextChecks.isBlank(text)) {
            return null;
        }
        Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(text);
        if (!matcher.matches()) {
            return null;
        }
        String majorText = matcher.group(1);
        Integer major = majorText == null ? null : Integer.parseInt(majorText);
        if (major == null) {
            return null;
        }
        String minorText = matcher.group(2);
        Integer minor = minorText == null ? null : Integer.parseInt(minorText);
        if (minor == null) {
            return null;
        }
        String patchText = matcher.group(3);
        Integer patch = patchText == null ? null : Integer.parseInt(patchText);
        if (patch == null) {
            return null;
        }
        String description = matcher.group(4) != null ? matcher.group(4) : "";
        return new SemanticVersion(major, minor, patch, Objects.requireNonNull(description));
    }

    /**
     * When the same snapshot comes back, only the transparent kinds are allowed; they get callback
     * as their read observer, and any other kind goes to failWithValue. Otherwise snapshot is made
     * current again and reusingSnapshot is disposed.
     */
    public static void reuseSnapshot(StateSnapshot snapshot, StateSnapshot reusingSnapshot, ActionCallback2 callback) {
        if (snapshot == reusingSnapshot) {
            if (snapshot instanceof TransparentSnapshot) {
                ((TransparentSnapshot) snapshot).readObserver = callback;
                return;
            } else if (snapshot instanceof TransparentReadSnapshot) {
                ((TransparentReadSnapshot) snapshot).readObserver = callback;
                return;
            } else {
                Checks.failWithValue(snapshot, "Non-transparent snapshot was reused: ");
                return;
            }
        }
        StateSnapshot.restoreCurrent(snapshot);
        reusingSnapshot.dispose();
    }


    /**
     * An object tagged ReadOnlyMarker without MutableCollectionMarker fails with a Kotlin-style
     * ClassCastException. A plain cast failure has its stack trace passed to StackTraces.sanitize
     * with SharedUtils's name before it is rethrown.
     */
    public static Collection asMutableCollection(Object obj) {
        if ((obj instanceof ReadOnlyMarker) && !(obj instanceof MutableCollectionMarker)) {
            throwClassCast(obj, "kotlin.collections.MutableCollection");
        }
        try {
            return (Collection) obj;
        } catch (ClassCastException e) {
            StackTraces.sanitize(e, SharedUtils.class.getName());
            throw e;
        }
    }

    public static Map asMutableMap(Object obj) {
        if ((obj instanceof ReadOnlyMarker) && !(obj instanceof MutableMapMarker)) {
            throwClassCast(obj, "kotlin.collections.MutableMap");
        }
        try {
            return (Map) obj;
        } catch (ClassCastException e) {
            StackTraces.sanitize(e, SharedUtils.class.getName());
            throw e;
        }
    }


    /**
     * An object that is not a FunctionType gives false. An ArityFunction reports its own arity.
     * Otherwise the interface it implements gives the count: Func0 is 0, ActionCallback2 is 1,
     * FuncN is N up to 21, and none of them gives -1.
     */
    public static boolean isFunctionOfArity(int i2, Object obj) {
        int arity;
        if (!(obj instanceof FunctionType)) {
            return false;
        }
        if (obj instanceof ArityFunction) {
            arity = ((ArityFunction) obj).getArity();
        } else {
            arity = obj instanceof Func0 ? 0 : obj instanceof ActionCallback2 ? 1 : obj instanceof Func2 ? 2 : obj instanceof Func3 ? 3 : obj instanceof Func4 ? 4 : obj instanceof Func5 ? 5 : obj instanceof Func6 ? 6 : obj instanceof Func7 ? 7 : obj instanceof Func8 ? 8 : obj instanceof Func9 ? 9 : obj instanceof Func10 ? 10 : obj instanceof Func11 ? 11 : obj instanceof Func12 ? 12 : obj instanceof Func13 ? 13 : obj instanceof Func14 ? 14 : obj instanceof Func15 ? 15 : obj instanceof Func16 ? 16 : obj instanceof Func17 ? 17 : obj instanceof Func18 ? 18 : obj instanceof Func19 ? 19 : obj instanceof Func20 ? 20 : obj instanceof Func21 ? 21 : -1;
        }
        return arity == i2;
    }

    /**
     * Maps six input codes to Direction values, for example 17 to Direction(3); any other code
     * returns null.
     */
    public static final Direction getGravityHolder(int i2) {
        if (i2 == 1) {
            return new Direction(2);
        }
        if (i2 == 2) {
            return new Direction(1);
        }
        if (i2 == 17) {
            return new Direction(3);
        }
        if (i2 == 33) {
            return new Direction(5);
        }
        if (i2 == 66) {
            return new Direction(4);
        }
        if (i2 == 130) {
            return new Direction(6);
        }
        return null;
    }

    /**
     * Expects a "name" string and a "data" object; a missing key throws JSONException. Each data
     * value is stored as its toString text, so {"a":1} gives a mapped to "1". Pairs are added in
     * the key iterator's order.
     */
    public static NamedPayload parseNamedPayload(String id, String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        String name = object.getString("name");
        JSONObject data = object.getJSONObject("data");
        ArrayList list = new ArrayList<>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = data.get(key).toString();
            list.add(new ValuePair(key, value));
        }
        Map map = MapBuilders.toMap(list);
        return new NamedPayload(id, name, map);
    }

    /**
     * Wraps the executor in an ExecutorDispatcher; the method's name has nothing to do with what
     * it does.
     */
    public static final TaskDispatcher DynamicHeaderBlurState(Executor executor) {
        return new ExecutorDispatcher(executor);
    }

    /**
     * Always throws. The message reads "<class> cannot be cast to <target>", or starts with "null"
     * for a null object.
     */
    public static void throwClassCast(Object obj, String str) {
        String name = obj == null ? "null" : obj.getClass().getName();
        String concat3 = CommonHelpers.concat3(name, " cannot be cast to ", str);
        ClassCastException classCastException = new ClassCastException(concat3);
        StackTraces.sanitize(classCastException, SharedUtils.class.getName());
        throw classCastException;
    }

    /**
     * Moves the WorkManager database and its companion files into the no-backup directory. Nothing
     * happens unless the main database file exists in the database directory.
     */
    public static final void migrateWorkDatabase(Context context) {
        String str;
        String str2;
        File databasePath = context.getDatabasePath("androidx.work.workdb");
        if (databasePath.exists()) {
            WorkLogger logger = WorkLogger.get();
            str = DatabasePaths.tag;
            logger.debug(str, "Migrating WorkDatabase to the no-backup directory");
            File databasePath2 = context.getDatabasePath("androidx.work.workdb");
            File noBackupFilesDir = new File(context.getNoBackupFilesDir(), "androidx.work.workdb");
            String[] strArr = DatabasePaths.extraFileSuffixes;
            int capacity = MapsHelper.capacityFor(strArr.length);
            Map mapV = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String str3 : strArr) {
                StringBuilder sb = new StringBuilder();
                sb.append(databasePath2.getPath());
                sb.append(str3);
                File file = new File(sb.toString());
                StringBuilder sb2 = new StringBuilder();
                sb2.append(noBackupFilesDir.getPath());
                sb2.append(str3);
                mapV.put(file, new File(sb2.toString()));
            }
            Map allFiles;
            // Each suffix file maps to the same name under the no-backup directory. The main
            // database entry is added last, so the companion files are moved first.
            if (mapV.isEmpty()) {
                allFiles = Collections.singletonMap(databasePath2, noBackupFilesDir);
            } else {
                LinkedHashMap withDatabase = new LinkedHashMap<>(mapV);
                withDatabase.put(databasePath2, noBackupFilesDir);
                allFiles = withDatabase;
            }
            for (Map.Entry entry : (Set<Map.Entry>) allFiles.entrySet()) {
                File file2 = (File) entry.getKey();
                File file3 = (File) entry.getValue();
                if (file2.exists()) {
                    if (file3.exists()) {
                        WorkLogger.get().warning(DatabasePaths.tag, "Over-writing contents of " + file3);
                    }
                    // A failed rename is only logged; the loop goes on with the next file and
                    // nothing is thrown.
                    if (file2.renameTo(file3)) {
                        str2 = "Migrated " + file2 + "to " + file3;
                    } else {
                        str2 = "Renaming " + file2 + " to " + file3 + " failed";
                    }
                    WorkLogger.get().debug(DatabasePaths.tag, str2);
                }
            }
        }
    }

    /**
     * An empty call returns the shared empty list; otherwise the list covers the whole array.
     */
    public static final List listOf(int... elements) {
        if (elements.length == 0) {
            return Collections.EMPTY_LIST;
        }
        return new IntArrayList(elements, 0, elements.length);
    }

    /**
     * Only null reaches Logger5.failNull.
     */
    public static final void checkNonNullProvidesResult(Object obj) {
        if (obj != null) {
            return;
        }
        Logger5.failNull("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Loops until the target index lies strictly between currentIndex and endIndex, or both it and
     * currentIndex are 0. Each pass skips a group, tells the sink when the new current index is
     * marked, and ends the group.
     */
    public static final void advance(ReadBuffer readBuffer, ChangeSink changeSink, int i2) {
        while (true) {
            int i3 = readBuffer.currentIndex;
            if ((i2 <= i3 || i2 >= readBuffer.endIndex) && (i3 != 0 || i2 != 0)) {
                readBuffer.skipGroup();
                if (readBuffer.isMarked(readBuffer.currentIndex)) {
                    changeSink.onChange();
                }
                readBuffer.endGroup();
            } else {
                return;
            }
        }
    }

    /**
     * i2 is the attribute and i3 the fallback colour. A resolved attribute with a resource id
     * reads that colour resource. Without an id, its raw data is the colour. An attribute that
     * does not resolve returns i3.
     */
    public static int getThemeColor(int i2, Context context, int i3) {
        TypedValue typedValueN = ThrowableUtil.resolveAttribute(i2, context);
        Integer num = null;
        if (typedValueN != null) {
            int i4 = typedValueN.resourceId;
            num = Integer.valueOf(i4 != 0 ? ContextCompatHelper.getColor(context, i4) : typedValueN.data);
        }
        return num != null ? num.intValue() : i3;
    }

    /**
     * Uses the same resource-or-data rule as getThemeColor, but resolveRequiredAttribute is used
     * and the view's class name is passed along.
     */
    public static int getViewColor(View view, int i2) {
        Context context = view.getContext();
        TypedValue typedValueQ = ThrowableUtil.resolveRequiredAttribute(view.getContext(), i2, view.getClass().getCanonicalName());
        int i3 = typedValueQ.resourceId;
        if (i3 != 0) {
            return ContextCompatHelper.getColor(context, i3);
        }
        return typedValueQ.data;
    }

    /**
     * Both window locations are read into one shared array, so the view's coordinates are copied
     * out before the second call overwrites them. Example: a view at (100, 250) inside a Compose
     * view at (0, 50) gives left 100, top 200 and the view's size added.
     */
    public static final FloatRect getBoundsInRoot(View view, AndroidComposeView androidComposeView) {
        int[] iArr = ViewLocations.locationBuffer;
        view.getLocationInWindow(iArr);
        int i2 = iArr[0];
        int i3 = iArr[1];
        androidComposeView.getLocationInWindow(iArr);
        int i4 = iArr[0];
        int i5 = iArr[1];
        float f = i2 - i4;
        float f2 = i3 - i5;
        return new FloatRect(f, f2, view.getWidth() + f, view.getHeight() + f2);
    }

    /**
     * The narrowing must round-trip. For example, 2147483648 casts to -2147483648, so the check
     * reports "Out of range: 2147483648".
     */
    public static int toIntExact(long j) {
        int i2 = (int) j;
        ThrowableUtil.checkArgument(i2 == j, "Out of range: %s", j);
        return i2;
    }

    /**
     * Scales i2's alpha by i3 out of 255 with integer division. Example: alpha 100 and i3 128 give
     * 12800 / 255, which is 50.
     */
    public static int multiplyAlpha(int i2, int i3) {
        return ColorHelper.withAlpha(i2, (Color.alpha(i2) * i3) / 255);
    }

    /**
     * Walks the modifier chain from its head for the first node that carries kind bit 8 and is a
     * SemanticsNodeMarker. The walk stops early once the rest of the chain lacks that bit. Callers
     * pass a layout node that holds such a node, since its inner node is used directly. A missing
     * collapsed configuration is replaced by an empty one.
     */
    public static final SemanticsTreeNode createPointerInputNode(LayoutTreeNode layoutNode, boolean z) {
        ModifierNodeBase node = (ModifierNodeBase) layoutNode.nodeChain.head;
        ModifierNodeBase semanticsNode = null;
        // Walk the modifier chain for the first node of the semantics kind
        if ((node.aggregateKinds & 8) != 0) {
            for (; node != null; node = node.child) {
                if ((node.kinds & 8) != 0 && node instanceof SemanticsNodeMarker) {
                    semanticsNode = node;
                    break;
                }
                if ((node.aggregateKinds & 8) == 0) {
                    break;
                }
            }
        }
        ModifierNodeBase outerNode = semanticsNode.node;
        SemanticsConfig config = layoutNode.collapsedSemantics();
        SemanticsConfig resolvedConfig = config == null ? new SemanticsConfig() : config;
        return new SemanticsTreeNode(outerNode, z, layoutNode, resolvedConfig);
    }

    /**
     * Only null reaches Logger5.failNull.
     */
    public static final void checkNonNullComponentResult(Object obj) {
        if (obj != null) {
            return;
        }
        Logger5.failNull("Cannot return null from a non-@Nullable component method");
    }

    public static Drawable getDrawableCompat(Context context, int id) {
        return DrawableManager.get().getDrawable(context, id);
    }

    /**
     * Tries a themed load from context2 first while useThemeDrawables is set. NoClassDefFoundError
     * turns that flag off for all later calls and falls through. IllegalStateException is rethrown
     * when both contexts share a package; otherwise it gets a plain load from context2.
     * NotFoundException and the unthemed path end with Resources.getDrawable, using context2's
     * theme when none is given.
     */
    public static Drawable getDrawableForContext(Context context, Context context2, int id, Resources.Theme theme) {
        try {
            if (SharedUtils.useThemeDrawables) {
                return loadThemedDrawable(context2, id, theme);
            }
        } catch (NoClassDefFoundError unused) {
            SharedUtils.useThemeDrawables = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            return ContextCompatHelper.getDrawable(context2, id);
        } catch (Resources.NotFoundException unused3) {
            // falls back to loading through the resources below
        }
        Resources.Theme theme2 = theme == null ? context2.getTheme() : theme;
        Resources resources = context2.getResources();
        ThreadLocal threadLocal = ResourcesHelper.tempTypedValue;
        return resources.getDrawable(id, theme2);
    }

    /**
     * Reads the first four bytes as a big-endian int; extra bytes are ignored. Example: 01 02 03
     * 04 gives 16909060. A shorter array reports "array too small" with its length.
     */
    public static int bytesToInt(byte[] bArr) {
        if (bArr.length >= 4) {
            return (bArr[3] & 255) | (bArr[0] << 24) | ((bArr[1] & 255) << 16) | ((bArr[2] & 255) << 8);
        }
        Assertions.illegalArgument(CoroutineContextUtils.format("array too small: %s < %s", bArr.length, 4));
        return 0;
    }

    /**
     * A single x point forces mode 2, a ConstantCurve at the first point. Mode 0 gives a
     * LinearCurve, and any other mode gives a SplineCurve whose slope buffer has one slot per
     * value dimension.
     */
    public static SharedUtils createInterpolator(int i2, double[] xArr, double[][] yArr) {
        if (xArr.length == 1) {
            i2 = 2;
        }
        if (i2 != 0) {
            if (i2 != 2) {
                SplineCurve splineCurve = new SplineCurve();
                int length = yArr[0].length;
                splineCurve.slopeBuffer = new double[length];
                splineCurve.times = xArr;
                splineCurve.values = yArr;
                if (length > 2) {
                    double previous = 0.0d;
                    int index = 0;
                    while (index < xArr.length) {
                        double current = yArr[index][0];
                        if (index > 0) {
                            Math.hypot(current - previous, current - previous);
                        }
                        index++;
                        previous = current;
                    }
                }
                return splineCurve;
            }
            ConstantCurve constantCurve = new ConstantCurve();
            constantCurve.time = xArr[0];
            constantCurve.value = yArr[0];
            return constantCurve;
        }
        return new LinearCurve(xArr, yArr);
    }

    /**
     * Collects extra failures from function0 and attaches them to th as suppressed exceptions.
     * Returns true only when a non-empty list was attached as a CompositeFailure. If function0
     * throws, that throwable is attached instead and the result is false. Any failure inside this
     * method is rethrown unchecked.
     */
    public static final boolean runWithSuppressed(Throwable th, Func0 function0) {
        try {
            Integer num = PlatformVersion.major;
            List listV;
            if (num != null && num.intValue() < 19) {
                // Older runtimes only expose suppressed exceptions through reflection
                Method getSuppressed = ReflectionCache.getSuppressedMethod;
                if (getSuppressed != null) {
                    Object suppressed = getSuppressed.invoke(th, (Object[]) null);
                    if (suppressed != null) {
                        listV = Arrays.asList((Throwable[]) suppressed);
                    } else {
                        listV = EmptyListHolder.INSTANCE;
                    }
                } else {
                    listV = EmptyListHolder.INSTANCE;
                }
            } else {
                listV = Arrays.asList(th.getSuppressed());
            }
            // If th already holds a CompositeFailure, function0 is not called and the result is
            // false.
            if (!((Collection) listV).isEmpty()) {
                Iterator it = ((Iterable) listV).iterator();
                while (it.hasNext()) {
                    if (((Throwable) it.next()) instanceof CompositeFailure) {
                        return false;
                    }
                }
            }
            Throwable thInvoke = null;
            boolean added = false;
            try {
                List list = (List) function0.invoke();
                added = !list.isEmpty();
                if (added) {
                    thInvoke = new CompositeFailure(list);
                }
            } catch (Throwable th2) {
                thInvoke = th2;
            }
            if (thInvoke != null) {
                ThrowableUtil.attachSuppressed(th, thInvoke);
            }
            return added;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Bit 1 of i3 forces capacity 0, and bit 2 forces the SUSPEND policy over the one passed. With
     * SUSPEND, -2 gives the default-size BufferedQueue, -1 a one-slot queue that drops the oldest,
     * and any other size a BufferedQueue of that size. With any other policy, -1 is rejected and
     * Integer.MAX_VALUE still gives a BufferedQueue. Any other size gives a ConflatedQueue of that
     * size, with 1 used for -2 and 0. Example: (5, 2, DROP_LATEST) gives BufferedQueue(5).
     */
    public static BufferedQueue createChannel(int i2, int i3, OverflowPolicy avVar) {
        if ((i3 & 1) != 0) {
            i2 = 0;
        }
        OverflowPolicy avVar2 = (i3 & 2) != 0 ? OverflowPolicy.SUSPEND : avVar;
        if (i2 == -2) {
            if (avVar2 == OverflowPolicy.SUSPEND) {
                ChannelDefaults.FACTORY.getClass();
                return new BufferedQueue(ChannelCapacity.DEFAULT);
            }
            return new ConflatedQueue(1, avVar2);
        }
        if (i2 == -1) {
            if (avVar2 == OverflowPolicy.SUSPEND) {
                return new ConflatedQueue(1, OverflowPolicy.DROP_OLDEST);
            }
            Assertions.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        if (i2 == 0) {
            if (avVar2 == OverflowPolicy.SUSPEND) {
                return new BufferedQueue(0);
            }
            return new ConflatedQueue(1, avVar2);
        }
        if (i2 != Integer.MAX_VALUE) {
            if (avVar2 == OverflowPolicy.SUSPEND) {
                return new BufferedQueue(i2);
            }
            return new ConflatedQueue(i2, avVar2);
        }
        return new BufferedQueue(Integer.MAX_VALUE);
    }

    /**
     * An IntArrayList gives a copy of its start-to-end slice. Any other collection is converted
     * element by element through Number.intValue, so a null or non-number element throws.
     */
    public static int[] toIntArray(Collection collection) {
        if (collection instanceof IntArrayList) {
            IntArrayList intList = (IntArrayList) collection;
            return Arrays.copyOfRange(intList.array, intList.start, intList.end);
        }
        Object[] objArrArray = collection.toArray();
        int[] iArr = new int[objArrArray.length];
        int length = objArrArray.length;
        for (int i2 = 0; i2 < length; i2++) {
            iArr[i2] = ((Number) objArrArray[i2]).intValue();
        }
        return iArr;
    }

    /**
     * null passes. Anything else must have exactly arity i2, or it fails with "cannot be cast to
     * kotlin.jvm.functions.Function" plus i2.
     */
    public static void checkFunctionArity(int i2, Object obj) {
        if (obj == null || isFunctionOfArity(i2, obj)) {
            return;
        }
        throwClassCast(obj, "kotlin.jvm.functions.Function" + i2);
    }
}
