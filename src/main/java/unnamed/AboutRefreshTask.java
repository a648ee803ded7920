package unnamed;

import java.util.TimerTask;

// The about dialog's timer: each tick refreshes its version and report lines on the dialog's handler.
public final class AboutRefreshTask extends TimerTask {
    public final AboutDialog dialog;
    public final TypedWrapper holder;

    public AboutRefreshTask(AboutDialog dialog, TypedWrapper holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public final void run() {
        dialog.handler.post(new ResetRunnable(holder, 0));
    }
}
