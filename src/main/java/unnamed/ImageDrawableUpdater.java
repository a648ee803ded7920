/*
 * Sets a drawable on an ImageView that the StateHolder keeps behind a WeakReference, as a
 * Runnable. Mode 0 takes holder.cache and also tags the view with true under key -10001; any other
 * mode takes holder.secondary and sets no tag. Nothing happens when the view has been collected,
 * is not attached to a window, or the drawable is null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class ImageDrawableUpdater implements Runnable {
    public final int mode;
    public final StateHolder holder;

    public ImageDrawableUpdater(StateHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        Drawable value;
        ImageView view;
        int mode = this.mode;
        StateHolder holder = this.holder;
        switch (mode) {
            case 0:
                view = (ImageView) ((WeakReference) holder.holder).get();
                if (view != null && view.isAttachedToWindow() && (value = (Drawable) holder.cache) != null) {
                    view.setImageDrawable(value);
                    view.setTag(-10001, true);
                }
                
                break;
            default:
                view = (ImageView) ((WeakReference) holder.holder).get();
                if (view != null && view.isAttachedToWindow() && (value = (Drawable) holder.secondary) != null) {
                    view.setImageDrawable(value);
                }
                
                
        }
    }
    }
