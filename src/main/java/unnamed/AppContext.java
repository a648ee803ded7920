/*
 * Keeps the running Application in a static field, set in onCreate or taken from an activity's
 * application, and offers helpers that resolve a usable Context from it. The instance methods are
 * defaults a subclass can override: the ads and billing hooks return nothing here, and the request
 * methods log their caller before opening a review, a diagnostic report or, for a HostActivity,
 * the purchase dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

// The application base: holds the running instance and the hooks the app overrides (ads, billing, texts).
public abstract class AppContext extends Application {
    public static AppContext instance;
    public static int logLevel;

    public AppState appState;
    public boolean started;
    public boolean resumed;
    public int startCount;
    public BannerAd ads;
    public Tracker2 tracker = new Tracker2();

    @Override
    public void onCreate() {
        super.onCreate();
        // From here on, get() returns this object whatever Context it is passed.
        instance = this;
        AppState.context = this;
    }

    public static void init(Activity activity, boolean force) {
        // Replaces an existing instance only when force is true, and only with an Application that
        // is an AppContext; any other activity leaves instance as it was.
        if ((instance == null || force) && activity != null && activity.getApplication() instanceof AppContext)
            instance = (AppContext) activity.getApplication();
    }

    public static void setSplashState(Activity activity, boolean splash) {
        init(activity, false);
        // Does nothing when no AppContext could be found or appState was never assigned.
        if (instance != null && instance.appState != null)
            instance.appState.splash = splash;
    }

    public static Context getLocalizedContext(Context context) {
        // Falls back to the application only for a null context; a non-null one is returned
        // unchanged.
        return (context != null) ? context : instance;
    }

    public static Context wrapContext(Context context) {
        return getLocalizedContext(context);
    }

    public static Context get(Context context) {
        // Prefers the stored application; only while it is unset is the passed context's
        // application context used, and a null context then gives null.
        return (instance != null) ? instance : ((context == null) ? null : context.getApplicationContext());
    }

    public static Context getContext(Context context) {
        return get(context);
    }

    public static Context resolve(Context context) {
        return get(context);
    }

    public static Context toAppContext(Context context) {
        return get(context);
    }

    public boolean useAlternativeAds() {
        return AgreementUtils.isRuStore();
    }

    public int getAdsProvider() {
        return 1;
    }

    public BannerAd createAds(HostActivity context, boolean debug, boolean adaptive) {
        return null;
    }

    public AirQualityList getBilling(Context context) {
        return null;
    }

    public String getFeaturesText(Context context) {
        return "";
    }

    public void appendDebugInfo(StringBuilder sb) {
    }

    public void updateWidgetsOnAppStart() {
        Logger4.log("MapApplication", "updateWidgetsOnAppStart is not implemented");
    }

    public String getCategory() {
        // A subclass reports its own simple class name here.
        return getClass().getSimpleName();
    }

    public void requestRemoveAds(AppCompatActivity activity, String from) {
        Logger4.info("AppContext", "requestRemoveAds from " + from);
        if (activity instanceof HostActivity)
            getBilling(activity).showPurchaseDialogIfNeeded((HostActivity) activity, true);
    }

    public void requestReview(AppCompatActivity activity, Context context, String from) {
        Logger4.info("AppContext", "requestReview from " + from);
        AgreementUtils.openReview(context);
    }

    public void sendReport(AppCompatActivity activity, String from) {
        Logger3.sendDiagnosticReport(activity, from, true);
    }
}
