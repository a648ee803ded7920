/*
 * Wraps an IdentityCredential in a BiometricPrompt.CryptoObject and reads it back, so a credential
 * can pass through the biometric prompt API.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.security.identity.IdentityCredential;

public abstract class BiometricCryptoHelper {
    public static BiometricPrompt.CryptoObject toCryptoObject(IdentityCredential credential) {
        return new BiometricPrompt.CryptoObject(credential);
    }

    public static IdentityCredential fromCryptoObject(BiometricPrompt.CryptoObject cryptoObject) {
        return cryptoObject.getIdentityCredential();
    }
}
