/*
 * Runs one of two deferred actions on a FragmentHost, chosen by action: 0 invalidates the menu,
 * and any other value runs the host's back-press handling. The back-press path silently drops two
 * specific exceptions, identified by their exact message text, and rethrows every other exception.
 */
package unnamed;

public final class ActivityTask implements Runnable {

    public final int action;
    public final FragmentHost host;

    public ActivityTask(FragmentHost host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                host.invalidateMenu();
                break;
            default:
                try {
                    FragmentHost.access$onBackPressed$s1027565324(host);
                    return;
                } catch (IllegalStateException exception) {
                    // Matching is on the exact message string, so any other IllegalStateException,
                    // or the same one with different wording, still propagates.
                    if (EqualityUtils.areEqual(exception.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw exception;
                } catch (NullPointerException exception) {
                    // Only this exact null-reference message is dropped; any other
                    // NullPointerException is rethrown.
                    if (EqualityUtils.areEqual(exception.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw exception;
                }
        }
    }
}
