/*
 * Wraps one image resource, an animated drawable, a byte array, a file or a bitmap, tagged by type
 * 0, 1, 2 or any other value. get returns the held object, c its class, h a size estimate, and
 * release acts only on the animated drawable. The byte[] and File constructors fix types 1 and 2,
 * while the general constructor takes the type as given, so a mismatched object fails with
 * ClassCastException in the casts below.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceWrapper implements Resource {
    public final int type;
    public final Object data;

    public ResourceWrapper(byte[] bArr) {
        this.type = 1;
        Preconditions2.j(bArr, "Argument must not be null");
        this.data = bArr;
    }

    public ResourceWrapper(File file) {
        this.type = 2;
        Preconditions2.j(file, "Argument must not be null");
        this.data = file;
    }

    private void cleanupResources() {
    }

    private void clearResources() {
    }

    private void resetState() {
    }

    public final void release() {
        switch (this.type) {
            // Stopping the drawable and clearing its animation callbacks is the only release work;
            // other types return at once.
            case 0:
                ((AnimatedImageDrawable) this.data).stop();
                ((AnimatedImageDrawable) this.data).clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }

    public final Class c() {
        switch (this.type) {
            case 0:
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                // The file's runtime class is returned, which can be a subclass of File.
                return ((File) this.data).getClass();
            default:
                return Bitmap.class;
        }
    }

    public final Object get() {
        switch (this.type) {
            case 0:
                return (AnimatedImageDrawable) this.data;
            case 1:
                return (byte[]) this.data;
            case 2:
                return (File) this.data;
            default:
                return (Bitmap) this.data;
        }
    }

    public final int h() {
        switch (this.type) {
            case 0:
                int intrinsicWidth = ((AnimatedImageDrawable) this.data).getIntrinsicWidth();
                int area = ((AnimatedImageDrawable) this.data).getIntrinsicHeight() * intrinsicWidth;
                // Example: a 100 x 50 animation counts 5,000 pixels, multiplied by OutputCodec.F's
                // value for ARGB_8888 and then by 2.
                return OutputCodec.F(Bitmap.Config.ARGB_8888) * area * 2;
            case 1:
                return ((byte[]) this.data).length;
            case 2:
                // Files count as size 1 regardless of their length on disk.
                return 1;
            default:
                // Bitmap size comes from OutputCodec.E.
                return OutputCodec.E((Bitmap) this.data);
        }
    }

    public ResourceWrapper(Object obj, int i) {
        this.type = i;
        this.data = obj;
    }
}
