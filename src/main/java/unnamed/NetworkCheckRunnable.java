/*
 * Runs one attempt at a network check. It first posts a task for the worker queue onto the UI
 * queue, then asks ConnectivityManager for the active network. If a network is connected, it runs
 * the check on the context right away; otherwise it posts a retry for the same attempt. A
 * TaskException instead hands a retry with the next attempt number to the crypto wrapper, and
 * onDone runs after every path.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class NetworkCheckRunnable implements Runnable {
    public final int attempt;
    public final NetworkCallback callback;
    public final NetworkCheckContext context;
    public final Runnable onDone;

    public NetworkCheckRunnable(NetworkCheckContext networkCheckContext, NetworkCallback networkCallback, int i, Runnable runnable) {
        this.context = networkCheckContext;
        this.callback = networkCallback;
        this.attempt = i;
        this.onDone = runnable;
    }

    @Override
    public final void run() {
        NetworkCallback networkCallback = this.callback;
        int attempt = this.attempt;
        Runnable runnable = this.onDone;
        NetworkCheckContext context = this.context;
        TaskQueue uiQueue = (TaskQueue) context.uiQueue;
        try {
            TaskQueue workerQueue = (TaskQueue) context.workerQueue;
            Objects.requireNonNull(workerQueue);
            uiQueue.post(new QueueTask(workerQueue, 1));
            // "connectivity" is the Context.CONNECTIVITY_SERVICE name; getActiveNetworkInfo
            // returns null when no network is active, which the next line checks.
            NetworkInfo activeNetwork = ((ConnectivityManager) ((Context) context.appContext).getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                context.runCheck(networkCallback, attempt);
                return;
            }
            // The retry keeps the same attempt number; for example, attempt 2 is retried as 2,
            // while the TaskException path below moves on to 3.
            uiQueue.post(new RetryTask(context, networkCallback, attempt, 1));
        } catch (TaskException exception) {
            ((CryptoWrapper) context.cryptoWrapper).retryLater(networkCallback, attempt + 1, false);
            return;
        } finally {
            // Runs onDone after the early return, after the retry post, and after an exception, so
            // the caller is told once per run.
            runnable.run();
        }
    }
}
