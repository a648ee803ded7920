package unnamed;

import android.text.TextUtils;

// The parts of this callback holder the app calls: a search list's clicks (onItemClick: 4 the search
// dialog itself, other ids a BsvSearchResultCallback owned by it) and a dialog's refresh timer (execute, 2).
public final class BsvItemCallback implements TimerListener2, BsvOnClickListener {
    public final int id;
    public final Object target;

    public BsvItemCallback(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public boolean onItemClick(int i, String str, String str2, Object obj) {
        // Id 4 expects the target to be a BsvSearchDialog itself. Every other id expects a BsvSearchResultCallback
        // whose owner is a BsvSearchDialog.
        switch (this.id) {
            case 4:
                // An empty str with a non-empty str2 fills the filter field instead of handling a
                // click. For example, ("", "abc") sets the text to "abc" and returns true. If
                // editFilter is null, the same input falls through to processOnClick.
                if (TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && ((BsvSearchDialog) this.target).editFilter != null) {
                    ((BsvSearchDialog) this.target).editFilter.setText(str2);
                } else {
                    // When str2 is empty, nothing is processed and the method still returns true.
                    if (!TextUtils.isEmpty(str2)) {
                        return ((BsvSearchDialog) this.target).processOnClick(i, str, str2, obj);
                    }
                }
                return true;
            default:
                return ((BsvSearchDialog) ((BsvSearchResultCallback) this.target).dialog).processOnClick(i, str, str2, obj);
        }
    }

    @Override
    public void execute() {
        BaseDialog baseDialog = (BaseDialog) this.target;
        try {
            // Failures are logged under the dialog's own tag rather than propagated, so one failed
            // refresh does not escape the timer callback.
            baseDialog.refreshBilling();
        } catch (Throwable th) {
            Logger4.error(baseDialog.getLogTag(), "onBsvTimer", th);
        }
    }
}
