/*
 * Builds the About dialog: the constructor fills translated labels, the version and report rows,
 * and attaches a listener to each row, logging and swallowing any failure so the dialog still
 * opens. populateVersionInfo and setTextAndVisibility both work on the settings captured first in
 * the constructor. openUrl and isWeatherClockInstalled are static helpers that need no instance.
 * Between onStart and onStop a daemon Timer runs AboutRefreshTask every second, and onStart also
 * sets an activation status when a discount flag is set and a companion package is installed.
 */
package unnamed;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Galrarel.Map.MapApplication;
import com.Galrarel.Map.R;

import java.util.Timer;

public final class AboutDialog extends Dialog {
    public static final int ZERO = 0;
    /**
     * Read by populateVersionInfo and onStart; it stays null until the constructor's first step
     * assigns it.
     */
    public MapWidgetSettings settings = null;
    /**
     * Non-null only between onStart and onStop; onStart checks it so that a second start does not
     * schedule a second timer.
     */
    public Timer updateTimer = null;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * dialog.
     */
    public Handler handler = null;
    /**
     * Taken from the application's ads, or null when the application context is not a
     * MapApplication; it decides whether the privacy-settings row is shown.
     */
    public BannerAd privacyConsent;

    public AboutDialog(GalrarelActivity context) {
        super(context);
        // All setup runs in one try, so an exception leaves the remaining views unset and without
        // listeners, and the throwable is only logged.
        try {
            this.settings = MapWidgetSettings.getInstance(context);
            setTitle(context.Translate(R.string.id_About_0_105_32784));
            setContentView(R.layout.about);
            this.handler = new Handler();
            // AppContext.instance is used only when it is a MapApplication; in any other case
            // bannerAd stays null.
            AppContext legacyContext = AppContext.instance;
            BannerAd bannerAd = null;
            MapApplication application = (legacyContext instanceof MapApplication) ? (MapApplication) legacyContext : null;
            if (application != null) {
                bannerAd = application.ads;
            }
            this.privacyConsent = bannerAd;
            // Each "99" in the translated text is replaced by the version name; replaceAll reads
            // "99" as a pattern, which matches the two digits literally.
            setTextAndVisibility(context.Translate(R.string.id_NewVersion).replaceAll("99", AppInfo.getVersionName(context)), R.id.IDWhatNews, true);
            ((TextView) findViewById(R.id.IDTextOptionsClose)).setText(MapWidgetSettings.resources.getString(R.string.id_Ok_0_0_108));
            ((TextView) findViewById(R.id.IDForum)).setText(MapWidgetSettings.resources.getString(R.string.id_Forum));
            ((TextView) findViewById(R.id.IDFAQ)).setText(MapWidgetSettings.resources.getString(R.string.id_FAQ));
            ((TextView) findViewById(R.id.IDPrivacy)).setText(MapWidgetSettings.resources.getString(R.string.id_Privacy));
            ((TextView) findViewById(R.id.IDTerm)).setText(MapWidgetSettings.resources.getString(R.string.id_Terms_Of_Use));
            setTextAndVisibility(MapWidgetSettings.resources.getString(R.string.id_widgetsAd), R.id.IDWidgets, true);
            // Version and report rows are filled after the static labels and before any listener
            // is attached.
            populateVersionInfo();
            ((TextView) findViewById(R.id.IDTextOptionsClose)).setOnClickListener(new ActionClickListener(ZERO));
            // The privacy row is optional in the layout, so it is looked up first; when present it
            // is visible only if privacyConsent is non-null and isVisibleOnScreen returns true.
            if (findViewById(R.id.privaceSettings) != null) {
                View findViewById = findViewById(R.id.privaceSettings);
                BannerAd bannerAd2 = this.privacyConsent;
                findViewById.setVisibility((bannerAd2 == null || !bannerAd2.isVisibleOnScreen()) ? 8 : ZERO);
                findViewById(R.id.privaceSettings).setOnClickListener(new ClickHandler(this, 1));
            }
            ((TextView) findViewById(R.id.IDWhatNews)).setOnClickListener(new ActionClickListener(1));
            ((TextView) findViewById(R.id.IDWidgets)).setOnClickListener(new ActionClickListener(2));
            ((TextView) findViewById(R.id.IDPrivacy)).setOnClickListener(new ActionClickListener(3));
            ((TextView) findViewById(R.id.IDTerm)).setOnClickListener(new ActionClickListener(4));
            ((TextView) findViewById(R.id.IDReportError)).setOnClickListener(new MenuClickListener2(0));
            ((TextView) findViewById(R.id.IDReportError)).setOnLongClickListener(new ReportLongClickListener());
            ((TextView) findViewById(R.id.IDReportReview)).setOnClickListener(new ClickDispatcher(this, 1));
            ((TextView) findViewById(R.id.IDFAQ)).setOnClickListener(new ActionClickListener(this, 5));
            ((TextView) findViewById(R.id.IDForum)).setOnClickListener(new ActionClickListener2(this));
        } catch (Throwable th) {
            Logger3.d("AboutDialog", th);
        }
    }

