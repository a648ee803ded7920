/*
 * Behaves as one of two functions, chosen by the index fixed at construction. Index 0 forwards an
 * accessibility event for the owner's view through that view's parent. Any other index starts
 * observing snapshot reads for a scroll scope, but only while that scope is still present in its
 * own allScopes list.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventFunction extends BaseLambda implements UnaryFunction {
    public final int index;
    public final ComposeAccessibilityDelegate owner;

    public AccessibilityEventFunction(ComposeAccessibilityDelegate owner, int index) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object argument) {
        int index = this.index;
        ComposeAccessibilityDelegate instance = this.owner;
        // Index 0 expects an AccessibilityEvent argument and every other index expects a
        // ScrollScope, so a mismatched argument fails the cast.
        switch (index) {
            case 0: {
                AccessibilityEvent accessibility = (AccessibilityEvent) argument;
                View view = instance.view;
                return view.getParent().requestSendAccessibilityEvent(view, accessibility);
            }
            default: {
                ScrollScope scope = (ScrollScope) argument;
                if (scope.allScopes.contains(scope)) {
                    instance.view.getSnapshotObserver()
                            .observeReads(scope, instance.sendScrollEvent, new SwitchingSupplier(0, scope, instance));
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
