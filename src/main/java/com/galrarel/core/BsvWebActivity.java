/*
 * Shows a web page in a WebView inside the shared host activity, taking the address from the
 * WebURL intent extra. The intent is read in onCreate, onStart and onNewIntent to keep url
 * current. refresh loads url only when it differs from loadedUrl, so repeated refreshes do not
 * reload the page. createContent sets up the layout and then calls refresh for the first load.
 */
package com.galrarel.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Galrarel.Map.R;

import java.util.Objects;

import unnamed.HostActivity;
import unnamed.Insets2;
import unnamed.Logger4;
import unnamed.BlinkClickListener;

public class BsvWebActivity extends HostActivity {
    public static final int DEFAULT_VALUE = 0;
    public String url = null;
    public String loadedUrl;

    @Override
    public final boolean createContent() {
        super.createContent();
        try {
            setContentView(R.layout.bsv_activity_web);

            findViewById(R.id.menuClose).setOnClickListener(new BlinkClickListener(this, 0));
            findViewById(R.id.menuShare).setOnClickListener(new BlinkClickListener(this, 1));

            WebView webView = findViewById(R.id.web_view);
            WebSettings webSettings = webView.getSettings ();
            webSettings.setAllowFileAccess (true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());

            refresh();
        } catch (Throwable e) {
            Logger4.error(Logger4.tag(this,"BsvWebActivity"),"createContent", e);
        }
        // Returns true even when setup throws; the failure is only logged.
        return true;
    }

    @Override
    public final void onNewInsets(Insets2 insets) {
        setInsetsPadding(findViewById(R.id.constraintLayout));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Ads are turned off and url is filled before super.onCreate runs.
        mEnableAds = false;
        updateUrlFromIntent(getIntent());
        super.onCreate(savedInstanceState);
    }


    @Override
    public final String getBsvTag() {
        return Logger4.tag(this,"BsvWebActivity");
    }

    @Override
    public final void onStart() {
        super.onStart();
        updateUrlFromIntent(getIntent());
    }


    @Override
    public final void onNewIntent(Intent intent) {
        updateUrlFromIntent(intent);
        super.onNewIntent(intent);
    }

    public final void updateUrlFromIntent(Intent intent) {
        String s = (intent == null) ? null : intent.getStringExtra("WebURL");
        // An empty or missing extra leaves the previous url in place, so a later intent without a
        // URL keeps the current page.
        if (!TextUtils.isEmpty(s)) {
            url = s;
        }
    }

    @Override
    public final void refresh() {
        // loadedUrl records the last address loaded, so a new address is loaded once and an
        // unchanged one is skipped.
        if (!TextUtils.isEmpty(url) && !Objects.equals(url, loadedUrl)) {
            loadedUrl = url;
            ((WebView) findViewById(R.id.web_view)).loadUrl(url);
        }
        // The share button is hidden on every refresh.
        setVisibility(findViewById(R.id.menuShare), false);
        super.refresh();
    }

}
