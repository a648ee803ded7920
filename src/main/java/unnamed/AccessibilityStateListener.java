/*
 * Reacts to touch-exploration changes in one of two ways, chosen by the kind given at
 * construction. Kind 0 re-reads the enabled service list cached on an AccessibilityHolder. Any
 * other kind changes the accessibility importance of a TextFieldHolder's view. Each branch casts
 * the target without a check, so the target's type must match the kind.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class AccessibilityStateListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final Object target;

    public AccessibilityStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                AccessibilityHolder holder = (AccessibilityHolder) target;
                AccessibilityManager manager = holder.manager;
                // The -1 mask asks for services of every feedback type. The enabled flag is not
                // used here; the list is simply fetched again.
                holder.enabledServices = manager.getEnabledAccessibilityServiceList(-1);
                return;
            default:
                TextFieldHolder fieldHolder = (TextFieldHolder) target;
                TextView textView = fieldHolder.textView;
                // Only a text view whose input type is 0 (no editable input) is handled, so a null
                // or editable field leaves the view untouched.
                if (textView != null && textView.getInputType() == 0) {
                    View view = fieldHolder.view;
                    byte importance;
                    // 2 is the platform's "no" and 1 its "yes", so the view leaves the
                    // accessibility tree only while touch exploration is on.
                    if (enabled) {
                        importance = 2;
                    } else {
                        importance = 1;
                    }
                    view.setImportantForAccessibility(importance);
                }
                return;
        }
    }
}
