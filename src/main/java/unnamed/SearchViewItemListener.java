package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

// The default branch of CacheSizeSpinnerListener, moved here verbatim: an appcompat SearchView's
// suggestion selection, which nothing in this app creates and whose class is not in the build.
public final class SearchViewItemListener implements AdapterView.OnItemSelectedListener {
    public final KeyEvent.Callback host;

    public SearchViewItemListener(KeyEvent.Callback host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        ((SearchView) host).o(position);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
