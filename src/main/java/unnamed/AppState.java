package unnamed;

import android.content.Context;

// The application's run state: whether the splash screen is showing.
public final class AppState {
    public static Context context;

    public boolean splash;
}
