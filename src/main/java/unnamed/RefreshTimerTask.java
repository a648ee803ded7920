package unnamed;

import java.util.TimerTask;

// The city list dialog's timer: each tick searches again when the filter, country or page changed.
public final class RefreshTimerTask extends TimerTask {
    public final CitiesListDialog dialog;

    public RefreshTimerTask(CitiesListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.refreshEnabled)
            dialog.refreshFilter();
    }
}
