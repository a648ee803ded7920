package unnamed;

import android.view.View;

import com.yandex.div.internal.widget.tabs.TabView;

// The default branch of MenuClickListener2, moved here verbatim: a DivKit tab click, which nothing in
// this app creates and whose DivKit view is not in the build.
public final class TabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        TabView.e(view);
    }
}
