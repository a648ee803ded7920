/*
 * Click listener that passes the screen and the clicked view to one of four static methods on a.
 * The mId given at construction picks the method: 0, 1 and 2 choose a.a, a.b and a.c, and any
 * other value chooses a.d.
 */
package unnamed;

import android.view.View;

import com.obvator.paylib.paylibnative.ui.screens.mobileb.a;

public final class MobileBClickListener implements View.OnClickListener {

    public final int mId;

    public final a mScreen;

    public MobileBClickListener(a screen, int i) {
        this.mId = i;
        this.mScreen = screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mId) {
            case 0:
                a.a(this.mScreen, view);
                return;
            case 1:
                a.b(this.mScreen, view);
                return;
            case 2:
                a.c(this.mScreen, view);
                return;
            default:
                a.d(this.mScreen, view);
                return;
        }
    }
}
