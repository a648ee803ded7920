/*
 * Click listener that acts on a BsvWebActivity according to a fixed action code: code 0 finishes
 * the activity, and any other code makes it blink the clicked view's color.
 */
package unnamed;

import android.view.View;

import com.galrarel.core.BsvWebActivity;

import org.jetbrains.annotations.NotNull;

public final class BlinkClickListener implements View.OnClickListener {
    /**
     * Final and set once in the constructor, so one listener instance performs the same action on
     * every click.
     */
    public final int action;
    @NotNull
    public final BsvWebActivity activity;

    public BlinkClickListener(@NotNull BsvWebActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                BsvWebActivity activity = this.activity;
                activity.finish();
                break;
            default:
                BsvWebActivity webActivity = this.activity;
                webActivity.blinkColor(v);


        }
    }
}
