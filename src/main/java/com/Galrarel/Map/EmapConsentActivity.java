/*
 * Configures the shared consent screen for this app: each instance hides the toolbar, back button
 * and the ads, analytics and language options, and finishes once consent is given.
 */
package com.Galrarel.Map;

import unnamed.ConsentActivityBase;

public class EmapConsentActivity extends ConsentActivityBase {
    @Override
    public final String getBsvTag() {
        return "EmapConsentActivity";
    }

    {
        showToolbar = false;
        finishOnConsent = true;
        showAdsOption = false;
        showAnalyticsOption = false;
        showLanguageOption = false;
        showBackButton = false;
    }
}
