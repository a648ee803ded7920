package unnamed;

import android.view.View;

// A long press on the about dialog's report line sends the diagnostic report.
public final class ReportLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        if (AppContext.instance != null)
            AppContext.instance.sendReport(GalrarelActivity.getStaticThis(), "about");
        return true;
    }
}
