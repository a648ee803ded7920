/*
 * Executor that runs each task by posting it to an Android Handler, and mode picks how strictly
 * execute treats a null task or a refused post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    /**
     * Every mode gets a new Handler on the main looper, so tasks run on the main thread.
     */
    public MainThreadExecutor(int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            case 2:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Handler handler = this.handler;
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                // The boolean result of post is ignored in these modes, so a post the handler
                // refuses raises nothing.
                handler.post(runnable);
                return;
            case 3:
                if (runnable == null) {
                    throw new NullPointerException();
                }
                // Handler.post returns false when its looper is exiting, and this branch turns
                // that into the RejectedExecutionException an Executor uses to refuse work.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            default:
                if (runnable == null) {
                    throw new NullPointerException();
                }
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
        }
    }

    /**
     * Tasks run on whatever thread the given handler's looper belongs to; mode still picks the
     * execute branch.
     */
    public MainThreadExecutor(Handler handler, int i) {
        this.mode = i;
        this.handler = handler;
    }
}
