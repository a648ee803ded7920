/*
 * Static bridge over the platform FingerprintManager. The manager, crypto object and result are
 * passed as Object and cast on each call, so callers never name those types. CryptoWrapper and the
 * platform CryptoObject are converted both ways, and each direction tries the cipher first, then
 * the signature, then the mac.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public abstract class FingerprintHelper {

    public static boolean hasEnrolledFingerprints2(Object fm) {
        return ((FingerprintManager) fm).hasEnrolledFingerprints();
    }

    public static boolean isHardwareDetected2(Object fm) {
        return ((FingerprintManager) fm).isHardwareDetected();
    }

    /**
     * Passes flags 0 and a null Handler; results arrive through the given callback.
     */
    public static void authenticate2(Object fm, Object cryptoWrapper,
                                     CancellationSignal cancel, FingerprintAuthCallback callback) {
        ((FingerprintManager) fm).authenticate((FingerprintManager.CryptoObject) cryptoWrapper, cancel, 0, callback, null);
    }

    public static FingerprintManager.CryptoObject getCryptoObject2(Object result) {
        return ((FingerprintManager.AuthenticationResult) result).getCryptoObject();
    }

    /**
     * A null wrapper, or one holding none of the three, gives null; the casts throw
     * ClassCastException if a field holds some other type.
     */
    public static FingerprintManager.CryptoObject unwrapCryptoObject(CryptoWrapper wrapper) {
        if (wrapper == null) {
            return null;
        } else {
            Mac mac = (Mac) wrapper.mac;
            Signature signature = (Signature) wrapper.signature;
            Cipher cipher = (Cipher) wrapper.cipher;
            return cipher != null ? new FingerprintManager.CryptoObject(cipher) : (signature != null ? new FingerprintManager.CryptoObject(signature) : (mac != null ? new FingerprintManager.CryptoObject(mac) : null));
        }
    }

    /**
     * Null input, or an object with no cipher, signature or mac, gives null.
     */
    public static CryptoWrapper toCryptoWrapper(Object result) {
        FingerprintManager.CryptoObject cryptoObject = (FingerprintManager.CryptoObject) result;
        if (cryptoObject != null) {
            if (cryptoObject.getCipher() != null) {
                return new CryptoWrapper(cryptoObject.getCipher());
            }

            if (cryptoObject.getSignature() != null) {
                return new CryptoWrapper(cryptoObject.getSignature());
            }

            if (cryptoObject.getMac() != null) {
                return new CryptoWrapper(cryptoObject.getMac());
            }
        }

        return null;
    }

    /**
     * Gives null on devices without the fingerprint feature, so callers must check the result
     * before passing it to the helpers above.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.fingerprint") ? context.getSystemService(FingerprintManager.class) : null;
    }
}
