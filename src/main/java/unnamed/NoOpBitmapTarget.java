/*
 * BitmapPool subclass whose recycle ignores every bitmap, so nothing passed in is kept.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapTarget extends BitmapPool {
    public NoOpBitmapTarget(int capacity) {
        super(capacity);
    }

    @Override
    public final void recycle(Bitmap bitmap) {
    }
}
