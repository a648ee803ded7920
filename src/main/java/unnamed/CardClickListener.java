/*
 * Click listener that passes its card and the clicked view to one of three static methods of the
 * card's class, chosen by the action code given at construction.
 */
package unnamed;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {

    public final int action;
    public final com.obvator.paylib.paylibnative.ui.widgets.card.c card;

    public CardClickListener(com.obvator.paylib.paylibnative.ui.widgets.card.c card, int action) {
        this.action = action;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 and 1 each have their own target, and any other value goes to the third
        // method.
        switch (this.action) {
            case 0: {
                com.obvator.paylib.paylibnative.ui.widgets.card.c.a(card, view);
                break;
            }

            case 1: {
                com.obvator.paylib.paylibnative.ui.widgets.card.c.b(card, view);
                break;
            }

            default : {
                com.obvator.paylib.paylibnative.ui.widgets.card.c.c(card, view);
                break;
            }
        }
    }

}
