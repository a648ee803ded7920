/*
 * Runs the wrapped bitmap transformation on the current frame bitmap kept in the holder's shared
 * state, then stores the result and the transformation back on that state. The resource passed in
 * is returned as it is; only its state changes. Cache key, equality and hash code all defer to the
 * wrapped transformation, so two wrappers around equal transformations count as the same.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public final class BitmapTransformationWrapper implements Transformation {
    public final Transformation wrapped;

    public BitmapTransformationWrapper(Transformation wrapped) {
        ArgumentValidator.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public final Resource transform(Context context, Resource resource, int i, int i2) {
        GifDrawableHolder gifDrawableHolder = (GifDrawableHolder) resource.get();
        BitmapPool bitmapPool = Glide.get(context).bitmapPool;
        // The frame is read from the same shared state object that receives the transformed bitmap
        // below, so the input and the output live in one place.
        Bitmap bitmap = ((GifState) gifDrawableHolder.state.state).frame;
        BitmapResourceAdapter bitmapResourceAdapter = new BitmapResourceAdapter(bitmapPool, bitmap);
        Resource transform = this.wrapped.transform(context, bitmapResourceAdapter, i, i2);
        // The adapter around the original frame is recycled only when the wrapped transformation
        // returned a different resource. If the adapter itself came back, recycling it would
        // release the bitmap that is read on the next line.
        if (bitmapResourceAdapter != transform) {
            bitmapResourceAdapter.recycle();
        }
        Bitmap bitmap2 = (Bitmap) transform.get();
        GifState gifState = (GifState) gifDrawableHolder.state.state;
        // The wrapped transformation is stored together with its output bitmap, so the state keeps
        // both the result and the transformation that made it.
        gifState.setFrameTransformation(this.wrapped, bitmap2);
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapTransformationWrapper) {
            return this.wrapped.equals(((BitmapTransformationWrapper) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
