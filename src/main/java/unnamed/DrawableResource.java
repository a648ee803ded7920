/*
 * Wraps a Drawable as a cacheable resource whose behaviour depends on type. Type 0 treats the
 * drawable as a GifDrawableHolder and reaches into its shared GIF state; any other type handles it
 * as a plain drawable. initialize readies a bitmap for drawing, get hands out an instance, getSize
 * estimates the memory held, and recycle returns the GIF state's buffers to their pools. For type
 * 0 every method casts the drawable, so it must really be a GifDrawableHolder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements Resource, Initializable {
    public final Drawable drawable;
    /**
     * 0 selects the GIF path in every method; any other value takes the generic path.
     */
    public final int type;

    @Override
    public void initialize() {
        int i = this.type;
        Drawable drawable = this.drawable;
        switch (i) {
            // Type 0 prepares only the stored first frame of the GIF for drawing.
            case 0:
                ((GifState) ((GifDrawableHolder) drawable).constantState.gifState).firstFrame.prepareToDraw();
                return;
            default:
                // Other types prepare a bitmap only when one can be reached; a drawable that is
                // neither kind is left alone.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof GifDrawableHolder) {
                    ((GifState) ((GifDrawableHolder) drawable).constantState.gifState).firstFrame.prepareToDraw();
                }
                return;
        }
    }

    private final void releaseUnused() {
    }

    public DrawableResource(Drawable drawable, int type) {
        this.type = type;
        // A null drawable fails here, before the field is set, so the other methods use it without
        // null checks.
        Preconditions2.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public Class getResourceClass() {
        switch (this.type) {
            case 0:
                return GifDrawableHolder.class;
            default:
                return this.drawable.getClass();
        }
    }

    @Override
    public Object get() {
        // A drawable with shared constant state is copied, so each caller gets its own instance
        // over the same state. Without constant state, the one wrapped drawable is returned.
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public int getSize() {
        int i = this.type;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                GifState gifState = (GifState) ((GifDrawableHolder) drawable).constantState.gifState;
                GifDecoder decoder = gifState.decoder;
                // Adds the raw data up to its limit, pixels.length bytes, four bytes per scratch
                // int, and the first frame's size. For example, limit 5000, 2000 pixels, 500
                // scratch ints and a 40000-byte frame give 49000.
                int intValue = decoder.rawData.limit() + decoder.pixels.length + (decoder.scratch.length * 4) + gifState.firstFrameSize;
                return intValue;
            default:
                // Uses four bytes per pixel of the intrinsic size, so a 100 by 50 drawable gives
                // 20000. A zero or negative product, such as from width 0, is floored at 1.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
        }
    }

    @Override
    public void recycle() {
        int i = this.type;
        switch (i) {
            case 0:
                GifDrawableHolder gifDrawableHolder = (GifDrawableHolder) this.drawable;
                gifDrawableHolder.stop();
                gifDrawableHolder.isRecycled = true;
                GifState gifState = (GifState) gifDrawableHolder.constantState.gifState;
                RequestManager requestManager = gifState.requestManager;
                gifState.callbacks.clear();
                Bitmap firstFrame = gifState.firstFrame;
                if (firstFrame != null) {
                    // The first frame goes back to the bitmap pool, and the field is nulled so
                    // this state no longer points at a pooled bitmap.
                    gifState.bitmapPool.put(firstFrame);
                    gifState.firstFrame = null;
                }
                gifState.isRunning = false;
                // Current, next and pending frame targets are each cleared through the request
                // manager and then dropped.
                DelayTarget currentTarget = gifState.current;
                if (currentTarget != null) {
                    requestManager.clear(currentTarget);
                    gifState.current = null;
                }
                DelayTarget nextTarget = gifState.next;
                if (nextTarget != null) {
                    requestManager.clear(nextTarget);
                    gifState.next = null;
                }
                DelayTarget pendingTarget = gifState.pendingTarget;
                if (pendingTarget != null) {
                    requestManager.clear(pendingTarget);
                    gifState.pendingTarget = null;
                }
                GifDecoder decoder = gifState.decoder;
                BitmapProvider bitmapProvider = decoder.bitmapProvider;
                decoder.header = null;
                // Pixels and scratch go back to the array pool only if the provider has one, and
                // their references stay set either way.
                byte[] pixels = decoder.pixels;
                if (pixels != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(pixels);
                    }
                }
                int[] scratch = decoder.scratch;
                if (scratch != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(scratch);
                    }
                }
                Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool) bitmapProvider.bitmapPool).put(previousImage);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.firstFrameTransparent = null;
                byte[] block = decoder.block;
                if (block != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(block);
                    }
                }
                gifState.isCleared = true;
                return;
            default:
                return;
        }
    }
}
