package unnamed;

import android.view.View;

// A set of views inflated from one layout.
public interface ViewBinding {
    View getRoot();
}
