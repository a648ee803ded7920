/*
 * Wraps a KeyEvent so that equality and hashing follow the wrapped event. toString renders as
 * "KeyEvent(nativeKeyEvent=...)". hashCode throws NullPointerException for a null event.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventWrapper {
    public final KeyEvent keyEvent;

    public KeyEventWrapper(KeyEvent keyEvent) {
        super();
        this.keyEvent = keyEvent;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof KeyEventWrapper && Equality.areEqual(keyEvent, ((KeyEventWrapper)object).keyEvent)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return keyEvent.hashCode();
    }

    @Override
    public String toString() {
        return "KeyEvent(nativeKeyEvent=" + keyEvent + ")";
    }
}
