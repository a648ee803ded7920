package unnamed;

import android.view.View;

// The row last tapped in a Bsv list and when: the search dialog's timer clears its tint after a second.
public final class BsvHighlight {
    public static View highlightedView;
    public static long highlightTime;
}
