package unnamed;

import android.content.DialogInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

// The biometric-prompt cases moved out of DialogClickListener (mode 4 and 10): they belong to the
// fingerprint dialog of the androidx biometric code, which is not in the build.
public final class BiometricDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public BiometricDialogClickListener(ClickCallbackOwner owner) {
        this.mode = 4;
        this.target = new WeakReference<>(owner);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 4:
                Reference reference = (WeakReference) obj;
                if (reference.get() != null) {
                    ((ClickCallbackOwner) reference.get()).onDialogResult(true);
                }
                return ;
            case 10:
                ((FingerprintFragment) obj).callback.onDialogResult(true);
                return ;
        }
    }
}
