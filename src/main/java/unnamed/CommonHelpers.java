/*
 * Static helpers for small integer arithmetic, string concatenation, StringBuilder appends, an
 * Android version banner, a span setter and paired map puts. Methods that take a StringBuilder
 * append to it in place, so the caller's builder keeps the text, and several return
 * builder.toString() as a snapshot at that point. The only shared state is the constant ORDINALS
 * table.
 */
package unnamed;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class CommonHelpers {
    /**
     * Holds 1 through 14, and copyOfPrefix reads from it, so 14 is the longest prefix available.
     */
    public static final int[] ORDINALS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    /**
     * Returns the first count entries: count 3 gives {1, 2, 3} and count 0 gives an empty array. A
     * negative count throws NegativeArraySizeException, and a count above 14 makes arraycopy throw
     * IndexOutOfBoundsException.
     */
    public static int[] copyOfPrefix(int count) {
        int[] result = new int[count];
        System.arraycopy(ORDINALS, 0, result, 0, count);
        return result;
    }

    /**
     * Subtracts first, divides, then adds second, so mapRange(25, 5, 10, 100) is 20 / 10 + 100 =
     * 102. Integer division truncates toward zero, and a divisor of 0 throws ArithmeticException.
     */
    public static int mapRange(int value, int first, int divisor, int second) {
        int diff = value - first;
        return diff / divisor + second;
    }

    public static int sumWithLength(int a, int b, String str) {
        int len = str.length();
        return a + len + b;
    }

    /**
     * Counts from the end: index 1 gives the last element and index size gives the first. Index 0,
     * or any index above size, is out of bounds.
     */
    public static Object getFromEnd(int index, ArrayList list) {
        int pos = list.size() - index;
        return list.get(pos);
    }

    public static String appendIntAndString(int num, String suffix, StringBuilder builder) {
        builder.append(num);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendResourceString(Resources res, int id, StringBuilder builder) {
        String str = res.getString(id);
        builder.append(str);
        return builder.toString();
    }

    public static String appendResourceAndString(Resources res, int id, StringBuilder builder, String suffix) {
        String str = res.getString(id);
        builder.append(str);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        String label = view.exceptionLabel();
        builder.append(label);
        return builder.toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b) {
        return a + b;
    }

    /**
     * Builds a one-line banner from the app version name, the Android release string and the
     * device model.
     */
    public static String getVersionInfo() {
        return "Version " + AppInfo.getVersionName(AppContext.instance) + ", Android " + android.os.Build.VERSION.RELEASE + ", " + android.os.Build.MODEL;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat4(String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder builder, int num, char ch) {
        builder.append(num);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder newBuilderOf3(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /**
     * start and end index into builder, so they must lie within its length; flags goes to setSpan
     * unchanged.
     */
    public static void setStyleSpan(int style, SpannableStringBuilder builder, int start, int end, int flags) {
        StyleSpan span = new StyleSpan(style);
        builder.setSpan(span, start, end, flags);
    }

    /**
     * Both values are boxed before the puts. If key1 equals key2, the second put overwrites the
     * first and leaves val2.
     */
    public static void putTwoEntries(int val1, HashMap map, String key1, int val2, String key2) {
        map.put(key1, Integer.valueOf(val1));
        map.put(key2, Integer.valueOf(val2));
    }

    public static void appendResource(Resources resources, int i, StringBuilder sb, String str) {
        String string = resources.getString(i);
        sb.append(string);
        sb.append(str);
    }

    public static void appendStringLongString(StringBuilder sb, String str, long number, String str2) {
        sb.append(str);
        sb.append(number);
        sb.append(str2);
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * throw null raises NullPointerException, so zero is rejected. Any other value gives i - 1,
     * for example 5 gives 4.
     */
    public static int minusOneChecked(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }
}
