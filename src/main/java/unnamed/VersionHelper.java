/*
 * Static pass-throughs to Android platform and appcompat methods; each takes the receiver as a
 * parameter and returns the platform result unchanged, so newer API calls are reached from one
 * place. Several accept Object and cast it to Icon, which throws ClassCastException for any other
 * type. No state is kept, and every method is a single call.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.yandex.div.core.view2.DivVisibilityActionTracker$startTracking$$inlined$postDelayed$1;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class VersionHelper {

  /**
   * Messages from this handler are asynchronous, so synchronization barriers in the looper do not
   * hold them back.
   */
  public static Handler createAsyncHandler(Looper looper) {
    return Handler.createAsync(looper);
  }

  /**
   * Same call as createAsyncHandler.
   */
  public static Handler createAsyncHandler2(Looper looper) {
    return Handler.createAsync(looper);
  }

  /**
   * Draws the recorded Picture into a new Bitmap.
   */
  public static Bitmap createBitmap(Picture picture) {
    return Bitmap.createBitmap(picture);
  }

  public static List getBoundingRects(DisplayCutout displayCutout) {
    return displayCutout.getBoundingRects();
  }

  public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
    return decimalFormatSymbols.getDigitStrings();
  }

  public static long getLongVersionCode(PackageInfo packageInfo) {
    return packageInfo.getLongVersionCode();
  }

  public static Executor getMainExecutor(Context context) {
    return context.getMainExecutor();
  }

  public static Network getNetwork(JobParameters jobParameters) {
    return jobParameters.getNetwork();
  }

  /**
   * getClass on the result throws NullPointerException if the platform returns null, so a null
   * never reaches callers.
   */
  public static String getProcessName() {
    String processName = Application.getProcessName();
    processName.getClass();
    return processName;
  }

  public static int getResId2(Object obj) {
    return ((Icon) obj).getResId();
  }

  public static String getResPackage2(Object obj) {
    return ((Icon) obj).getResPackage();
  }

  public static int getSafeInsetBottom(DisplayCutout displayCutout) {
    return displayCutout.getSafeInsetBottom();
  }

  public static int getSafeInsetLeft(DisplayCutout displayCutout) {
    return displayCutout.getSafeInsetLeft();
  }

  public static int getSafeInsetRight(DisplayCutout displayCutout) {
    return displayCutout.getSafeInsetRight();
  }

  public static int getSafeInsetTop(DisplayCutout displayCutout) {
    return displayCutout.getSafeInsetTop();
  }

  public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
    return viewConfiguration.getScaledHoverSlop();
  }

  public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView appCompatTextView) {
    return appCompatTextView.getTextMetricsParams();
  }

  /**
   * Lets callers check the icon kind before calling getResId, getResPackage or getUri.
   */
  public static int getType2(Object obj) {
    return ((Icon) obj).getType();
  }

  public static Uri getUri2(Object obj) {
    return ((Icon) obj).getUri();
  }

  /**
   * The map is passed as the token, so the posted action can later be removed by that token.
   */
  public static boolean postDelayed(Handler handler, DivVisibilityActionTracker$startTracking$$inlined$postDelayed$1 action, Map map, long delayMillis) {
    return handler.postDelayed(action, map, delayMillis);
  }

  /**
   * The height is in pixels, as the platform method takes it.
   */
  public static void setFirstBaselineToTopHeight(TextView textView, int height) {
    textView.setFirstBaselineToTopHeight(height);
  }

  /**
   * Always sets semantic action value 0, whatever the builder held before.
   */
  public static void setSemanticAction(Notification.Action.Builder builder) {
    builder.setSemanticAction(0);
  }

  public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration) {
    return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
  }
}
