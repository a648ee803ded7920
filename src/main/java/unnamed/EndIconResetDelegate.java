/*
 * Icon delegate whose tearDown, for kind 0 only, strips long-click handling from the layout's end
 * icon.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconResetDelegate extends IconDelegateBase {

    public final int kind;

    public EndIconResetDelegate(EndIconLayout textInputLayout, int kind) {
        super(textInputLayout);
        this.kind = kind;
    }

    @Override
    public void tearDown() {
        switch(kind) {
            case 0:
                EndIconLayout iconLayout = this.layout;
                // The layout's stored listener is cleared along with the view's own listener, and
                // applyLongClickListener then runs on the icon with null. Other kinds do nothing
                // on teardown.
                iconLayout.iconLongClickListener = null;
                CheckableImageButton iconView = iconLayout.endIconView;
                iconView.setOnLongClickListener(null);
                Assertions2.applyLongClickListener(iconView, null);
                break;
        }
    }
}
