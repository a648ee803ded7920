/*
 * Reacts to the floating action button being hidden. It moves the button horizontally to the
 * offset the bottom app bar computes for the stored fabPosition, then calls l on the button with a
 * new FabListener and true.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabListener extends CornerKeys {
    public final BottomAppBar bottomAppBar;
    public final int fabPosition;

    public BottomAppBarFabListener(BottomAppBar bottomAppBar, int fabPosition) {
        this.bottomAppBar = bottomAppBar;
        this.fabPosition = fabPosition;
    }

    @Override
    public final void onHidden(FloatingActionButton floatingActionButton) {
        int i = BottomAppBar.w0;
        floatingActionButton.setTranslationX(this.bottomAppBar.E(this.fabPosition));
        floatingActionButton.l(new FabListener(), true);
    }
}
