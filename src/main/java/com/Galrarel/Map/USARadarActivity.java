/*
 * Shows a Google map fragment with five stacked weather layer views (radar, info, location, alert
 * and flash) and three icon renderers, all drawing from one shared HurricaneTrackLayer and the
 * MapWidgetSettings singleton. onCreate shows a consent screen until a consent time is stored;
 * agreeing then runs createMap, onStartMap and onResumeMap by hand, since the lifecycle callbacks
 * have already passed. onResumeMap gives a TimerHelper the static checkPosition as its callback.
 * Each call compares the camera and the settings' change flags and invalidates only the layers
 * that need it. The static mContext ties the two together: onResume sets it, onPause clears it,
 * and checkPosition does nothing while it is null.
 */
package com.Galrarel.Map;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import unnamed.AgreementUtils;
import unnamed.AppContext;
import unnamed.ChannelSixFlags;
import unnamed.DialogDetails;
import unnamed.JapanRadarLoader;
import unnamed.TimerHelper;
import unnamed.WeatherState;
import unnamed.WeatherUpdateThread;
import unnamed.BaseXmlHandler;
import unnamed.GalrarelActivity;
import unnamed.GeoConverter;
import unnamed.HurricaneTrackLayer;
import unnamed.IconRenderer;
import unnamed.LocationMapController;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;
import unnamed.PreferencesStorage;

/**
 * Some members used here are not declared in this class: mGalrarelWeatherCityList, mBsvAds,
 * mBsvNavigationBar, mBsvLocationMap, mMap, Translate and the dialog ids. The class uses them as
 * members of its superclass chain.
 */
public class USARadarActivity extends GalrarelActivity
{
    /**
     * Static handle to the resumed instance. Static code such as checkPosition and the consent
     * click handlers read it through getContextStatic. It is null before the first resume and
     * after each onPause, so callers must check for null.
     */
    private static USARadarActivity mContext = null;
    public static USARadarActivity getContextStatic()
    {
        return mContext;
    }

    /**
     * Static, so it lives for the whole process. startWhatNewsDialogIfVersionUpdated clears it on
     * its first call, which means the version comparison runs at most once per process, even
     * across new activity instances.
     */
    public static boolean mIsNeedShowUpgradeDialog = true;

    static final String SKU_WEATHER = "weather";
    static final String SKU_WEATHER_PAYLOAD = "skjCTXfzE1";
    static final int SKU_WEATHER_ID = 100;

    /**
     * A millisecond timestamp. onDestroy starts a fresh USARadarActivity only if it runs within
     * 2000 ms after this time. For example, with the flag set at 50000 and destroy at 51500, the
     * activity restarts; at 52000 it does not. Zero disables the restart.
     */
    public long mRestartFlag = 0;

