/*
 * Adapts platform biometric prompt callbacks to an AuthResultListener. Errors pass straight
 * through, and successes become an AuthResult holding the unwrapped crypto object and an
 * authentication type. Failed attempts are posted as an event to an owner reached through the
 * listener's reference.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.identity.IdentityCredential;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AuthResultListener resultHandler;

    public BiometricAuthCallback(AuthResultListener resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        resultHandler.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationHelp(int error, CharSequence helpString) {
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Only the first non-null primitive is kept, checked in the order cipher, signature, MAC,
        // then identity credential on API 30 and up. With none of these, or with a null result,
        // the AuthResult carries a null crypto object.
        AirQualityList cryptoObject = null;
        if (result != null) {
            BiometricPrompt.CryptoObject cryptoObj = result.getCryptoObject();
            if (cryptoObj != null) {
                Cipher cipher = CryptoObjectAccessor.getCipher(cryptoObj);
                if (cipher != null) {
                    cryptoObject = new AirQualityList(cipher);
                } else {
                    Signature signature = CryptoObjectAccessor.getSignature(cryptoObj);
                    if (signature != null) {
                        cryptoObject = new AirQualityList(signature);
                    } else {
                        Mac mac = CryptoObjectAccessor.getMac(cryptoObj);
                        if (mac != null) {
                            cryptoObject = new AirQualityList(mac);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            IdentityCredential identityCredential = CryptoObjectAccessor30.getIdentityCredential(cryptoObj);
                            if (identityCredential != null) {
                                // The no-argument AirQualityList has each other slot set to null,
                                // so only the identity credential is present.
                                cryptoObject = new AirQualityList();
                                cryptoObject.cipher = null;
                                cryptoObject.signature = null;
                                cryptoObject.mac = null;
                                cryptoObject.identityCredential = identityCredential;
                            }
                        }
                    }
                }
            }
        }

        // On API 30 and up the type comes from the result, or -1 if the result is null; on API 29
        // it is -1; below 29 it is always 2. A device on API 28 therefore reports 2.
        resultHandler.onSuccess(new AuthResult(cryptoObject, Build.VERSION.SDK_INT >= 30 ? result != null ? AuthResultAccessor30.getAuthenticationType(result) : -1 : Build.VERSION.SDK_INT == 29 ? -1 : 2));
    }

    @Override
    public void onAuthenticationFailed() {
        // The listener must be an AuthResultRelay or this cast throws ClassCastException; an owner
        // that is gone or not active gets no event.
        Reference ownerRef = ((AuthResultRelay) resultHandler).ownerRef;
        if (ownerRef.get() != null && ((ClickCallbackOwner) ownerRef.get()).active) {
            ClickCallbackOwner owner = (ClickCallbackOwner) ownerRef.get();

            // failureEvent is created on the first failure and reused, and each failure posts TRUE
            // to it.
            if (owner.failureEvent == null) {
                owner.failureEvent = new ObservableValue();
            }
            ClickCallbackOwner.postValue(owner.failureEvent, Boolean.TRUE);
        }

    }

}
