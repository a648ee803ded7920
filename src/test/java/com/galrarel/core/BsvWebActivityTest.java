/*
 * Drives the map screen through Options, About and the privacy link, then builds the started web
 * screen from that same intent. The intent's target and URL extra, and the URL its web view last
 * loaded, must all equal AgreementUtils' privacy-policy URL for this activity.
 */
package com.galrarel.core;

import android.content.Intent;
import android.webkit.WebView;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LocalWeatherServer;
import unnamed.AgreementUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The about dialog's privacy link opens the web screen, which loads the page its "WebURL" extra names.
@RunWith(RobolectricTestRunner.class)
public class BsvWebActivityTest {
    @Test
    public void privacyLinkOpensTheWebScreen() throws Exception {
        LocalWeatherServer.start();
        USARadarActivity activity = Robolectric.buildActivity(USARadarActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.Options);
        // Each click looks up the newest dialog again, so the next lookup finds the dialog that
        // the About click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.About).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IDPrivacy).performClick();
        // This returns the intent without launching it, so the test builds the web screen from it
        // below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BsvWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AgreementUtils.privacyPolicyUrl(activity), intent.getStringExtra("WebURL"));
        BsvWebActivity web = Robolectric.buildActivity(BsvWebActivity.class, intent).setup().get();
        // The web view's last loaded URL is compared with the same helper, so the test follows
        // whatever URL that helper returns.
        assertEquals(AgreementUtils.privacyPolicyUrl(activity), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
