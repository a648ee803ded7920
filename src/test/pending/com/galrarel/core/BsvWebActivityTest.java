package com.galrarel.core;

import android.content.Intent;
import android.webkit.WebView;

import com.Galrarel.Map.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalWeatherServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The web screen opens the page its "WebURL" extra names.
@RunWith(RobolectricTestRunner.class)
public class BsvWebActivityTest {
    @Test
    public void opensThePageAsked() throws Exception {
        String url = LocalWeatherServer.start() + "faq.aspx";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BsvWebActivity.class).putExtra("WebURL", url);
        BsvWebActivity activity = Robolectric.buildActivity(BsvWebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
