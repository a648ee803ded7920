/*
 * Checks how BsvSearchDialog puts its last search in front of its recent list. With lastSearch
 * set, the size grows by one. Row 0 has no key and shows the search text as its subtitle. Row n
 * shows recent item n - 1, so 3 rows cover two keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BsvSearchDialogTest {
    // a recent list of two keys; the dialog shows its last search as an extra first row
    static final class TwoItems implements BsvRecentList {
        public int getSize() { return 2; }
        public String getKey(int index) { return "k" + index; }
        public Object getItem(int index) { return "i" + index; }
        public String getSubtitle(Context context, int index, int subtitleType, String defaultValue) { return "t" + index; }
    }

    @Test
    public void lastSearchIsTheFirstRowAndShiftsTheRecentList() {
        BsvSearchDialog dialog = new BsvSearchDialog();
        dialog.recentList = new TwoItems();
        dialog.lastSearch = "Paris";
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(3, dialog.getSize());
        // The extra first row is not a recent item, so it has no key.
        assertNull(dialog.getKey(0));
        assertEquals("Paris", dialog.getSubtitle(context, 0, 0, "d"));
        assertEquals("k0", dialog.getKey(1));
        // Row 2 maps to recent index 1, whose subtitle is "t1".
        assertEquals("t1", dialog.getSubtitle(context, 2, 0, "d"));
        // -1 passes through unchanged, not shifted.
        assertEquals(-1, dialog.getPositionForRecentList(-1));
    }
}
