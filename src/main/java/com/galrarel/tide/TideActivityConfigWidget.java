/*
 * Widget variant of the tide settings screen, with isWidget fixed to true. A static
 * currentInstance tracks the open instance, and onCreate closes any earlier, different instance.
 * If a consent screen is started, the new instance finishes instead of registering itself.
 * onDestroy clears the static only when it still points to this instance.
 */
package com.galrarel.tide;

import android.os.Bundle;

import unnamed.HostActivity;
import unnamed.Logger4;

public class TideActivityConfigWidget  extends TideActivityConfig {
    @Override
    public final boolean isWidget() {
        return true;
    }

    @Override
    public String getBsvTag() {
        return "TideActivityConfigWidget";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        HostActivity prev = currentInstance;
        // Cleared before creation starts, so a failed or consent-interrupted creation leaves no
        // reference to the earlier instance.
        currentInstance = null;                
        try {
            if (prev != null) {                     
                if (prev != this) {
                    prev.close();
                }
            }
            super.onCreate(savedInstanceState);
            if (HostActivity.startActivityConsentIfNeeded(this)) {
                this.finish();
            } else {
                currentInstance = this;
            }
        } catch (Throwable e) {
            Logger4.error("TideActivityConfigWidget", "onCreate", e);
        }
    }

    @Override
    public final void onDestroy() {
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }

    public static TideActivityConfigWidget currentInstance = null;
}
