/*
 * Supplies a value chosen by the kind fixed at construction. Kind 0 builds a frame processor by
 * reflection, kind 1 returns a random token as text, and any other kind returns a new
 * DefaultComponent. Each get call creates a new value.
 */
package unnamed;

import android.util.Base64;

public final class ProviderFactory implements ValueSupplier {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    public final Object get() {
        switch (this.kind) {
            case 0:
                FrameProcessor frameProcessor = null;
                try {
                    // If the class is absent or any reflective step throws, the error is reported
                    // and null is returned.
                    Class<?> clazz = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    Object objNewInstance = clazz.getConstructor(null).newInstance(null);
                    Object objInvoke = clazz.getMethod("build", null).invoke(objNewInstance, null);
                    frameProcessor = (FrameProcessor) objInvoke;
                    return frameProcessor;
                } catch (Exception e) {
                    FactoryDispatcher.reportError(e);
                    return frameProcessor;
                }
            case 1:
                // 12 random bytes encode to exactly 16 Base64 characters, with no padding because
                // 12 is a multiple of 3.
                byte[] bArr = new byte[12];
                SecureRandomHolder.INSTANCE.nextBytes(bArr);
                // URL-safe alphabet, no line wrapping
                return Base64.encodeToString(bArr, 10);
            default:
                return new DefaultComponent();
        }
    }
}
