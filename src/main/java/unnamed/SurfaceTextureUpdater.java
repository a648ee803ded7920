/*
 * Frame listener for a SurfaceTexture that hands each new frame to a Handler, whose thread then
 * latches it with updateTexImage. onFrameAvailable posts this Runnable, and run acts on whatever
 * surfaceTexture is set when it executes.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class SurfaceTextureUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {

    public static final int[] EGL_CONFIG_ATTRIBS = new int[]{12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4, 12344};

    public final Handler handler;
    public final int[] textureNames;

    public EGLContext eglContext;
    public EGLDisplay eglDisplay;
    public EGLSurface eglSurface;
    public SurfaceTexture surfaceTexture;

    public SurfaceTextureUpdater(Handler handler) {
        this.handler = handler;
        // Holds exactly one texture name.
        this.textureNames = new int[1];
    }

    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        handler.post(this);
    }

    public void run() {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // Does nothing until a texture is assigned; a RuntimeException from updateTexImage is
        // caught so it never escapes onto the handler's thread.
        if (surfaceTexture != null) {
            try {
                surfaceTexture.updateTexImage();
            } catch (RuntimeException unused) {
            }
        }
    }
}
