/*
 * Updates a fingerprint dialog's icon and status text from callbacks, choosing its behaviour by
 * the mode given at construction. Mode 0 takes an Integer state and swaps the icon and text
 * colour; every other mode takes a CharSequence and shows it as the status text. Both paths share
 * the fragment's handler and reset runnable: each call cancels any pending reset and schedules a
 * new one, so the reset runs 2000 ms after the most recent update.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.Galrarel.Map.R;

public final class FingerprintUiCallback implements Callback {
    public final int mode;
    public final FingerprintFragment fragment;

    public FingerprintUiCallback(FingerprintFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object arg) {
        FingerprintFragment fragment = this.fragment;
        // Mode 0 casts arg to Integer and other modes cast it to CharSequence, so passing the
        // wrong type for the mode throws ClassCastException.
        switch (this.mode) {
            case 0: {
                // Icon and text colour update for a new fingerprint state
                Integer state = (Integer) arg;
                Handler handler = fragment.handler;
                ResetRunnableUncalled resetRunnable = fragment.resetRunnable;
                // Cancelling before reposting at the end keeps only one reset pending at a time.
                handler.removeCallbacks(resetRunnable);
                int newState = state;
                if (fragment.iconView != null) {
                    int previousState = fragment.state.lastState;
                    Context context = fragment.getContext();
                    Drawable drawable = null;
                    if (context == null) {
                        Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
                    } else {
                        // The icon depends on the transition, not just the new state. 0→1, 2→1 and
                        // 1→3 show the fingerprint icon, and 1→2 shows the error icon. Any other
                        // pair, such as 3→1, leaves drawable null, so the icon and lastState stay
                        // unchanged.
                        if (previousState != 0 || newState != 1) {
                            if (previousState == 1 && newState == 2) {
                                drawable = ContextCompatHelper.getDrawable(context, R.drawable.fingerprint_dialog_error);
                            } else if ((previousState == 2 && newState == 1) || (previousState == 1 && newState == 3)) {
                                drawable = ContextCompatHelper.getDrawable(context, R.drawable.fingerprint_dialog_fp_icon);
                            }
                        } else {
                            drawable = ContextCompatHelper.getDrawable(context, R.drawable.fingerprint_dialog_fp_icon);
                        }
                    }
                    if (drawable != null) {
                        fragment.iconView.setImageDrawable(drawable);
                        if ((previousState == 1 && newState == 2) || (previousState == 2 && newState == 1)) {
                            AnimatedIconHelper.startAnimation(drawable);
                        }
                        // lastState advances only when an icon was set, so a transition with no
                        // drawable, or a null context, is judged against the older state on the
                        // next call.
                        fragment.state.lastState = newState;
                    }
                }
                TextView statusText = fragment.statusText;
                if (statusText != null) {
                    // This runs even when iconView is null. State 2 gets the error colour and
                    // every other state gets the normal colour.
                    statusText.setTextColor(state == 2 ? fragment.errorColor : fragment.normalColor);
                }
                handler.postDelayed(resetRunnable, 2000L);
                return;
            }
            default: {
                CharSequence status = (CharSequence) arg;
                Handler handler = fragment.handler;
                ResetRunnableUncalled resetRunnable = fragment.resetRunnable;
                handler.removeCallbacks(resetRunnable);
                TextView statusText = fragment.statusText;
                if (statusText != null) {
                    statusText.setText(status);
                }
                handler.postDelayed(resetRunnable, 2000L);
                return;
            }
        }
    }
}
