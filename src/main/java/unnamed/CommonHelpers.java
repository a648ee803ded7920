package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.div.evaluable.Evaluable;
import com.yandex.div.evaluable.EvaluationContext;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.ParsingContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class CommonHelpers implements Functions {
    public static final int[] ORDINALS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    public static int[] copyOfPrefix(int count) {
        int[] result = new int[count];
        System.arraycopy(ORDINALS, 0, result, 0, count);
        return result;
    }

    public static int mapRange(int value, int first, int divisor, int second) {
        int diff = value - first;
        return diff / divisor + second;
    }

    public static int sumWithLength(int a, int b, String str) {
        int len = str.length();
        return a + len + b;
    }

    public static ErrorReport newErrorReporter(String msg) {
        Logger2.logError(msg);
        return new ErrorReport();
    }

    public static Object getFromEnd(int index, ArrayList list) {
        int pos = list.size() - index;
        return list.get(pos);
    }

    public static Object getItemAt(EvaluationContext context, Evaluable expr, List args, int index) {
        context.getClass();
        expr.getClass();
        args.getClass();
        Object obj = args.get(index);
        obj.getClass();
        return obj;
    }

    public static Object getLastItem(EvaluationContext context, Evaluable expr, List args, List list) {
        context.getClass();
        expr.getClass();
        args.getClass();
        Object obj = ListUtils.getLast(list);
        obj.getClass();
        return obj;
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

    public static JSONObject newJsonWith(ParsingContext context, String key, String value) {
        JSONObject obj = new JSONObject();
        JsonPropertyParser.write(context, obj, key, value);
        return obj;
    }

    public static void requireNonNegative(int a, int b, int c, int d, int e) {
        DeviceInfo.checkNonNegative(a);
        DeviceInfo.checkNonNegative(b);
        DeviceInfo.checkNonNegative(c);
        DeviceInfo.checkNonNegative(d);
        DeviceInfo.checkNonNegative(e);
    }

    public static void setStyleSpan(int style, SpannableStringBuilder builder, int start, int end, int flags) {
        StyleSpan span = new StyleSpan(style);
        builder.setSpan(span, start, end, flags);
    }

    public static void putTwoEntries(int val1, HashMap map, String key1, int val2, String key2) {
        map.put(key1, Integer.valueOf(val1));
        map.put(key2, Integer.valueOf(val2));
    }

    public static void closeResource(ClosableResource resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            ExecutorService executor = (ExecutorService) resource;
            if (executor == ForkJoinPool.commonPool()) {
                return;
            }
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                executor.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if ((Object) resource instanceof MediaDrm) {
            ((MediaDrm) (Object) resource).release();
        } else {
            Assertions.unreachable();
        }
    }

    public static void appendResource(Resources resources, int i, StringBuilder sb, String str) {
        String string = resources.getString(i);
        sb.append(string);
        sb.append(str);
    }

    public static void failIfNotNull(Object obj) {
        if (obj != null) {
            ErrorThrower.throwError();
        }
    }

    public static void appendStringLongString(StringBuilder sb, String str, long number, String str2) {
        sb.append(str);
        sb.append(number);
        sb.append(str2);
    }

    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static int minusOneChecked(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }
}
