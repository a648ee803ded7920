package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galrarel.tide.TideGraphView;

// A context click (mouse) on the tide graph brings it back to now
public final class TideContextClickListener implements GestureDetector.OnContextClickListener {
    public final TideGraphView view;

    public TideContextClickListener(TideGraphView view) {
        this.view = view;
    }

    @Override
    public final boolean onContextClick(MotionEvent e) {
        view.nowSelected = true;
        return view.setCurrentDate(view.getContext(), TideDate.now(TimeConstants.getDefault()));
    }
}
