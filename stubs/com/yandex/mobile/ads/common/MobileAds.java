// Stand-in for Yandex Mobile Ads MobileAds: initialization completes at once; consent is only kept.
package com.yandex.mobile.ads.common;

import android.content.Context;

public class MobileAds {
    private static boolean userConsent;

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
