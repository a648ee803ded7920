/*
 * Adapts one untyped target object to many unrelated interfaces. Each method casts target to the
 * type it needs, such as a tide adapter, buffer pool, WebView provider factory, MediaCodec, swipe
 * behavior, clock sync task or another instance, and forwards the call to it. The constructor used
 * decides what target holds, so only the methods matching that type can work; the others throw
 * ClassCastException. Several overrides have empty bodies or return fixed values.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import com.galrarel.tide.TideActivityTable;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class SdkAuthClient implements LongMathOps, Constants, FileEncoder, DatabaseFactory, ViewCommand, LoadCallback, InputBufferQueue, TideListener, RefreshResultListener, SharedConstants, WebViewFactoryAdapter {

    /**
     * Null after the no-argument constructor. Because it is public, it can be assigned later.
     */
    public Object target;

    public SdkAuthClient(int mode) {
        // Mode 18 builds a cached thread pool whose CountingThreadFactory shares a new counter
        // starting at 0. Any other mode stores an IndexedTask(18) instead.
        switch (mode) {
            case 18: {
                AtomicInteger counter = new AtomicInteger(0);
                ExecutorService service = Executors.newCachedThreadPool(new CountingThreadFactory(4, counter));
                target = service;
                return;
            }
            default:
                target = new IndexedTask(18);
                return;
        }
    }

    public SdkAuthClient() {
    }

    public SdkAuthClient(Object target) {
        this.target = target;
    }

    public SdkAuthClient(View view) {
        // On API 30 and above the view is also assigned to the implementation's view field after
        // construction. Older versions use the legacy controller.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl30 WindowInsetsControllerImpl30 = new InsetsControllerImpl30(view, 1);
            WindowInsetsControllerImpl30.view = view;
            target = WindowInsetsControllerImpl30;
        } else {
            target = new LegacyInsetsController(view, 1);
        }
    }

    public SdkAuthClient(WindowInsetsController insetsController) {
        // Built with a null view, using the supplied controller directly.
        InsetsControllerImpl30 WindowInsetsControllerImpl30 = new InsetsControllerImpl30(null, 1);
        WindowInsetsControllerImpl30.insetsController = insetsController;
        target = WindowInsetsControllerImpl30;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void notifyTideListener(boolean before, TideStation station, String nearbyId) {
        TideAdapter adapter = (TideAdapter) target;
        try {
            adapter.refresh(adapter.recyclerView);
        } catch (Throwable e) {
            Logger4.error("TideAdapter", "mTideListener", e);
        }
    }

    @Override
    public void drain() {
    }

    @Override
    public RetryDecision onLoadError(LoadTask loadData, IOException exception, int errorCount) {
        ((ClockSyncTask) target).callback.onError(exception);
        return CryptoWrapper.NO_RETRY;
    }

    @Override
    public boolean encodeToFile(Object processedData, File file, DecodeOptions options) {
        OutputStream os = null;
        InputStream data = (InputStream) processedData;
        BufferPool arrayPool = (BufferPool) target;
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        try {
            try {
                os = new FileOutputStream(file);
                int read;
                while ((read = data.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
                // Closing inside the try makes a failed close count as a failed encode. The close
                // in finally covers the paths where the copy threw.
                os.close();
                boolean success = true;
                return success;
            } catch (IOException e) {
                // The failure is logged only when debug logging is enabled for the tag.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
                boolean success2 = false;

                return success2;
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, including failures.
            arrayPool.put(buffer);
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        Object handler
                = ((WebViewProviderFactoryBoundaryInterface) target).getProfileStore();
        // The factory returns plain objects; each is passed through CornerShape.castToInterface to
        // get the typed boundary interface.
        return (ProfileStoreBoundaryInterface) CornerShape.castToInterface(ProfileStoreBoundaryInterface.class, handler);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        Object handler
                = ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView);
        return (WebViewProviderBoundaryInterface) CornerShape.castToInterface(WebViewProviderBoundaryInterface.class, handler);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        Object handler
                = ((WebViewProviderFactoryBoundaryInterface) target).getStatics();
        return (StaticsBoundaryInterface) CornerShape.castToInterface(StaticsBoundaryInterface.class, handler);
    }

    @Override
    public SqlDatabase openDatabase(String name) {
        // The name must not be null but is otherwise unused. The writable database comes from the
        // Response target, wrapped in DatabaseWrapper.
        if (name != null) {
            return new DatabaseWrapper(((Response) target).getWritableDatabase());
        }
        throw new NullPointerException("");
    }

    @Override
    public void queueSecureInputBuffer(int index, SampleCryptoInfo info, long presentationTimeUs, int flags) {
        ((MediaCodec) target).queueSecureInputBuffer(index, 0, info.frameworkInfo, presentationTimeUs, flags);
    }

    @Override
    public void setParameters(Bundle parameters) {
        ((MediaCodec) target).setParameters(parameters);
    }

    @Override
    public boolean dismissView(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        // Nothing moves unless behavior.a(view) returns true.
        if (behavior.a(view)) {
            boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = behavior.f;

            // The view slides left by its width for START_TO_END in right-to-left layout or
            // END_TO_START in left-to-right layout, and right otherwise. Example: width 300,
            // left-to-right, END_TO_START gives -300.
            int targetX = direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && rtl
                    || direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !rtl
                    ? -view.getWidth() : view.getWidth();

            view.offsetLeftAndRight(targetX);
            // The view is made fully transparent after being moved off its place, before the
            // listener is told.
            view.setAlpha(0.0f);

            DismissListener dismissListener = behavior.c;
            if (dismissListener != null) {
                dismissListener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLoadCanceled(LoadTask loadData, long totalBytes, long bytesRead, boolean error) {
    }

    @Override
    public void onLoadCompleted(LoadTask loadData, long elapsedMs, long loadDurationMs) {
        ClockSyncTask syncTask = (ClockSyncTask) target;
        boolean synced = false;
        // The flag is read under the shared lock. If it is false, the callback gets an IOException
        // wrapping a ConcurrentModificationException instead of the sync finishing.
        synchronized (Assertions2.lock) {
            synced = Assertions2.initialized;
        }
        if (!synced) {
            IOException ioException = new IOException(new ConcurrentModificationException());
            syncTask.callback.onError(ioException);
        } else {
            syncTask.onSynced();
        }
    }

    @Override
    public void shutdown() {
    }
    @Override
    public StatusLine toInstant(long positionMs) {
        // positionMs is ignored; the target itself is returned as a StatusLine.
        return (StatusLine) target;
    }
    @Override
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }
    @Override
    public void flush() {
    }
    @Override
    public long getCurrent() {
        return 0L;
    }
    @Override
    public long add(long a, long b) {
        return 1L;
    }
    @Override
    public long subtract(long a, long minValue) {
        return Long.MIN_VALUE + 1;
    }
    @Override
    public long multiply(long a, long minValue) {
        return 0L;
    }
    @Override
    public long divide(long a, long minValue) {
        return minValue;
    }
    @Override
    public long negate(long a) {
        return 0L;
    }
    @Override
    public long increment(long a) {
        return 1L;
    }
    @Override
    public long remainder(long a, long minValue) {
        return 0L;
    }
    @Override
    public void start() {
    }
    public List splitToStrings(CharSequence input) {
        // Throws NullPointerException on null input. The target must be another SdkAuthClient,
        // which acts as the splitter for SplitIterator.
        input.getClass();
        SdkAuthClient splitter = (SdkAuthClient) target;
        SplitIterator splittingSequence = new SplitIterator(splitter, this, input);
        ArrayList destination = new ArrayList();
        while (splittingSequence.hasNext()) {
            String next = (String) splittingSequence.next();
            destination.add(next);
        }
        // Every piece the iterator yields is collected, and the caller gets a list it cannot
        // modify.
        return Collections.unmodifiableList(destination);
    }
    public PurchaseFuture runAsync() {
        // Launches a SuspendTask on the background dispatcher, combined with a new ObserverHolder,
        // in a scope built for this call. The result reaches the returned PurchaseFuture through
        // FutureResultCallback. ErrorThrower is attached to the same scope after launch, and the
        // future is returned without waiting.
        SuspendTask function = new SuspendTask(this, null, 1);
        TaskDispatcher coroutineScope = DispatcherProvider.background;
        coroutineScope.getClass();
        TaskScope scope = Equality.scopeOf(
                CoroutineContextUtils.combine(
                        coroutineScope, ObserverHolder.create()));
        ScopeLauncher job = new ScopeLauncher(10, scope, function);
        PurchaseFuture future = new PurchaseFuture();
        job.invoke(new FutureResultCallback(future));
        future.addCompletionListener(new ErrorThrower(scope));
        return future;
    }
}
