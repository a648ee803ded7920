/*
 * Receives system configuration-change and memory-pressure callbacks through ComponentCallbacks2
 * and also implements AppCallbacks. The mode field records which constructor built the instance: 1
 * for the no-argument one, 0 for the host one. Each override only reads mode into a local and
 * returns, and the private helpers have empty bodies.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class ConfigAwareCallbacks implements ComponentCallbacks2, AppCallbacks {

    // 1 when created without a host, 0 otherwise; no callback acts on it
    public final int mode;

    private void applyConfiguration(Configuration configuration) {
    }

    private void clearCaches() {
    }

    private void onMemoryLevel(int level) {
    }

    private void releaseResources() {
    }

    private void trimLevel(int level) {
    }

    private void updateConfiguration(Configuration configuration) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        int mode = this.mode;
    }

    @Override
    public final void onLowMemory() {
        int mode = this.mode;
    }

    /**
     * level is one of the ComponentCallbacks2 TRIM_MEMORY constants; it is not examined here.
     */
    @Override
    public final void onTrimMemory(int level) {
        int mode = this.mode;
    }

    public ConfigAwareCallbacks() {
        super();
        this.mode = 1;
    }

    public ConfigAwareCallbacks(AppCallbacksHost host) {
        this.mode = 0;
    }
}
