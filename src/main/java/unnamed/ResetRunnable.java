package unnamed;

public final class ResetRunnable implements Runnable {

    /**
     * Picks the branch in run: 0 refreshes the about dialog; the jobs of the other ids, which nothing
     * in this app creates, are in ResetRunnableUncalled.
     */
    public final int taskId;
    public final Object target;

    public ResetRunnable(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                AboutDialog aboutDialog = (AboutDialog) ((TypedWrapper) this.target).delegate;
                int zero = AboutDialog.ZERO;
                aboutDialog.populateVersionInfo();
                return;
            }
        }
    }
}
