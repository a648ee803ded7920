package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

// Hides the system navigation bar when the "NavigationBar" setting is off.
public final class NavigationBar {
    public static NavigationBar current;

    public boolean hidden;

    public void apply(Context context, Window window) {
        hidden = !PreferencesStorage.getInstance(context).getBoolean("NavigationBar", true);
        current = this;
        if (window != null)
            applyToDecorView(window.getDecorView());
    }

    public void onEvent(String event) {
        Logger4.debug("BsvNavigationBar", event + " hidden=" + hidden);
    }

    // a touch on the map: when it ends, a hidden bar that the touch brought back is hidden again
    public void onClicked(float x, float y, Context context, int top, int bottom, int action) {
        if (hidden && action == MotionEvent.ACTION_UP && context instanceof Activity)
            applyToDecorView(((Activity) context).getWindow().getDecorView());
    }

    public void applyToDecorView(View decorView) {
        if (decorView != null && hidden)
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
