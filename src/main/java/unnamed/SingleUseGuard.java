/*
 * Slot that admits one holder at a time. Starting succeeds only while the token is empty, and a
 * successful start fills the token. Finishing clears the token and returns an empty callback
 * array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleUseGuard extends SlotBase {
    public final AtomicReference lockToken = new AtomicReference(null);

    @Override
    public final boolean tryStart(SlotOwner request) {
        if (this.lockToken.get() != null) {
            return false;
        } else {
            this.lockToken.set(SlotStates.NONE);
            return true;
        }
    }

    @Override
    public final ResumeCallback[] finish(SlotOwner request) {
        this.lockToken.set(null);
        return FieldUtils.EMPTY;
    }
}
