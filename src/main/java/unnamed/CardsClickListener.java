/*
 * Sends clicks to one of two static methods on the owning screen object, chosen by the variant
 * fixed at construction: variant 0 calls a and any other variant calls b, each receiving the
 * screen and the clicked view.
 */
package unnamed;

import android.view.View;

public final class CardsClickListener implements View.OnClickListener {
    public final int variant;
    public final com.obvator.paylib.paylibnative.ui.screens.cards.b owner;

    public CardsClickListener(com.obvator.paylib.paylibnative.ui.screens.cards.b screen, int i) {
        this.variant = i;
        this.owner = screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        com.obvator.paylib.paylibnative.ui.screens.cards.b screen = this.owner;
        switch (i) {
            case 0:
                com.obvator.paylib.paylibnative.ui.screens.cards.b.a(screen, view);
                return;
            default:
                com.obvator.paylib.paylibnative.ui.screens.cards.b.b(screen, view);
                return;
        }
    }
}