    /**
     * Returns true only when the package manager resolves the named activity inside packageName.
     * An unknown package or component makes getActivityInfo throw NameNotFoundException, which is
     * logged and becomes false; a null package manager also gives false.
     */
    public static boolean isWeatherClockInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null || packageManager.getActivityInfo(new ComponentName(packageName, "com.Galrarel.WeatherClock.GalrarelWeatherClockActivity"), 128) == null) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            Logger3.d("isActivityExist", th);
            return false;
        }
    }

    /**
     * Opens url in a VIEW intent from the current activity and does nothing when there is none.
     * With addParameters and available settings it appends lang, sh, ap and the activation status
     * as as, giving url?lang=…&sh=…&ap=…&as=…. Any failure, such as no app handling the intent, is
     * logged and shown in a short toast.
     */
    public static void openUrl(String url, boolean addParameters) {
        try {
            GalrarelActivity activity = GalrarelActivity.getStaticThis();
            if (activity != null) {
                MapWidgetSettings settings2 = activity.getGalrarelWeatherCityList();
                if (addParameters && settings2 != null) {
                    url = url + "?lang=" + MapWidgetSettings.getLanguage() + "&sh=" + ServerUtil.getShParameter() + "&ap=" + MapWidgetSettings.getAppId() + "&as=" + settings2.activationStatus;
                }
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
        } catch (Throwable th) {
            Logger3.d("startURL", th);
            Context staticThis = GalrarelActivity.getStaticThis();
            if (staticThis != null) {
                Toast.makeText(staticThis, "Error: " + th.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets the TextView's text and its visibility, VISIBLE or GONE, together. A missing view or
     * any exception is ignored.
     */
    public final void setTextAndVisibility(String text, int idResource, boolean visible) {
        try {
            TextView textView = (TextView) findViewById(idResource);
            if (textView != null) {
                String textPrevious = textView.getText().toString();
                int visibilityPrevious = textView.getVisibility();
                int visibilityNew = visible ? View.VISIBLE : View.GONE;
                // When only the visibility differs and text is null, setText(null) runs along with
                // the visibility change.
                if ((text != null && text != textPrevious) || visibilityPrevious != visibilityNew) {
                    textView.setText(text);
                    textView.setVisibility(visibilityNew);
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Fills the version, review and report rows. It returns without changes when there is no
     * current activity or settings is null, and it logs any failure.
     */
    public final void populateVersionInfo() {
        GalrarelActivity activity;
        try {
            activity = GalrarelActivity.getStaticThis();
        } catch (Throwable th) {
            Logger3.d("AboutDialog.SetValues", th);
            return;
        }
        if (activity != null) {
            if (this.settings != null) {
                try {
                    String idText;
                    String reviewText;
                    setTextAndVisibility(activity.Translate(R.string.id_Version) + ":" + AppInfo.getVersionName(MapWidgetSettings.getActiveContext()), R.id.IDAboutVersion, true);
                    ((TextView) findViewById(R.id.IDAboutVersion)).setEnabled(false);
                    // Shared suffix for both report texts; if getAppId returns 5, this is " (id:
                    // 5)".
                    idText = " (id: " + MapWidgetSettings.getAppId() + ")";

                    // When PurchaseSubsctiptionAllow is true (its default), visibility follows
                    // PurchaseAllow (default true); when it is false the row stays visible. So
                    // false with any PurchaseAllow is visible, and true with false is hidden.
                    boolean reviewVisible = true;

                    reviewText = getContext().getString(R.string.core_send_review) + " >>>";
                    PreferencesStorage preferences = this.settings.options;
                    if (preferences.getBoolean("PurchaseSubsctiptionAllow", true)) {
                        reviewVisible = preferences.getBoolean("PurchaseAllow", true);
                    }

                    setTextAndVisibility(reviewText, R.id.IDReportReview, reviewVisible);
                    // A purchase shows the ReportError text and no purchase shows the NeedHelp
                    // text; both begin with the translated Report label and end with idText.
                    if (PreferencesStorage.getInstance(null).isPurchasedWith(true, true, true)) {
                        setTextAndVisibility(activity.Translate(R.string.id_Report_0_310_234) + ". " + activity.Translate(R.string.id_ReportError) + idText, R.id.IDReportError, true);
                        return;
                    }
                    setTextAndVisibility(activity.Translate(R.string.id_Report_0_310_234) + ". " + activity.Translate(R.string.id_NeedHelp) + idText, R.id.IDReportError, true);
                } catch (Throwable th) {
                    Logger3.d("AboutDialog.SetValues", th);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        try {
            // The timer is built once per start. onStop clears the field because a cancelled Timer
            // cannot schedule again.
            if (this.updateTimer == null) {
                // The true argument makes the timer thread a daemon, so it does not keep the
                // process alive.
                Timer timer = new Timer(true);
                this.updateTimer = timer;
                TypedWrapper wrapper = new TypedWrapper(4, false);
                wrapper.delegate = this;
                // The first run is after 1000 ms and the task then repeats every 1000 ms; the
                // wrapper's delegate points back to this dialog.
                timer.schedule(new AboutRefreshTask(this, wrapper), 1000, 1000);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        MapWidgetSettings settings = this.settings;
        // Dereferences settings, so a null settings throws NullPointerException here, outside the
        // try above.
        settings.getClass();
        // The status is set only with no purchase, at least one discount flag, and either
        // companion package installed.
        if (!PreferencesStorage.getInstance(null).isPurchasedWith(true, true, true)) {
            PreferencesStorage options = settings.options;
            if (options.getBoolean("DiscountWeather", false) || options.getBoolean("DiscountWeatherNew", false)) {
                Context context = getContext();
                if (isWeatherClockInstalled(context, "com.Galrarel.WeatherClock") || isWeatherClockInstalled(context, "com.Galrarel.WeatherClock.free")) {
                    settings.setActivationStatus("allowed by eWeather HD purchase");
                }
            }
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        // Cancels and purges the timer, then clears the field so a later onStart builds a new one;
        // super.onStop runs even when this fails.
        try {
            Timer timer = this.updateTimer;
            if (timer != null) {
                timer.cancel();
                this.updateTimer.purge();
                this.updateTimer = null;
            }
        } catch (Throwable th) {
            th.getLocalizedMessage();
        }
        super.onStop();
    }
}
