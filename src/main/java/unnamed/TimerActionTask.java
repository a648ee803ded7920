package unnamed;

// Runs a timer's listener on the UI thread (kind 0 from the activity, 1 from the view); skips a tick while one runs.
public final class TimerActionTask implements Runnable {
    public final BannerTimerTask task;
    public final int kind;

    public TimerActionTask(BannerTimerTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (task.cancelled)
            return;
        task.cancelled = true;
        try {
            TimerListener2 listener = ((TimerHelper) task.owner).listener;
            if (listener != null)
                listener.execute();
        } catch (Throwable e) {
            Logger4.error("BsvTimer", "onTimer", e);
        }
        task.cancelled = false;
    }
}
