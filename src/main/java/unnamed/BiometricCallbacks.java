/*
 * Wraps a text callback in the authentication callback type that biometric prompts report their
 * results to.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricCallbacks {
    public static BiometricPrompt.AuthenticationCallback createAuthenticationCallback(TextCallback callback) {
        return new BiometricAuthCallback(callback);
    }
}
