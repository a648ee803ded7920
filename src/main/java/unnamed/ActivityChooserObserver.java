/*
 * Observer that reacts to data-set change events, with the index given at construction picking the
 * behaviour; index 0 passes both events on to view.b.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ActivityChooserView;

public final class ActivityChooserObserver extends DataSetObserver {
    public final int index;
    public final ActivityChooserView view;

    public ActivityChooserObserver(ActivityChooserView view, int index) {
        super();
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onChanged() {
        // Both branches run the base handler first, but only index 0 goes on to call
        // notifyDataSetChanged on view.b.
        switch (index) {
            case 0: {
                super.onChanged();
                view.b.notifyDataSetChanged();
                return;
            }
            default: {
                super.onChanged();
                view.b.getClass();
                throw null;
            }
        }
    }

    @Override
    public void onInvalidated() {
        // Any index other than 0 stops after the base DataSetObserver call, so an invalidation
        // reaches view.b only for index 0.
        switch (index) {
            case 0: {
                super.onInvalidated();
                view.b.notifyDataSetInvalidated();
                return;
            }
            default: {
                super.onInvalidated();
                return;
            }
        }
    }
}
