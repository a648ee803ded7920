/*
 * Runnable that forwards one int argument to a target object chosen by kind. Kind 0 treats the
 * argument as an audio focus change for an AudioFocusController, updating its player engine and
 * focus state. Kinds 1 to 4 pass the argument to a payment view, a ThrowableUtil, a
 * SideSheetBehavior's view or another target. Any other kind goes to the default target. Fields
 * are read into locals first, so the switch works on one consistent set.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysView;

public final class DispatchRunnable2 implements Runnable
{

    @Override
    public final void run()
    {
        int kind = this.kind;
        int arg = this.arg;
        Object target = this.target;
        switch (kind)
        {
        default:
            ((yads.wk)target).a(arg);
            return;

        case 0:
            AudioFocusController audiofocuscontroller = ((AudioFocusListener)target).controller;
            // -3 and -2 form the short-loss branch. -2 also updates the engine before moving to
            // focus state 3, while -3 only moves to focus state 4.
            if (arg == -3 || arg == -2)
            {
                if (arg == -2)
                {
                    target = audiofocuscontroller.playerContext;
                    // With no player context, only the focus state changes.
                    if (target != null)
                    {
                        target = ((PlayerContext) (target)).engine;
                        ((PlayerEngine) (target)).applyState(0, 1, ((PlayerEngine) (target)).currentVolume());
                    }
                    audiofocuscontroller.applyFocusState(3);
                    return;
                } else
                {
                    audiofocuscontroller.applyFocusState(4);
                    return;
                }
            }
            // -1 updates the engine first, then abandons focus and sets state 1. 1 sets state 2
            // before updating the engine. Any other value is logged with its number and otherwise
            // ignored.
            if (arg != -1)
            {
                if (arg != 1)
                {
                    StringUtils.logWithTag(arg, "Unknown focus change type: ", "AudioFocusManager");
                    return;
                } else
                {
                    audiofocuscontroller.applyFocusState(2);
                    target = audiofocuscontroller.playerContext;
                    if (target != null)
                    {
                        target = ((PlayerContext) (target)).engine;
                        ((PlayerEngine) (target)).applyState(1, 1, ((PlayerEngine) (target)).currentVolume());
                    }
                    return;
                }
            } else
            {
                target = audiofocuscontroller.playerContext;
                if (target != null)
                {
                    target = ((PlayerContext) (target)).engine;
                    ((PlayerEngine) (target)).applyState(-1, 2, ((PlayerEngine) (target)).currentVolume());
                }
                audiofocuscontroller.abandonFocus();
                audiofocuscontroller.applyFocusState(1);
                return;
            }

        case 1:
            PaymentWaysView.b((PaymentWaysView)target, arg);
            return;

        case 2:
            ((ThrowableUtil)target).handle(arg);
            return;

        case 3:
            target = (SideSheetBehavior)target;
            // If q.get() returns no view, the case does nothing.
            View view = (View)((SideSheetBehavior) (target)).q.get();
            if (view != null)
            {
                ((SideSheetBehavior) (target)).b(view, arg, false);
                return;
            }
            break;

        case 4:
            ((yads.rq2)target).a(arg);
            return;
        }
    }

    public final int arg;
    public final int kind;
    public final Object target;

    /**
     * Parameters come in the order arg, kind, target, which differs from the order the fields are
     * assigned.
     */
    public DispatchRunnable2(int arg, int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
