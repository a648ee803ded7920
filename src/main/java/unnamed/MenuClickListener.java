/*
 * Routes clicks from many unrelated views through one listener class. The type code chosen at
 * construction picks a branch in onClick, and that branch casts firstArg and secondArg to the pair
 * of types it expects. Most branches forward a prebuilt action object to a view holder's onAction.
 * Some call a static handler with both arguments and the clicked view, and a few show ads, start
 * activities or start purchase flows. Creator and branch must agree on argument types, because a
 * mismatched pair fails with a ClassCastException only when the view is clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;


import java.util.ArrayList;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Branch selector; this app creates only 2, the options dialog's privacy row (the other branches
     * are in MenuClickListenerUncalled).
     */
    public final int type;
    /**
     * Its meaning depends on type: usually the holder, dialog, banner or options object that owns
     * the click.
     */
    public final Object firstArg;
    /**
     * Its meaning depends on type: usually the action, id list, activity or callback that goes
     * with firstArg.
     */
    public final Object secondArg;

    public MenuClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 2:
                WeatherMapOptions options = (WeatherMapOptions) this.firstArg;
                Activity activity2 = (Activity) this.secondArg;
                // Usage is tracked on every click, before choosing between showing the banner and
                // launching the activity.
                Logger3.logWithSource(options, "privaceSettings");
                BannerAd optionsBanner = options.adProvider;
                // The banner is shown only when it exists and privacySettingsRequired is set; otherwise
                // control falls through to launching the consent activity.
                if (optionsBanner != null && options.privacySettingsRequired) {
                    optionsBanner.showAd(GalrarelActivity.getStaticThisOrMap());
                } else {
                    // The current activity is read before the launch so that it can be finished
                    // once the new activity starts; on a failed start nothing is dismissed or
                    // finished.
                    Activity currentActivity = GalrarelActivity.getStaticThisOrMap();
                    AppContext.init(activity2, false);
                    if (HostActivity.startActivity(activity2, PreferencesStorage.consentActivityClass)) {
                        options.dismiss();
                        if (currentActivity != null) {
                            currentActivity.finish();
                        }
                    }
                }
                return;
        }
    }
}
