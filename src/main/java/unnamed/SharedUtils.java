/*
 * Combines abstract hooks for subclasses with static helpers. The helpers pull attribute values
 * and tag bodies out of markup strings, map small direction codes, clamp longs to int, manage
 * lists that stand for null when empty, check buffer ranges, and binary-search sorted primitive
 * arrays. The helpers share no state, and none of them reads the static fields.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class SharedUtils {
    public static volatile boolean useThemeDrawables = true;
    public static Field cachedField;
    public static boolean cachedFieldResolved;
    public static Class cachedClass;
    public static boolean cachedClassResolved;
    public static Field cachedSecondField;
    public static boolean cachedSecondFieldResolved;
    public static Field cachedThirdField;
    public static boolean cachedThirdFieldResolved;
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    public static final Object SHARED_MONITOR = new Object();

    public abstract ViewPropertyAnimator animateView(int i, View view);

    public abstract void getPoint(double d, double[] dArr);

    public abstract double[] getTimes();

    public abstract int getDimension();

    public abstract void getPosition(double d, float[] fArr);

    public abstract int getMarginForView(View view, ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract double getDerivative(double d);

    public abstract double getValue(double d);

    public abstract void getVelocity(double d, double[] dArr);

    public static String getAttributeValue(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return "";
        }
        // Only matches an attribute preceded by a space and followed by =" so the attribute name
        // at the very start of the string is not found; no match gives "".
        int iIndexOf = str.indexOf(" " + str2 + "=\"", 0);
        if (iIndexOf >= 0) {
            int iSumWithLength = CommonHelpers.sumWithLength(3, iIndexOf, str2);
            if (iSumWithLength < str.length()) {
                int iEnd = str.indexOf("\"", iSumWithLength);
                // Requires at least one character before the closing quote, so an empty attribute
                // value also yields "".
                if (iEnd > iSumWithLength) {
                    return str.substring(iSumWithLength, iEnd);
                }
            }
        }
        return "";
    }

    /**
     * Empty inputs give "" but a missing tag, missing closing tag or empty body gives null, so
     * callers must handle both. Example: ("<a x>hi</a>", "a") finds '>' at 4, "</a>" at 7 and
     * returns substring(5, 7) = "hi".
     */
    public static String getTagContent(String str, String str2) {
        int iIndexOf;
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return "";
        }
        int iIndexOf2 = str.indexOf("<".concat(str2));
        if (iIndexOf2 >= 0 && (iIndexOf = str.indexOf(">", iIndexOf2)) > iIndexOf2) {
            int iEnd = str.indexOf("</" + str2 + ">", iIndexOf);
            int i2 = iIndexOf + 1;
            if (iEnd > i2) {
                return str.substring(i2, iEnd);
            }
        }
        return null;
    }

    /**
     * Codes 1 through 6 each map to a fixed int; any other code gives null rather than a default.
     */
    public static final Integer toAndroidFocusDirection(int i2) {
        if (i2 == 1) {
            return 2;
        }
        if (i2 == 2) {
            return 1;
        }
        if (i2 == 3) {
            return 17;
        }
        if (i2 == 4) {
            return 66;
        }
        if (i2 == 5) {
            return 33;
        }
        return i2 == 6 ? 130 : null;
    }

    /**
     * Saturates instead of wrapping: 3000000000L gives Integer.MAX_VALUE, where a plain cast would
     * give a negative number.
     */
    public static int toIntClamped(long j) {
        if (j > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        return j < -2147483648L ? Integer.MIN_VALUE : (int) j;
    }

    /**
     * Returns null when the list becomes empty, and null when null is passed in, so an absent list
     * and an empty list mean the same.
     */
    public static ArrayList removeFromList(Object obj, ArrayList arrayList) {
        if (arrayList != null) {
            arrayList.remove(obj);
            if (arrayList.isEmpty()) {
                return null;
            }
        }
        return arrayList;
    }

    public static final void checkBufferBounds(long j, long j2, long j3) {
        // The OR is negative if either offset or count is negative, and size - offset < count is
        // used instead of offset + count > size so large values cannot overflow. Example: size 10,
        // offset 4, count 7 gives 6 < 7 and throws.
        if ((j2 | j3) < 0 || j2 > j || j - j2 < j3) {
            throw new ArrayIndexOutOfBoundsException("size=" + j + " offset=" + j2 + " byteCount=" + j3);
        }
    }

    public static void requireSet(Object obj, Class<?> cls) {
        if (obj != null) {
            return;
        }
        throw new IllegalStateException(cls.getCanonicalName() + " must be set");
    }

    /**
     * Creates the list on first use and skips duplicates by equals, so it pairs with
     * removeFromList.
     */
    public static ArrayList addToList(Object obj, ArrayList arrayList) {
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        if (!arrayList.contains(obj)) {
            arrayList.add(obj);
        }
        return arrayList;
    }

    /**
     * Searches the first i2 entries of a sorted array for i3; returns the index on a hit, or
     * ~insertionPoint on a miss. Example: [1,3,5] for 4 visits mid 1, then mid 2, ends with low 2
     * and returns ~2 = -3.
     */
    public static final int binarySearchInts(int i2, int i3, int[] iArr) {
        int i4 = i2 - 1;
        int iE = 0;
        while (iE <= i4) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int i5 = (iE + i4) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i3) {
                iE = i5 + 1;
            } else {
                if (i6 <= i3) {
                    return i5;
                }
                i4 = i5 - 1;
            }
        }
        return ~iE;
    }

    /**
     * Same algorithm as binarySearchInts for longs, with the array first and the count second.
     */
    public static final int binarySearchLongs(long[] jArr, int i2, long j) {
        int i3 = i2 - 1;
        int iE = 0;
        while (iE <= i3) {
            int i4 = (iE + i3) >>> 1;
            long j2 = jArr[i4];
            if (j2 < j) {
                iE = i4 + 1;
            } else {
                if (j2 <= j) {
                    return i4;
                }
                i3 = i4 - 1;
            }
        }
        return ~iE;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so any throwable, checked or not, passes through without
        // a ClassCastException, and this method never returns normally.
        throw (T) thrown;
    }
}
