/*
 * Wraps a platform WindowInsetsController, built from either a Window or an existing controller,
 * and answers light status bar queries from its appearance flags.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerApi30 extends BaseWindowInsetsController {

    public WindowInsetsControllerApi30(Window window, SdkAuthClient sdkAuthClient) {
        super(window, sdkAuthClient);
    }

    public WindowInsetsControllerApi30(WindowInsetsController windowInsetsController, SdkAuthClient sdkAuthClient) {
        super(windowInsetsController, sdkAuthClient);
    }

    @Override
    public final void updateSystemBars() {
        SystemBarsHelper.update(this.insetsController);
    }

    @Override
    public final boolean isLightStatusBars() {
        // Bit 8 is WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, which requests dark icons
        // on the status bar.
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }

}
