/*
 * Refreshes an AccessibilityHolder's list of enabled accessibility services each time the system
 * accessibility state changes.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateListener2 implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AccessibilityHolder owner;

    public AccessibilityStateListener2(AccessibilityHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        final AccessibilityHolder holder = this.owner;
        // When enabled, -1 sets every feedback-type bit, so services of all kinds are listed; when
        // disabled, the shared empty value is stored.
        holder.enabledServices$delegate = enabled ? holder.manager.getEnabledAccessibilityServiceList(-1) : EmptyLayoutInfo.empty;
    }
}
