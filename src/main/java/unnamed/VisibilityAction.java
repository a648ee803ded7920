/*
 * A Runnable that sets its view to GONE when run, for example when it is posted with a delay.
 */
package unnamed;

import android.view.View;

// Hides a view again after a blink.
public final class VisibilityAction implements Runnable {
    public final View view;
    public final int type;

    public VisibilityAction(View view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
