/*
 * Dispatches touches on a view by type: type 0 and type 2 act on their owner, and any other type
 * does nothing. Every case returns false, so the touch is not consumed and the view's own handling
 * still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

// Touch listener whose action is chosen by type.
public final class TouchListener implements View.OnTouchListener {
    public final Object owner;
    public final int type;

    public TouchListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case 0:
                // marks the touched view as clicked
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    ((HostActivity) owner).setClicked(v);
                return false;
            case 2:
                // For type 2 the owner must be a BaseDialog, or the cast throws.
                BaseDialog.handleTouch((BaseDialog) owner, v, event);
                return false;
            default:
                return false;
        }
    }
}