    /**
     * Posts the work to the radar view so that it runs on that view's UI thread. It returns at
     * once when no instance is resumed or no radar view exists yet, which is the case while the
     * consent layout is showing.
     */
    public static void checkPosition()
    {
        final USARadarActivity context = getContextStatic();
        if (context == null) return;
        if (context.mViewRadar == null) return;
        context.mViewRadar.post(new Runnable()
        {
            public void run()
            {
                // Progress marker that goes into the exception log, so a failure shows which stage
                // of the tick it reached.
                int step = 0;
                boolean updateLocation = false;
                boolean updateInfo = false;
                boolean updateAlert = false;
                boolean updateFlash = false;
                try
                {

                    // The instance is read again inside the runnable because onPause may have
                    // cleared mContext between posting and running. A tick queued just before
                    // pausing then becomes a no-op.
                    USARadarActivity context = getContextStatic();
                    if (context == null) return;
                    if (context.mGoogleMap == null) return;
                    context.refreshMapType(false);
                    // The ad container is hidden when the product is purchased or ads are not
                    // allowed, and shown only when ads are allowed and not purchased. Visibility
                    // is only written when it differs, so repeated ticks do not trigger layout
                    // passes.
                    if ( (context.mAdViewContainer != null) && ( PreferencesStorage.getInstance(context).isPurchased() || !PreferencesStorage.getInstance(context).isAdsAllowed() ) )
                    {
                        if (context.mAdViewContainer.getVisibility() == View.VISIBLE)
                        {
                            context.mAdViewContainer.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if ((PreferencesStorage.getInstance(context).isAdsAllowed()) && (context.mAdViewContainer != null))
                        {
                            if (context.mAdViewContainer.getVisibility() != View.VISIBLE)
                            {
                                context.mAdViewContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The ad visibility above is applied even when the camera or its target is not
                    // yet available; everything after this point needs a camera target.
                    CameraPosition cameraPosition = context.mGoogleMap.getCameraPosition();
                    if (cameraPosition == null) return;
                    LatLng target = cameraPosition.target;
                    if (target == null) return;

                    step = 1;
                    // getAndReset consumes the flag before the null test on the buttons renderer.
                    // A button change is therefore dropped, not kept, while that renderer does not
                    // exist.
                    if (context.mGalrarelWeatherCityList.buttonsChanged.getAndReset() && (context.mUSRadarViewAnimatedButtons != null))
                    {
                        context.mUSRadarViewAnimatedButtons.pending = true;
                        updateLocation = true;
                    }
                    // dirtyMap requests a radar redraw no matter how the camera moved. It also
                    // forces a location redraw in the no-movement branch.
                    if (context.mGalrarelWeatherCityList.dirtyMap.getAndReset())
                    {
                        context.mViewRadar.invalidate();
                        updateLocation = true;
                    }

                    // The radar is invalidated only when advanceAnimation reports that a frame
                    // moved on.
                    if (HurricaneTrackLayer.advanceAnimation(false, context.mGalrarelWeatherCityList, 1)) context.mViewRadar.invalidate();

                    step = 2;
                    // Exact float comparison, so any camera change, even a tiny one, takes the
                    // full-redraw branch. The first tick after creation also takes it whenever the
                    // camera is not at 0,0 zoom 0.
                    if ((target.latitude != context.mLastPositionLatitude) || (target.longitude != context.mLastPositionLongitude) || (cameraPosition.zoom != context.mLastPositionZoom))
                    {
                        Logger3.log("USARadarActivity.checkPosition position changed to to x=" + target.longitude + " y=" + target.latitude + " z=" + cameraPosition.zoom +
                                " mRefresh=" );
                        // The camera moved, so every layer is invalidated below anyway. All
                        // pending change flags are consumed here without checking them, so they do
                        // not cause a second redraw on the next tick.
                        context.mGalrarelWeatherCityList.iconsChanged.getAndReset(); //tempreture
                        context.mGalrarelWeatherCityList.radarChanged.getAndReset(); //radar
                        context.mGalrarelWeatherCityList.alertChanged.getAndReset(); //alerts
                        context.mGalrarelWeatherCityList.layersChanged.getAndReset(); //air quality
                        context.mGalrarelWeatherCityList.iconsDataChanged.getAndReset(); //quakes
                        context.mGalrarelWeatherCityList.iconsOptionsChanged.getAndReset(); //highs lows
                        context.mGalrarelWeatherCityList.flashChanged.getAndReset(); // flash
                        context.mGalrarelWeatherCityList.locationChanged.getAndReset(); //location
                        step = 3;

                        // These are stored only in this branch, so the next tick compares against
                        // the camera that was just drawn.
                        context.mLastPositionLatitude = target.latitude;
                        context.mLastPositionLongitude = target.longitude;
                        context.mLastPositionZoom = cameraPosition.zoom;

                        // Marking the renderers pending makes the render calls at the end of this
                        // tick rebuild their icons for the new camera.
                        if (context.mUSRadarViewAnimatedIcons != null)
                        {
                            context.mUSRadarViewAnimatedIcons.pending = true;
                        }
                        if (context.mUSRadarViewAnimatedQuakes != null)
                        {
                            context.mUSRadarViewAnimatedQuakes.pending = true;
                        }
                        if (context.mViewRadar != null) context.mViewRadar.invalidate();
                        if (context.mViewInfo != null) context.mViewInfo.invalidate();
                        if (context.mViewLocation != null) context.mViewLocation.invalidate();
                        if (context.mViewAlert != null) context.mViewAlert.invalidate();
                        if (context.mViewFlash != null) context.mViewFlash.invalidate();
                    }
                    else
                    {
                        step = 5;
                        // No camera change, so each layer asks its own updateCamera and then its
                        // change flags. Because of short-circuit evaluation, when updateCamera
                        // returns true the flags after it are neither read nor reset on this tick.
                        // They stay set and cause a redraw on a later tick.
                        if ((context.mViewInfo != null) &&
                                (
                                        context.mViewInfo.updateCamera(
                                                target.longitude,
                                                target.latitude,
                                                cameraPosition.zoom) ||
                                                context.mGalrarelWeatherCityList.iconsChanged.getAndReset() ||
                                                context.mGalrarelWeatherCityList.iconsDataChanged.getAndReset() ||
                                                context.mGalrarelWeatherCityList.iconsOptionsChanged.getAndReset()
                                )
                        )
                        {
                            updateInfo = true;
                            if (context.mUSRadarViewAnimatedIcons != null) context.mUSRadarViewAnimatedIcons.pending = true;
                            if (context.mUSRadarViewAnimatedQuakes != null) context.mUSRadarViewAnimatedQuakes.pending = true;
                        }
                        step = 6;
                        // The radar is invalidated directly. The other layers only set booleans,
                        // so that highlight checks further down can still add to them.
                        if ((context.mViewRadar != null) && (context.mViewRadar.updateCamera(
                                target.longitude,
                                target.latitude,
                                cameraPosition.zoom) || context.mGalrarelWeatherCityList.radarChanged.getAndReset())) context.mViewRadar.invalidate();
                        step = 7;
                        if ((context.mViewLocation != null) && (context.mViewLocation.updateCamera(
                                target.longitude,
                                target.latitude,
                                cameraPosition.zoom) || context.mGalrarelWeatherCityList.locationChanged.getAndReset()))
                        {
                            updateLocation = true;
                        }
                        step = 8;
                        if ((context.mViewAlert != null) && (context.mViewAlert.updateCamera(
                                target.longitude,
                                target.latitude,
                                cameraPosition.zoom) || context.mGalrarelWeatherCityList.alertChanged.getAndReset()))
                        {
                            updateAlert = true;
                        }
                        if ((context.mViewFlash!= null) && (context.mViewFlash.updateCamera(
                                target.longitude,
                                target.latitude,
                                cameraPosition.zoom) || context.mGalrarelWeatherCityList.flashChanged.getAndReset()))
                        {
                            updateFlash = true;
                        }
                        step = 9;
                        // While the overlay's highlight animation runs, the location layer is
                        // redrawn on every tick, even when nothing else changed.
                        if (!updateLocation)
                        {
                            if ((context.mUSARadarOverlayBase != null) && (context.mUSARadarOverlayBase.isHighlightRunning()))
                            {
                                updateLocation = true;
                            }
                        }
                        step = 10;
                        // A running flash highlight forces both the alert and the location layer
                        // to redraw. The test is skipped only when both are already set.
                        if (!updateAlert || !updateLocation)
                        {
                            if ((context.mUSARadarOverlayBase != null) && (context.mUSARadarOverlayBase.isFlashHighlightRunning()))
                            {
                                updateAlert = true;
                                updateLocation = true;
                            }
                        }
                        step=11;
                        // Invalidation comes after all flags and highlight checks are gathered, so
                        // each layer is invalidated at most once per tick.
                        if (updateLocation)
                        {
                            context.mViewLocation.invalidate();
                        }
                        if (updateAlert) context.mViewAlert.invalidate();
                        if (updateInfo) context.mViewInfo.invalidate();
                        if (updateFlash) context.mViewFlash.invalidate();
                    }
                    step = 13;
                    // The three renderers are rendered on every tick in both branches. Each one
                    // decides from its own pending state what work to do.
                    if (context.mUSRadarViewAnimatedIcons!= null) context.mUSRadarViewAnimatedIcons.render(getContextStatic());
                    step = 14;
                    if (context.mUSRadarViewAnimatedButtons!= null) context.mUSRadarViewAnimatedButtons.render(getContextStatic());
                    step = 15;
                    if (context.mUSRadarViewAnimatedQuakes!= null) context.mUSRadarViewAnimatedQuakes.render(getContextStatic());
                }
                catch (Throwable e)
                {
                    // Any Throwable is caught and logged with the step reached, so one failing
                    // tick does not end the app. The next timer tick tries again.
                    Logger3.logException("checkPosition.run state=" + step, e);
                }
            }
        });
    }

    /**
     * Shared by all five layer views, the three renderers and the zoom commands. It is created
     * once and kept across createMap calls.
     */
    public HurricaneTrackLayer mUSARadarOverlayBase = null;
    public RelativeLayout mLayout = null;
    boolean mLocationClientonConnected = false;
    /**
     * The last device location in microdegrees. The value -999 cannot equal a real fix scaled by
     * 1e6 except at about 0.000999 degrees, so the first fix nearly always counts as a change.
     */
    long mlastX = -999;
    long mlastY = -999;
    /**
     * The camera target and zoom from the last full-redraw tick in checkPosition. They start at
     * zero.
     */
    private double mLastPositionLatitude = 0;
    private double mLastPositionLongitude = 0;
    private float mLastPositionZoom = 0;
        /**
         * Static, so a widget intent already handled is not handled again by a new activity
         * instance that receives the same intent.
         */
        private static long mLastIntentID = 0;
    /**
     * Set by disableProcessWidgetIntent. processWidgetIntent ignores intents during the 1000 ms
     * that follow it.
     */
    private static long mDisableProcessWidgetIntentTickCount = 0;
    /**
     * Cleared when the activity has no intent.
     */
    private static String mLastWidgetAction = "";
    /**
     * Called twice from onPause, so the intent that started the activity is not handled again
     * right after a pause and resume.
     */
    public static void disableProcessWidgetIntent()
    {
        mDisableProcessWidgetIntentTickCount = System.currentTimeMillis();
    }

    private static LatLng getLanLong(double latitude, double longitude)
    {
        return new LatLng(latitude,longitude);
    }

    /**
     * Reads the launch intent's extras, all keyed by the package name plus a suffix. A new
     * non-zero IntentID carrying lat, lon and FollowBy strings moves the stored marker and, if
     * FollowBy is "0", also the stored last position. Every failure is caught and logged.
     */
    private void processWidgetIntent()
    {
        try
        {
            // Suppression applies only when now lies in [T, T+1000). With T = 10000, a call at
            // 10500 returns early and a call at 11000 proceeds. A clock that reads earlier than T
            // does not suppress.
            long now = System.currentTimeMillis();
            // ignore widget intents for a second after they were disabled
            if ((mDisableProcessWidgetIntentTickCount != 0) && (now >= mDisableProcessWidgetIntentTickCount) && (now < mDisableProcessWidgetIntentTickCount + 1000))
                return;

            Intent intent = getIntent();
            if (intent == null)
            {
                mLastWidgetAction = "";
                mIsRotated = false;
            }
            else
            {
                // An ID of 0 means the extra is absent.
                long intentID = intent.getLongExtra(getPackageName() + ".IntentID", 0);
                // The activation check runs for any non-zero ID, even one already handled. It runs
                // only when the activation status is not 4 and the external-app activation option
                // is on.
                if ((intentID != 0) && (mGalrarelWeatherCityList.activationStatus != 4) && (mGalrarelWeatherCityList.options.getActivationExternalApp()))
                {
                    Logger3.log("setLicenseActivationWeather from processWidgetIntent");
                    mGalrarelWeatherCityList.activateWeather(this);
                    mGalrarelWeatherCityList.setActivationStatus("allowed by eWeather HD purchase");
                }
                // Coordinates are applied only once per distinct non-zero ID. A repeated or
                // missing ID is just logged.
                if ((mLastIntentID != intentID) && (intentID != 0))
                {
                    mLastIntentID = intentID;
                    String lat = intent.getStringExtra(getPackageName() + ".lat");
                    String lon = intent.getStringExtra(getPackageName() + ".lon");
                    String followBy = intent.getStringExtra(getPackageName() + ".FollowBy");
                    Logger3.log("USARdarActivity.processWidgetIntent intentID=" + mLastIntentID +
                            " lat=" + (lat == null ? "null" : lat) +
                            " lon=" + (lon == null ? "null" : lon) +
                            " FollowBy=" + (followBy != null ? followBy : "null"));
                    if ((lat != null) && (lon != null) && (followBy != null))
                    {
                        // Underscores become commas before parsing, and -999 is the fallback. An
                        // unparsable value therefore fails the range check below, because -999 is
                        // under both -180 and -90.
                        float x = BaseXmlHandler.parseFloat(lon.replace('_', ','), -999f);
                        float y = BaseXmlHandler.parseFloat(lat.replace('_', ','), -999f);
                        // Longitude must lie in [-180, 180) and latitude strictly inside (-90,
                        // 90). For example, x = 180 or y = 90 is rejected.
                        boolean isValid = (x >= -180) && (x < 180) && (y > -90) && (y < 90);
                        if (isValid)
                        {
                            // The marker is updated for any valid pair, whatever the FollowBy
                            // value is.
                            mGalrarelWeatherCityList.setLastXMarker(x);
                            mGalrarelWeatherCityList.saveLastYMarker(y, getContextStatic());
                        }
                        // Only FollowBy "0" with a valid pair stores the coordinates as LastX and
                        // LastY. Any other case, including invalid coordinates, writes -1000 to
                        // both.
                        if ((followBy.compareTo("0") == 0) && isValid)
                        {
                            mGalrarelWeatherCityList.setFloatValue("LastX", x, null);
                            mGalrarelWeatherCityList.setFloatValue("LastY", y, getContextStatic());
                        }
                        else
                        {
                            mGalrarelWeatherCityList.setFloatValue("LastX", -1000f, null);
                            mGalrarelWeatherCityList.setFloatValue("LastY", -1000f, getContextStatic());
                        }
                    }
                }
                else
                {
                    Logger3.log("USARdarActivity.processWidgetIntent intentID=" + intentID);
                }
            }
        }
        catch (Throwable e)
        {
            Logger3.logException("USARdarActivity.processWidgetIntent", e);
        }
    }


    /**
     * Sets mConsentLayout first, so onStart and onResume skip the map setup while this screen is
     * shown. Failures are logged and leave the screen as far as it was built.
     */
    protected void createConsent()
    {
        try
        {
            Logger3.log("createConsent");
            mConsentLayout = true;
            applyFullScreenMode(this, mGalrarelWeatherCityList, true);
            setContentView(R.layout.consent);
            ((TextView) findViewById(R.id.privacy1)).setText(Translate(R.string.id_Privacy1) + ".");
            ((TextView) findViewById(R.id.privacy2)).setText(Translate(R.string.id_Privacy2) + ".");
            ((TextView) findViewById(R.id.privacy3)).setText(Translate(R.string.id_Privacy3).replace(", ads ", " ") + ".");
            ((TextView) findViewById(R.id.privacy)).setText(Translate(R.string.id_Privacy));
            // The privacy text acts as a link: a tap opens the privacy policy URL. The text is
            // also underlined below.
            findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AgreementUtils.openUrl(USARadarActivity.getContextStatic(), AgreementUtils.privacyPolicyUrl(USARadarActivity.this));
                }
            });
            ((TextView)findViewById(R.id.privacy)).setPaintFlags(((TextView)findViewById(R.id.privacy)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Agreeing stores the current time as ConsentTime, so later onCreate calls go straight
            // to createMap. Because onStart and onResume have already run with the consent layout,
            // the map's create, start and resume steps are called here in that order.
            findViewById(R.id.consentAgree).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Logger3.log("createConsent OK");
                        PreferencesStorage.getInstance(getContextStatic()).putLong("ConsentTime", System.currentTimeMillis());
                        createMap();
                        onStartMap();
                        onResumeMap();
                    }
                    catch (Throwable e)
                    {
                        Logger3.logException("createConsent onClick", e);
                    }
                }
            });
        }
        catch (Throwable e)
        {
            Logger3.logException("createConsent", e);
        }
    }

    /**
     * Set by each createMap and consumed by the first onResumeMap after it. The dialogs are
     * therefore checked once per map creation, not on every resume.
     */
    private boolean mIsCreated = true;

    /**
     * Builds the map screen. It stops any old timer, prepares settings and ads, creates the
     * overlay and layer views if missing, inflates the layout and attaches the views. It then
     * starts the weather threads and runs the rate-limited license or purchase check. Each of the
     * three stages has its own try block, so a failure in one does not skip the others.
     */
    protected void createMap()
    {
        Logger3.log("createMap");
        mConsentLayout = false;
        mIsCreated = true;

        GalrarelWeatherClockActivity.serviceState = GalrarelWeatherUpdateService.getTimeOnCreate(2);

        try
        {
            // Stops a timer left from an earlier resume, so it does not tick against views that
            // are about to be replaced.
            if (mUSARadarViewThread != null) mUSARadarViewThread.stop();

            // The settings singleton is reused when onCreate has already fetched it.
            if (mGalrarelWeatherCityList == null) mGalrarelWeatherCityList = MapWidgetSettings.getInstance(this);
            mGalrarelWeatherCityList.locationHelper = mBsvLocationMap;

            applyFullScreenMode(this, mGalrarelWeatherCityList, false);

            // Ads are set up before the layout is chosen, because the layout depends on whether
            // ads are enabled.
            createAds();

            mBsvNavigationBar.apply(this, getWindow());
            myLocation.requestLocationPermission(this, false);
            GalrarelWeatherUpdateService.initWeatherThreads(mGalrarelWeatherCityList, getApplicationContext());

            if (mUSARadarOverlayBase == null)
            {
                mUSARadarOverlayBase = new HurricaneTrackLayer(mGalrarelWeatherCityList);
            }
            mUSARadarOverlayBase.channel = 0;
            boolean isGoogle = isGoogle();
            if (!isGoogle)
            {
                GeoConverter provider = new GeoConverter(mGalrarelWeatherCityList);
                mUSARadarOverlayBase.dataSource2 = provider;
            }

            // Cleared here and set again once the renderers are built below, so the overlay never
            // keeps renderers from an earlier layout.
            mUSARadarOverlayBase.dragState = null;
            mUSARadarOverlayBase.hoverState = null;

            // Each layer view is built only when missing. Each gets its own combination of boolean
            // options and a name, and all share the same settings and overlay.
            if (mViewRadar == null)
            {
                mViewRadar = new USRadarView(this, mGalrarelWeatherCityList, mUSARadarOverlayBase, true, false, false, !isGoogle(), false, false, false, "radar");


            }
            if (mViewInfo == null)
            {
                mViewInfo = new USRadarViewLayer(this, mGalrarelWeatherCityList, mUSARadarOverlayBase, false, true, true, false, true, false, false, "info");
            }
            if (mViewLocation == null)
            {
                mViewLocation = new USRadarViewLayer(this, mGalrarelWeatherCityList, mUSARadarOverlayBase, false, false, false, true, false, false, false, "location");

            }
            if (mViewAlert == null)
            {
                mViewAlert = new USRadarViewLayer(this, mGalrarelWeatherCityList, mUSARadarOverlayBase, false, false, false, false, false, true, false, "alert");

            }
            if (mViewFlash == null)
            {
                mViewFlash = new USRadarViewLayer(this, mGalrarelWeatherCityList, mUSARadarOverlayBase, false, false, false, false, false, false, true, "flash");

            }
            if (!isGoogle())
            {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                setContentView(mViewRadar, lp);
                mViewRadar.radarData.map = null;
            }
            else
            {
                // The layout variant with an ad area is used only when the ad helper exists and
                // reports ads as enabled.
                setContentView((mBsvAds != null) && mBsvAds.isAdEnabled() ? R.layout.map_with_ads : R.layout.map_without_ads);


                // To get a GoogleMap object, please use getMapAsync(OnMapReadyCallback)
                // to register a callback that Google Play services invokes when the map is ready to be used.
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null)
                {

                    MapFragment mapFragment =
                            (MapFragment) fragmentManager.findFragmentById(R.id.mapview);
                    if (mapFragment != null)
                    {
                        // The map arrives later through onMapReady, which calls setMap. Until then
                        // mGoogleMap is null, and checkPosition returns early at its null check.
                        mapFragment.getMapAsync(this);
                    }
                    else
                    {
                        Logger3.logMessage("USARadarActivity.onCreate MapFragment is null");
                    }
                }
                else
                {
                    Logger3.logMessage("USARadarActivity.onCreate getFragmentManager is null");
                }


                // Each layer view is added full size to its own container from the layout. The
                // containers decide how the layers stack.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

                layoutParams.alignWithParent = true;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                ((ViewGroup) findViewById(R.id.idLayoutRadar)).addView(mViewRadar, layoutParams);

                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParams.alignWithParent = true;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                ((ViewGroup) findViewById(R.id.idLayoutAlert)).addView(mViewAlert, layoutParams);

                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParams.alignWithParent = true;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                ((ViewGroup) findViewById(R.id.idLayoutInfo)).addView(mViewInfo, layoutParams);

                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParams.alignWithParent = true;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                ((ViewGroup) findViewById(R.id.idLayoutFlash)).addView(mViewFlash, layoutParams);

                // The three renderers are attached to the overlay as dragState, hoverState and
                // animTail, so the overlay can reach them. checkPosition renders them on each
                // tick.
                mUSRadarViewAnimatedIcons = new IconRenderer(findViewById(R.id.idLayoutIcons), "icon", 0, 0);
                mUSARadarOverlayBase.dragState = mUSRadarViewAnimatedIcons;

                mUSRadarViewAnimatedQuakes = new IconRenderer(findViewById(R.id.idLayoutQuakes), "quakes", R.anim.anim_qukes, 0);
                mUSARadarOverlayBase.hoverState = mUSRadarViewAnimatedQuakes;

                mUSRadarViewAnimatedButtons = new IconRenderer(findViewById(R.id.idLayoutButtons), "buttons", R.anim.anim_center, 0);
                mUSARadarOverlayBase.animTail = mUSRadarViewAnimatedButtons;

                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParams.alignWithParent = true;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                ((RelativeLayout) findViewById(R.id.idLayoutLocation)).addView(mViewLocation, layoutParams);

                Logger3.log("Google Play services resultCode=" + GooglePlayServicesUtil.isGooglePlayServicesAvailable(this));
            }

            if (mBsvAds != null) mBsvAds.refresh(this);
            // Looked up after setContentView. checkPosition then shows or hides this container
            // according to purchase and ad settings.
            mAdViewContainer = findViewById(R.id.ad_view_container);

        }
        catch (Throwable e)
        {
            Logger3.logException("USARadarActivity.onCreate", e );
        }
        try
        {
            // The weather state and update thread start after the views, even if building the
            // views failed. The screen state is reported as false with this activity as the
            // source.
            WeatherState.start(mGalrarelWeatherCityList, this);
            WeatherUpdateThread.startThread(mGalrarelWeatherCityList, this);
            WeatherUpdateThread.setScreenState(false, "USA radar activity onCreate", false);
            mGalrarelWeatherCityList.updateWidgetAndStartService(this);
        }
        catch (Throwable e)
        {
            Logger3.logException("USARadarActivity.onCreate getInstance", e);
        }
        try
        {
            // Outside RuStore, an unpurchased app runs the marketplace check. RuStore instead asks
            // its billing helper to show the purchase dialog if needed.
            if (!AgreementUtils.isRuStore())
            {
                if (!PreferencesStorage.getInstance(this).isPurchased())
                {
                    if (getAndroidMarketLicenseCheckingNow())
                    {
                        Logger3.log("License are cheking now. Will not check new.");
                        return;
                    }
                    // Rate limit: a check is skipped within 60 s of the last attempt, or within 24
                    // h of the last successful check. For example, with the last attempt at t, a
                    // call at t+30000 is skipped and one at t+61000 goes on. The attempt time is
                    // updated before the 24-hour and connection tests, so those skips also restart
                    // the 60 s window.
                    long now = System.currentTimeMillis();

                    boolean skipCheck = false;
                    long minCheckPeriod = 60000;

                    if (mLastMarketplaceCheck + minCheckPeriod > now) skipCheck = true;

                    if (!skipCheck) mLastMarketplaceCheck = now;

                    if (skipCheck)
                    {
                        Logger3.log("License: will not check on start becouse just checked");
                    }
                    else if (mLastMarketplaceCheckOK + 24 * 60 * 60 * 1000 > now)
                    {
                        Logger3.log("License: will not check on start becouse becouse today already checked ok");
                    }
                    else
                    {
                        // A connection type of -1 is treated as having no connection, so no check
                        // is started.
                        if (mGalrarelWeatherCityList.getConnectionType(this) == -1)
                        {
                            Logger3.log("License: will not check on start becouse connection problem detected");
                        }
                        else
                        {
                            CheckAndroidMarketplaceNow();
                        }
                    }
                }
            }
            else  if (!PreferencesStorage.getInstance(this).isPurchased())
            {
                AppContext.instance.getBilling(this).showPurchaseDialogIfNeeded(this, false);
            }
        }
        catch (Throwable e)
        {
            Logger3.logException("USARadarActivity.onCreate startWhatNewsDialogIfVersionUpdated", e);
        }
    }

    /**
     * The stored ConsentTime decides the screen: 0, the default when the value was never saved,
     * shows the consent layout; any other value builds the map at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        GalrarelWeatherClockActivity.serviceState = GalrarelWeatherUpdateService.getTimeOnCreate(2);
        try
        {
            if (mUSARadarViewThread != null) mUSARadarViewThread.stop();

            mGalrarelWeatherCityList = MapWidgetSettings.getInstance(this);

            long agreementTime = PreferencesStorage.getInstance(this).getLong("ConsentTime", 0);
            if (agreementTime == 0)
            {
                createConsent();
            }
            else
            {
                createMap();
            }
        }
        catch (Throwable e)
        {
            Logger3.logException("USARadarActivity.onCreate", e);
        }
    }

    /**
     * Appends the location controller's text form to a caller's report.
     */
    public void getReport(StringBuilder sb)
    {
        sb.append(myLocation.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The billing helper sees every activity result before the superclass does, whatever the
        // request code.
        AppContext.instance.getBilling(this).handleIntent(this, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Logger3.log("USARdarActivity.onStart mConsentLayout=" + mConsentLayout);
        // While the consent layout shows, the map start is left to the agree button.
        if (!mConsentLayout) onStartMap();
    }

    /**
     * Starts location updates with the current mGoogleMap, which is null if the map is not ready
     * yet. It then records that this view is active. Widget intents are handled last, outside the
     * try block, because processWidgetIntent catches its own errors.
     */
    protected void onStartMap()
    {
        try
        {
            myLocation.startLocationUpdates(this, mGoogleMap, null, "onStart");
            GalrarelWeatherUpdateService.initWeatherThreads(mGalrarelWeatherCityList, getApplicationContext());
            USRadarView.activeView = mViewRadar;

            GalrarelWeatherClockActivity.serviceState = GalrarelWeatherUpdateService.getTimeOnStart(2);
        }
        catch (Throwable e)
        {
                Logger3.logException("USARdarActivity.onStart", e);
        }
        processWidgetIntent();

    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Location updates stop whether or not the map was ever started.
        myLocation.stopLocationUpdates("onStop");
        Logger3.logWithSource(this, "onStop");
        try
        {
            USRadarView.activeView = null;
        }
        catch (Throwable e)
        {
            Logger3.logException("USA radar activity onStop", e);

        }
        GalrarelWeatherClockActivity.serviceState = GalrarelWeatherUpdateService.getTimeOnStop(2);
    }

    /**
     * Static and true until the first onResumeMap. onPause sets it back to true, and getPaused
     * lets other code ask for it.
     */
    private static boolean mPaused = true;

    /**
     * Maps the app's map type to GoogleMap constants: 0 becomes normal (1), 1 satellite (2), 5
     * terrain (3) and 6 hybrid (4). Any other value, such as 3, falls back to terrain.
     */
    static public int toGoogleMapType(int mapType)
    {
        switch (mapType)
        {
            case 0:
                return(1);
            case 1:
                return(2);
            case 5:
                return (3);
            case 6:
                return (4);
            default:
                return (3);
        }
    }


    /**
     * Does nothing until the Google map is set. The map type is written only when it differs from
     * the current one, and traffic follows the "Traffic" flag for the overlay's channel group.
     */
    public void setMapTypeAndTraffic(boolean skipWELocation)
    {
        try
        {
            if (mGoogleMap != null)
            {
                int eweatherMapType = mGalrarelWeatherCityList.getMapType(0);
                int mapType = USARadarActivity.toGoogleMapType(eweatherMapType);

                if (mapType != mGoogleMap.getMapType())
                {
                    mGoogleMap.setMapType(mapType);
                }
                mGoogleMap.setTrafficEnabled(mGalrarelWeatherCityList.isKeyedFlagSet(false, "Traffic", 0, mUSARadarOverlayBase.channelGroup));

                refreshMapType(true);
            }
        }
        catch (Throwable e)
        {
            Logger3.logException("USARadarActivity.setMapTypeAndTraffic", e);
        }
    }

    /**
     * A null map is ignored. init is true only for the first map this instance receives, so the
     * saved zoom and location are restored once and not on later calls.
     */
    public void setMap(GoogleMap googleMap)
    {
        if (googleMap == null) return;
        boolean init = (mGoogleMap == null);

        mGoogleMap = googleMap;
        super.setMap(googleMap);
        if (mGoogleMap == null)
        {
            Logger3.logMessage("USARadarActivity.onCreate GoogleMap is null");
        }
        else
        {
            try
            {
                // The map type is applied before the radar data gets the map, so the radar layer
                // starts on the right base map.
                setMapTypeAndTraffic(true);


                mViewRadar.radarData.map = mGoogleMap;

                // The map's own location button, zoom, compass, rotate and tilt controls are
                // turned off. Zoom goes through the options menu and the overlay instead.
                UiSettings settings = mGoogleMap.getUiSettings();
                if (settings != null)
                {
                    settings.setMyLocationButtonEnabled(false);
                    settings.setZoomControlsEnabled(false);
                    settings.setCompassEnabled(false);
                    settings.setRotateGesturesEnabled(false);
                    settings.setTiltGesturesEnabled(false);
                }

                if (init)
                {
                    // The overlay starts at the saved radar zoom. setLastLocation then loads the
                    // stored location point into it.
                    mUSARadarOverlayBase.lastZoom = mGalrarelWeatherCityList.getRadarZoomLast();
                    setLastLocation();
                }
            }
            catch (Throwable e)
            {
                Logger3.logException("USARadarActivity.setMap", e);
            }
        }
    }

    boolean isGoogle()
    {
        return (true); // this version's map is always Google's (MapBaseActivity)
    }

    /**
     * Called once the fragment's getMapAsync has a map ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        Logger3.log("USARadarActivity.onMapReady GoogleMap is " + ((googleMap == null) ? "null" : "not null" ) );
        setMap(googleMap);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            mBsvNavigationBar.applyToDecorView(getWindow().getDecorView());

            // With the consent layout only mContext is set, so static callers such as the consent
            // handlers find the instance. No timer starts and no views exist yet.
            if (mConsentLayout)
            {
                mContext = this;
            }
            else
            {
                onResumeMap();
            }
        }
        catch (Throwable e)
        {
            Logger3.logException("onResume ", e);
        }
    }

    /**
     * Resumes location UI, loaders and the paused flags, and publishes this instance. It then
     * replaces any running timer with a new one calling checkPosition. On the first resume after
     * createMap it shows the what's-new dialog or, failing that, the city list when no cities are
     * stored.
     */
    protected void onResumeMap()
    {
        myLocation.updateLocationUI(this, mGoogleMap);

        JapanRadarLoader.setPaused(false);
        ChannelSixFlags.setPaused(false);

        mPaused = false;
        USRadarView.activeView = mViewRadar;

        GalrarelWeatherClockActivity.serviceState = GalrarelWeatherUpdateService.getTimeOnResume(2);

        HurricaneTrackLayer.resumeLoaders(mGalrarelWeatherCityList);

        mContext = this;

        try
        {
            Logger3.log("USA radar activity onResume ");
            // Stopping the old timer first means only one timer posts checkPosition at a time.
            stopViewThread();
            mUSARadarViewThread = new TimerHelper();
            mUSARadarViewThread.start(this, USARadarActivity::checkPosition);
        }
        catch (Throwable e)
        {
            Logger3.logException("USA radar activity failed onResume ", e);
        }

        try
        {
            if (mBsvAds != null) mBsvAds.onResume(this, false);

            if (mIsCreated)
            {
                mIsCreated = false;
                // The data-source dialog is removed so it is rebuilt rather than shown again from
                // a cached instance.
                removeDialog(DIALOG_CHANGE_DATA_SRC);
                if (!startWhatNewsDialogIfVersionUpdated())
                {
                    if (mGalrarelWeatherCityList.cities.isEmpty())
                    {
                        showDialog(DIALOG_CITIES_LIST);
                    }
                }
            }
        }
        catch (Throwable e1)
        {
            Logger3.logException("USA radar activity failed onResume ", e1);
       }

    }

    /**
     * The field is cleared before stop is called, so it never points at a stopping timer, even
     * when stop throws.
     */
    private void stopViewThread()
    {
        try
        {
            TimerHelper th = mUSARadarViewThread;
            mUSARadarViewThread = null;
            if (th != null) th.stop();
        }
        catch (Throwable e1)
        {
            Logger3.logException("USA radar activity failed onResume ", e1);
        }
    }


    public static boolean getPaused()
    {
        return (mPaused);
    }

    /**
     * Asks for location permission again with true as the second argument, unlike the false that
     * createMap passes. It returns quietly when settings or the controller are missing.
     */
    public void refreshFollowBy()
    {
        try
        {
            if ((mGalrarelWeatherCityList == null) || (myLocation == null)) return;
            myLocation.requestLocationPermission(this, true);

        }
        catch (Exception e)
        {
            Logger3.logException("USARadarActivity.refreshFollowBy", e);
        }
    }

    // FIND: the place search; a place picked there moves the map to it (CityItemClickListener)
    @Override
    public boolean onClickSearch(boolean checkEnabled)
    {
        if (!checkEnabled) { removeDialog(DIALOG_CITIES_LIST); showDialog(DIALOG_CITIES_LIST); } // a new list, from the countries
        return true;
    }

    /**
     * Stores the saved location point in the overlay as microdegrees. For example, 12.5 becomes
     * 12500000. The multiplication is done in float before the cast.
     */
    public void setLastLocation()
    {
        try
        {
            PointF pt = mGalrarelWeatherCityList.getLocationPoint();
            mUSARadarOverlayBase.locationX = (long) (pt.x * 1e6f);
            mUSARadarOverlayBase.locationY = (long) (pt.y * 1e6f);

        }
        catch (Exception e)
        {
            Logger3.logException("USARadarActivity.setLastLocation", e);
        }
    }

    /**
     * Handles a location only when a fix exists and permission is granted. The overlay is updated
     * only when the microdegree values change. For example, longitude -73.9857 becomes -73985700.
     * The settings receive the new location on every call.
     */
    public void onLocationChanged(Location location)
    {
        try
        {
            if ((location != null) && (myLocation.locationPermissionGranted))
            {
                long x = (long) (location.getLongitude() * 1e6);
                long y = (long) (location.getLatitude() * 1e6);

                if (mUSARadarOverlayBase != null && ((mlastX != x) || (mlastY != y)))
                {
                    mlastX = x;
                    mlastY = y;
                    mUSARadarOverlayBase.locationX = x;
                    mUSARadarOverlayBase.locationY = y;
                }
                mGalrarelWeatherCityList.setCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()), this, mGoogleMap);
            }
        }
        catch (Throwable e)
        {
            Logger3.logException("onLocationChanged", e);
        }
    }

    public void onDisconnected()
    {
        Logger3.log("GooglePlayServicesClient.onDisconnected");
    }

    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        Logger3.log("GooglePlayServicesClient.onConnectionFailed " + ((connectionResult == null ) ? "null" : connectionResult.getErrorCode()));
    }

    /**
     * A new connection asks the weather state for an update.
     */
    public void onConnected(Bundle bundle)
    {
        Logger3.log("GooglePlayServicesClient.onConnected");
        try
        {
            WeatherState.requestUpdate(0, "onConnected");
        }
        catch (Exception e)
        {
            Logger3.logException("GooglePlayServicesClient.onConnected", e);
        }
    }

    /**
     * Stops location, marks the activity paused and pauses the loaders before anything that can
     * fail. The timer is then stopped, the zoom and options saved, the renderers cleared and
     * mContext set to null. A checkPosition runnable already queued then returns at once.
     */
    @Override
    public void onPause()
    {
        disableProcessWidgetIntent();
        myLocation.stopLocationUpdates("onPause");
        mPaused = true;
        USRadarView.activeView = null;
        JapanRadarLoader.setPaused(true);
        ChannelSixFlags.setPaused(true);
        HurricaneTrackLayer.pauseLoaders();


        try
        {
            mBsvNavigationBar.onEvent("onPause");

            stopViewThread();
            if (mBsvAds != null) mBsvAds.onPause();

            if (mUSARadarOverlayBase != null)
            {
                // The overlay's current zoom is stored as the radar zoom and saved. setMap uses it
                // as the starting zoom on a later first map.
                mGalrarelWeatherCityList.setUsaRadarZoom(mUSARadarOverlayBase.getZoom());
                mGalrarelWeatherCityList.saveOptions(this, true);
            }

            Logger3.log("USA radar activity paused ");

            // Called a second time, so the one-second widget window counts from after the options
            // were saved.
            disableProcessWidgetIntent();

            if (mUSRadarViewAnimatedIcons != null) mUSRadarViewAnimatedIcons.clear();

            if (mUSRadarViewAnimatedQuakes != null) mUSRadarViewAnimatedQuakes.clear();

            if (mUSRadarViewAnimatedButtons != null) mUSRadarViewAnimatedButtons.clear();

            mContext = null;

        }
        catch (Throwable e)
        {
            // mContext is cleared on failure too, so static callers never see a paused instance.
            mContext = null;
            Logger3.logException("USA radar activity failed onPause ", e);
        }
        GalrarelWeatherClockActivity.serviceState = GalrarelWeatherUpdateService.getTimeOnPause(2);

        super.onPause();
    }

    /**
     * Stops location and license work first. It then either starts a fresh instance, when
     * mRestartFlag lies within 2000 ms before now, or stops the update service if the settings
     * allow it and no activities remain.
     */
    @Override
    public void onDestroy()
    {
        myLocation.stopLocationUpdates("onDestroy");

        onDestroyLicenseChecker();

        GalrarelWeatherClockActivity.serviceState = GalrarelWeatherUpdateService.getTimeOnDestroy(2);

        try
        {
            if (mBsvAds != null) mBsvAds.removeBanner();
            long now = System.currentTimeMillis();
            if ((mRestartFlag != 0) && (mRestartFlag <= now) && (mRestartFlag + 2000 > now))
            {
                Intent intent = new Intent(this, USARadarActivity.class);
                startActivity(intent);
            }
            else
            {
                if (mGalrarelWeatherCityList.canStopService())
                {
                    GalrarelWeatherUpdateService.stopIfNoActivities(mGalrarelWeatherCityList);
                }
            }
        }
        catch (Throwable e)
        {
            Logger3.logException("USA radar activity exception on destroy", e);
        }

        super.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        Logger3.log("location onRequestPermissionsResult requestCode=" + requestCode);
        if (myLocation != null)
        {
            // The result is passed to the superclass only when a location controller exists.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The ad helper is told about the new configuration.
        if (mBsvAds != null) mBsvAds.onConfigChanged(this, false);
    }


    /**
     * Returns true only when it showed the what's-new dialog. It does so on the first call in the
     * process when the stored version name differs from the installed one. The stored version is
     * updated before the dialog opens.
     */
    boolean startWhatNewsDialogIfVersionUpdated()
    {
        if (mIsNeedShowUpgradeDialog == true)
        {
            mIsNeedShowUpgradeDialog = false;

            try
            {
                if (!AgreementUtils.stringsEqual(mGalrarelWeatherCityList.lastVersion, AgreementUtils.getVersionName(this)))
                {
                    mGalrarelWeatherCityList.lastVersion = AgreementUtils.getVersionName(this);
                    showDialog(DIALOG_WHAT_NEWS);
                    return (true);
                }
            }
            catch (Throwable e)
            {
                Logger3.logException("startWhatNewsDialogIfVersionUpdated", e);
            }
        }
        return (false);
    }


    private View mAdView = null;
    private View mAdViewContainer = null;

    /**
     * The timer driving checkPosition. onResumeMap replaces it, and stopViewThread and createMap
     * stop it.
     */
    private TimerHelper mUSARadarViewThread = null;

    // No Android Market licence server can be reached here: a check never passes, it reports "not licensed" (state 3)
    private static long mLastMarketplaceCheck = 0;
    private static long mLastMarketplaceCheckOK = 0;
    private boolean getAndroidMarketLicenseCheckingNow() { return false; }
    private void CheckAndroidMarketplaceNow() { BaseActivity.checkMarketLicense(mGalrarelWeatherCityList, this, 34020L, 3, "license server unavailable"); }
    private void onDestroyLicenseChecker() { }

    @Override
    public DialogDetails createDialogDetails() { return null; } // the radar map opens no station dialog
    /**
     * These layer views survive createMap calls. They stay null while the consent layout is shown.
     */
    private USRadarView mViewRadar = null;
    private USRadarViewLayer mViewInfo = null;
    private USRadarViewLayer mViewLocation = null;
    private USRadarViewLayer mViewAlert = null;
    private USRadarViewLayer mViewFlash = null;
    /**
     * These renderers are built only on the Google map path, so checkPosition checks each one for
     * null.
     */
    private IconRenderer mUSRadarViewAnimatedIcons = null;
    private IconRenderer mUSRadarViewAnimatedQuakes = null;
    private IconRenderer mUSRadarViewAnimatedButtons = null;
    /**
     * True until createMap runs. onStart and onResume skip the map start and resume steps while it
     * is set.
     */
    private boolean mConsentLayout = true;

    /**
     * Null until setMap receives a map from onMapReady.
     */
    private GoogleMap mGoogleMap = null;

    private LocationMapController myLocation = new LocationMapController();

    /**
     * An image id of 0 leaves the item's icon unchanged.
     */
    private void setMenuItemTitle(Menu menu, int menuName, int titleID) { setMenuItemTitle(menu, menuName, titleID, 0); }
    private void setMenuItemTitle(Menu menu, int menuName, int titleID, int imgID)
    {
        MenuItem menuItem = menu.findItem(menuName);
        if (menuItem != null)
        {
            menuItem.setTitle(getResources().getString(titleID));
            if (imgID != 0) menuItem.setIcon(imgID);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Titles are set from string resources each time the menu is prepared. Items missing from
        // the menu are skipped.
        setMenuItemTitle(menu, R.id.ZoomIn, R.string.id_zoomin);
        setMenuItemTitle(menu, R.id.ZoomOut, R.string.id_zoomout);
        setMenuItemTitle(menu, R.id.Options, R.string.id_Options_0_105_32782);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Returns true when the id was handled. Zoom goes to the overlay on the Google path and to the
     * radar data otherwise. Options opens the map options dialog. Errors are logged and treated as
     * not handled.
     */
    public boolean onCommand(int id)
    {
        try
        {
            if (isGoogle())
            {
                switch (id)
                {
                    case R.id.ZoomIn:
                        if (mUSARadarOverlayBase != null) mUSARadarOverlayBase.zoomIn();
                        return (true);
                    case R.id.ZoomOut:
                        if (mUSARadarOverlayBase != null) mUSARadarOverlayBase.zoomOut();
                        return (true);
                }
            }
            else
            {
                switch (id)
                {
                    case R.id.ZoomIn:
                        if ((mViewRadar != null) && (mViewRadar.radarData != null)) mViewRadar.radarData.zoomIn();
                        return (true);
                    case R.id.ZoomOut:
                        if ((mViewRadar != null) && (mViewRadar.radarData != null)) mViewRadar.radarData.zoomOut();
                        return (true);
                }
            }
            // This switch runs for both map kinds, after a zoom id has already returned.
            switch (id)
            {
                case R.id.Options:
                    showDialog(DIALOG_OPTIONS_MAP);
                    return (true);

            }
        }
        catch (Throwable e)
        {
            Logger3.logException("USARadarActivity.onCommand", e);
        }
        return (false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            // Items that onCommand does not handle, or that throw, go to the superclass.
            if (onCommand(item.getItemId()))
                return true;
        }
        catch (Exception e)
        {
            Logger3.logException("USARadarActivity.onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    // a tap the map takes (none of the buttons) goes to the radar layer: a quake, flash, city or alert under it
    @Override
    public void onMapClick(LatLng latLng)
    {
        // Converts the tapped map point to screen pixels, so the overlay can hit-test in view
        // coordinates using the radar view's right and bottom edges as bounds. Nothing happens
        // while the radar view does not exist.
        android.graphics.Point p = mMap.getProjection().toScreenLocation(latLng);
        if (mViewRadar != null) mUSARadarOverlayBase.handleTouch(1, p.x, p.y, mViewRadar.getRight(), mViewRadar.getBottom(), true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The inflated items get their translated titles in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_radar_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dialog ids used with showDialog and removeDialog in this class.
     */
    private static final int DIALOG_CHANGE_DATA_SRC = 45;
    private static final int DIALOG_WHAT_NEWS = 24;

}
