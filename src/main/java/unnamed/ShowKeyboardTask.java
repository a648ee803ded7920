/*
 * Runs EditTextHelper.a with argument 1 on an EditText held only weakly, with b posting the task
 * to the view's own handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class ShowKeyboardTask extends BaseTask implements Runnable {
    /**
     * Being weak, the reference lets the EditText be garbage collected while the task is pending.
     */
    public final WeakReference editTextRef;

    public ShowKeyboardTask(EditText editText) {
        this.editTextRef = new WeakReference(editText);
    }

    public final void run() {
        // The reference may already be cleared, in which case EditTextHelper.a receives null.
        EditTextHelper.a((EditText) this.editTextRef.get(), 1);
    }

    public final void b() {
        // Nothing is posted once the view is collected or has no handler, as happens when it is
        // not attached to a window.
        View view = (EditText) this.editTextRef.get();
        if (view != null) {
            Handler handler = view.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }
    }
}
