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

public class USARadarActivity extends b1  implements androidx.core.app.a_2.b_2
{
    private static USARadarActivity mContext = null;
    public static USARadarActivity getContext()
    {
        return mContext;
    }

    public static boolean mIsNeedShowUpgradeDialog = true;

    static final String SKU_WEATHER = "weather";
    static final String SKU_WEATHER_PAYLOAD = "skjCTXfzE1";
    static final int SKU_WEATHER_ID = 100;

    public long mRestartFlag = 0;

    public static void checkPosition()
    {
        final USARadarActivity context = getContext();
        if (context == null) return;
        if (context.mViewRadar == null) return;
        context.mViewRadar.post(new Runnable()
        {
            public void run()
            {
                int step = 0;
                boolean updateAppl = false;
                boolean updateInfo = false;
                boolean updateAlert = false;
                boolean updateFlash = false;
                try
                {

                    USARadarActivity context = getContext();
                    if (context == null) return;
                    if (context.mGoogleMap == null) return;
                    t2.b(context.mGoogleMap);
                    if ( (context.mAdViewContainer != null) && ( context.mGalrarelWeatherCityList.Q1() || !context.mGalrarelWeatherCityList.C() ) )
                    {
                        if (context.mAdViewContainer.getVisibility() == View.VISIBLE)
                        {
                            context.mAdViewContainer.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if ((context.mGalrarelWeatherCityList.C()) && (context.mAdViewContainer != null))
                        {
                            if (context.mAdViewContainer.getVisibility() != View.VISIBLE)
                            {
                                context.mAdViewContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    CameraPosition cameraPosition = context.mGoogleMap.getCameraPosition();
                    if (cameraPosition == null) return;
                    LatLng target = cameraPosition.target;
                    if (target == null) return;

                    step = 1;
                    if (context.mGalrarelWeatherCityList.i.b() && (context.mUSRadarViewAnimatedButtons != null))
                    {
                        context.mUSRadarViewAnimatedButtons.a();
                        updateAppl = true;
                    }

                    step = 2;
                    if ((target.latitude != context.mLastPositionLatitude) || (target.longitude != context.mLastPositionLongitude) || (cameraPosition.zoom != context.mLastPositionZoom))
                    {
                        n0.a("USARadarActivity.checkPosition position changed to to x=" + target.longitude + " y=" + target.latitude + " z=" + cameraPosition.zoom +
                                " mRefresh=" );
                        context.mGalrarelWeatherCityList.b.b(); //tempreture
                        context.mGalrarelWeatherCityList.c.b(); //radar
                        context.mGalrarelWeatherCityList.e.b(); //alerts
                        context.mGalrarelWeatherCityList.d.b(); //air quality
                        context.mGalrarelWeatherCityList.f.b(); //quakes
                        context.mGalrarelWeatherCityList.g.b(); //highs lows
                        context.mGalrarelWeatherCityList.j_3.b(); // flash
                        context.mGalrarelWeatherCityList.h.b(); //location
                        step = 3;

                        context.mLastPositionLatitude = target.latitude;
                        context.mLastPositionLongitude = target.longitude;
                        context.mLastPositionZoom = cameraPosition.zoom;

                        if (context.mUSRadarViewAnimatedIcons != null)
                        {
                            context.mUSRadarViewAnimatedIcons.a();
                        }
                        if (context.mUSRadarViewAnimatedQuakes != null)
                        {
                            context.mUSRadarViewAnimatedQuakes.a();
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
                        if ((context.mViewInfo != null) &&
                                (
                                        context.mViewInfo.a(
                                                target.longitude,
                                                target.latitude,
                                                cameraPosition.zoom) ||
                                                context.mGalrarelWeatherCityList.b.b() ||
                                                context.mGalrarelWeatherCityList.f.b() ||
                                                context.mGalrarelWeatherCityList.g.b()
                                )
                        )
                        {
                            updateInfo = true;
                            if (context.mUSRadarViewAnimatedIcons != null) context.mUSRadarViewAnimatedIcons.a();
                            if (context.mUSRadarViewAnimatedQuakes != null) context.mUSRadarViewAnimatedQuakes.a();
                        }
                        step = 6;
                        if ((context.mViewRadar != null) && (context.mViewRadar.a(
                                target.longitude,
                                target.latitude,
                                cameraPosition.zoom) || context.mGalrarelWeatherCityList.c.b())) context.mViewRadar.invalidate();
                        step = 7;
                        if ((context.mViewLocation != null) && (context.mViewLocation.a(
                                target.longitude,
                                target.latitude,
                                cameraPosition.zoom) || context.mGalrarelWeatherCityList.h.b()))
                        {
                            updateAppl = true;
                        }
                        step = 8;
                        if ((context.mViewAlert != null) && (context.mViewAlert.a(
                                target.longitude,
                                target.latitude,
                                cameraPosition.zoom) || context.mGalrarelWeatherCityList.e.b()))
                        {
                            updateAlert = true;
                        }
                        if ((context.mViewFlash!= null) && (context.mViewFlash.a(
                                target.longitude,
                                target.latitude,
                                cameraPosition.zoom) || context.mGalrarelWeatherCityList.j_3.b()))
                        {
                            updateFlash = true;
                        }
                        step = 9;
                        if (!updateAppl)
                        {
                            if ((context.mUSARadarOverlayBase != null) && (context.mUSARadarOverlayBase.h()))
                            {
                                updateAppl = true;
                            }
                        }
                        step = 10;
                        if (!updateAlert || !updateAppl)
                        {
                            if ((context.mUSARadarOverlayBase != null) && (context.mUSARadarOverlayBase.i()))
                            {
                                updateAlert = true;
                                updateAppl = true;
                            }
                        }
                        step=11;
                        if (updateAppl)
                        {
                            context.mViewLocation.invalidate();
                        }
                        if (updateAlert) context.mViewAlert.invalidate();
                        if (updateInfo) context.mViewInfo.invalidate();
                        if (updateFlash) context.mViewFlash.invalidate();
                    }
                    step = 13;
                    if (context.mUSRadarViewAnimatedIcons!= null) context.mUSRadarViewAnimatedIcons.c(getContext());
                    step = 14;
                    if (context.mUSRadarViewAnimatedButtons!= null) context.mUSRadarViewAnimatedButtons.c(getContext());
                    step = 15;
                    if (context.mUSRadarViewAnimatedQuakes!= null) context.mUSRadarViewAnimatedQuakes.c(getContext());
                }
                catch (Throwable e)
                {
                    n0.a("checkPosition.run state=" + step, e);
                }
            }
        });
    }

    public j4 mUSARadarOverlayBase = null;
    public RelativeLayout mLayout = null;
    boolean mLocationClientonConnected = false;
    long mlastX = -999;
    long mlastY = -999;
    private double mLastPositionLatitude = 0;
    private double mLastPositionLongitude = 0;
    private float mLastPositionZoom = 0;
    private z0 mGalrarelWeatherCityList = null;
    private static long mLastIntentID = 0;
    private static long mDisableProcessWidgetIntentTickCount = 0;
    private static String mLastWidgetAction = "";
    public static void disableProcessWidgetIntent()
    {
        mDisableProcessWidgetIntentTickCount = System.currentTimeMillis();
    }

    private static LatLng getLanLong(double latitude, double longitude)
    {
        return new LatLng(latitude,longitude);
    }

    private void processWidgetIntent()
    {
        try
        {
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
                long intentID = intent.getLongExtra(k0.a + ".IntentID", 0);
                if ((intentID != 0) && (!mGalrarelWeatherCityList.k()) && (mGalrarelWeatherCityList.b0()))
                {
                    n0.a("setLicenseActivationWeather from processWidgetIntent");
                    mGalrarelWeatherCityList.j(true, this);
                    mGalrarelWeatherCityList.a(4, "allowed by eWeather HD purchase");
                }
                if ((mLastIntentID != intentID) && (intentID != 0))
                {
                    mLastIntentID = intentID;
                    String lat = intent.getStringExtra(k0.a + ".lat");
                    String lon = intent.getStringExtra(k0.a + ".lon");
                    String followBy = intent.getStringExtra(k0.a + ".FollowBy");
                    n0.a("USARdarActivity.processWidgetIntent intentID=" + mLastIntentID +
                            " lat=" + (lat == null ? "null" : lat) +
                            " lon=" + (lon == null ? "null" : lon) +
                            " FollowBy=" + (followBy != null ? followBy : "null"));
                    if ((lat != null) && (lon != null) && (followBy != null))
                    {
                        float x = l.a(lon.replace('_', ','), -999f);
                        float y = l.a(lat.replace('_', ','), -999f);
                        boolean isValid = (x >= -180) && (x < 180) && (y > -90) && (y < 90);
                        if (isValid)
                        {
                            mGalrarelWeatherCityList.a(x, null);
                            mGalrarelWeatherCityList.d(y, getContext());
                        }
                        if ((followBy.compareTo("0") == 0) && isValid)
                        {
                            mGalrarelWeatherCityList.b(x, null);
                            mGalrarelWeatherCityList.e(y, getContext());
                        }
                        else
                        {
                            mGalrarelWeatherCityList.b(-1000f, null);
                            mGalrarelWeatherCityList.e(-1000f, getContext());
                        }
                    }
                }
                else
                {
                    n0.a("USARdarActivity.processWidgetIntent intentID=" + intentID);
                }
            }
        }
        catch (Throwable e)
        {
            n0.a("USARdarActivity.processWidgetIntent", e);
        }
    }


    protected void createConsent()
    {
        try
        {
            n0.a("createConsent");
            mConsentLayout = true;
            applyFullScreenMode(this, mGalrarelWeatherCityList, true);
            setContentView(R.layout.consent);
            ((TextView) findViewById(R.id.privacy1)).setText(mGalrarelWeatherCityList.d(R.string.id_Privacy1) + ".");
            ((TextView) findViewById(R.id.privacy2)).setText(mGalrarelWeatherCityList.d(R.string.id_Privacy2) + ".");
            ((TextView) findViewById(R.id.privacy3)).setText(mGalrarelWeatherCityList.d(R.string.id_Privacy3).replace(", ads ", " ") + ".");
            findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    i0.a(mGalrarelWeatherCityList.F1(), USARadarActivity.getContext());
                }
            });
            ((TextView)findViewById(R.id.privacy)).setPaintFlags(((TextView)findViewById(R.id.privacy)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            findViewById(R.id.buttonAgree).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        n0.a("createConsent OK");
                        mGalrarelWeatherCityList.a(System.currentTimeMillis(), getContext());
                        createMap();
                        onStartMap();
                        onResumeMap();
                    }
                    catch (Throwable e)
                    {
                        n0.a("createConsent onClick", e);
                    }
                }
            });
        }
        catch (Throwable e)
        {
            n0.a("createConsent", e);
        }
    }

    private boolean mIsCreated = true;

    protected void createMap()
    {
        n0.a("createMap");
        mConsentLayout = false;
        mIsCreated = true;

        v3.a = i2.a(2);

        try
        {
            if (mUSARadarViewThread != null) mUSARadarViewThread.a();

            if (mGalrarelWeatherCityList == null) mGalrarelWeatherCityList = z0.o(this);

            applyFullScreenMode(this, mGalrarelWeatherCityList, false);

            mGalrarelAds = new g0(mGalrarelWeatherCityList);
            mGalrarelAds.c(this);

            mGalrarelNavigationBar.a(mGalrarelWeatherCityList, getWindow());
            myLocation.a(this, mGalrarelWeatherCityList);
            i2.a(mGalrarelWeatherCityList, getApplicationContext());

            if (mUSARadarOverlayBase == null)
            {
                mUSARadarOverlayBase = new j4(mGalrarelWeatherCityList);
            }
            mUSARadarOverlayBase.c(0);
            boolean isGoogle = isGoogle();
            if (!isGoogle)
            {
                k4 provider = new k4(mGalrarelWeatherCityList);
                mUSARadarOverlayBase.a(provider);
            }

            mUSARadarOverlayBase.b(null);
            mUSARadarOverlayBase.c(null);

            if (mViewRadar == null)
            {
                mViewRadar = new w4(this, mGalrarelWeatherCityList, mUSARadarOverlayBase);


            }
            if (mViewInfo == null)
            {
                mViewInfo = new y4(this, mGalrarelWeatherCityList, mUSARadarOverlayBase, false, true, true, false, true, false, false, "info");
            }
            if (mViewLocation == null)
            {
                mViewLocation = new y4(this, mGalrarelWeatherCityList, mUSARadarOverlayBase, false, false, false, true, false, false, false, "location");

            }
            if (mViewAlert == null)
            {
                mViewAlert = new y4(this, mGalrarelWeatherCityList, mUSARadarOverlayBase, false, false, false, false, false, true, false, "alert");

            }
            if (mViewFlash == null)
            {
                mViewFlash = new y4(this, mGalrarelWeatherCityList, mUSARadarOverlayBase, false, false, false, false, false, false, true, "flash");

            }
            if (!isGoogle())
            {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                setContentView(mViewRadar, lp);
                mViewRadar.setGoogleMap(null);
            }
            else
            {
                setContentView(mGalrarelAds.a(false, true, false) ? R.layout.map_with_ads : R.layout.map_without_ads);


                // To get a GoogleMap object, please use getMapAsync(OnMapReadyCallback)
                // to register a callback that Google Play services invokes when the map is ready to be used.
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null)
                {

                    MapFragment mapFragment =
                            (MapFragment) fragmentManager.findFragmentById(R.id.mapview);
                    if (mapFragment != null)
                    {
                        mapFragment.getMapAsync(this);
                    }
                    else
                    {
                        n0.c("USARadarActivity.onCreate MapFragment is null");
                    }
                }
                else
                {
                    n0.c("USARadarActivity.onCreate getFragmentManager is null");
                }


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

                mUSRadarViewAnimatedIcons = new x4(mGalrarelWeatherCityList, (RelativeLayout) findViewById(R.id.idLayoutIcons), "icon", 0);
                mUSARadarOverlayBase.b(mUSRadarViewAnimatedIcons);

                mUSRadarViewAnimatedQuakes = new x4(mGalrarelWeatherCityList, (RelativeLayout) findViewById(R.id.idLayoutQuakes), "quakes", R.anim.anim_qukes);
                mUSARadarOverlayBase.c(mUSRadarViewAnimatedQuakes);

                mUSRadarViewAnimatedButtons = new x4(mGalrarelWeatherCityList, (RelativeLayout) findViewById(R.id.idLayoutButtons), "buttons", R.anim.anim_center);
                mUSARadarOverlayBase.a(mUSRadarViewAnimatedButtons);

                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParams.alignWithParent = true;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                ((RelativeLayout) findViewById(R.id.idLayoutLocation)).addView(mViewLocation, layoutParams);

                n0.a("Google Play services resultCode=" + GooglePlayServicesUtil.isGooglePlayServicesAvailable(this));
            }

            mAdView = mGalrarelAds.a(this);
            mAdViewContainer = findViewById(R.id.ad_view_container);

        }
        catch (Throwable e)
        {
            n0.a("USARadarActivity.onCreate", e );
        }
        try
        {
            j2.a(mGalrarelWeatherCityList, this);
            a2.a(mGalrarelWeatherCityList, this);
            a2.a(false, "USA radar activity onCreate", false);
            mGalrarelWeatherCityList.e(this);
        }
        catch (Throwable e)
        {
            n0.a("USARadarActivity.onCreate getInstance", e);
        }
        try
        {
            if (k0.a())
            {
                if ((!mGalrarelWeatherCityList.k()) || (mGalrarelWeatherCityList.L1()))
                {
                    if (getAndroidMarketLicenseCheckingNow())
                    {
                        n0.a("License are cheking now. Will not check new.");
                        return;
                    }
                    long now = System.currentTimeMillis();

                    boolean skipCheck = false;
                    long minCheckPeriod = 60000;
                    if (i0.j() || i0.i()) minCheckPeriod = 5 * 1000;

                    if (mLastMarketplaceCheck + minCheckPeriod > now) skipCheck = true;

                    if (!skipCheck) mLastMarketplaceCheck = now;

                    if (skipCheck)
                    {
                        n0.a("License: will not check on start becouse just checked");
                    }
                    else if (mLastMarketplaceCheckOK + 24 * 60 * 60 * 1000 > now)
                    {
                        n0.a("License: will not check on start becouse becouse today already checked ok");
                    }
                    else
                    {
                        if (mGalrarelWeatherCityList.h(this) == -1)
                        {
                            n0.a("License: will not check on start becouse connection problem detected");
                        }
                        else
                        {
                            CheckAndroidMarketplaceNow();
                        }
                    }
                }
            }
            else  if ((!mGalrarelWeatherCityList.k()) || (mGalrarelWeatherCityList.L1()))
            {
                s2.a(mGalrarelWeatherCityList).a(this);
            }
        }
        catch (Throwable e)
        {
            n0.a("USARadarActivity.onCreate startWhatNewsDialogIfVersionUpdated", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        v3.a = i2.a(2);
        try
        {
            if (mUSARadarViewThread != null) mUSARadarViewThread.a();

            mGalrarelWeatherCityList = z0.o(this);

            long agreementTime = mGalrarelWeatherCityList.T();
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
            n0.a("USARadarActivity.onCreate", e);
        }
    }

    public void getReport(StringBuilder sb)
    {
        myLocation.a(sb);
        s2.a(mGalrarelWeatherCityList).a(sb);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (!s2.a(mGalrarelWeatherCityList).a(this, requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        n0.a("USARdarActivity.onStart mConsentLayout=" + mConsentLayout);
        if (!mConsentLayout) onStartMap();
    }

    protected void onStartMap()
    {
        try
        {
            myLocation.b(this, mGalrarelWeatherCityList);
            i2.a(mGalrarelWeatherCityList, getApplicationContext());
            w4.q = mViewRadar;

            v3.a = i2.f(2);
        }
        catch (Throwable e)
        {
                n0.a("USARdarActivity.onStart", e);
        }
        processWidgetIntent();

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        myLocation.c(this);
        n0.a((Object) this, "onStop");
        try
        {
            w4.q = null;
        }
        catch (Throwable e)
        {
            n0.a("USA radar activity onStop", e);

        }
        v3.a = i2.g(2);
    }

    private static boolean mPaused = true;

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


    public void setMapTypeAndTraffic(boolean skipWELocation)
    {
        try
        {
            if (mGoogleMap != null)
            {
                int eweatherMapType = mGalrarelWeatherCityList.g(0, v3.b());
                int mapType = USARadarActivity.toGoogleMapType(eweatherMapType);

                if (mapType != mGoogleMap.getMapType())
                {
                    mGoogleMap.setMapType(mapType);
                }
                mGoogleMap.setTrafficEnabled(mGalrarelWeatherCityList.H(0, v3.b()));

                t2.a(eweatherMapType, mGalrarelWeatherCityList, mGoogleMap, skipWELocation);
            }
        }
        catch (Throwable e)
        {
            n0.a("USARadarActivity.setMapTypeAndTraffic", e);
        }
    }

    void setMap(GoogleMap googleMap)
    {
        if (googleMap == null) return;
        boolean init = (mGoogleMap == null);

        mGoogleMap = googleMap;
        if (mGoogleMap == null)
        {
            n0.c("USARadarActivity.onCreate GoogleMap is null");
        }
        else
        {
            try
            {
                setMapTypeAndTraffic(true);


                mViewRadar.setGoogleMap(mGoogleMap);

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
                    mUSARadarOverlayBase.a(mGalrarelWeatherCityList.R0(v3.b()));
                    setLastLocation();
                }
            }
            catch (Throwable e)
            {
                n0.a("USARadarActivity.setMap", e);
            }
        }
    }

    boolean isGoogle()
    {
        return (mGalrarelWeatherCityList.M(0,0));
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        n0.a("USARadarActivity.onMapReady GoogleMap is " + ((googleMap == null) ? "null" : "not null" ) );
        setMap(googleMap);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            mGalrarelNavigationBar.b(getWindow().getDecorView());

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
            n0.a("onResume ", e);
        }
    }

    protected void onResumeMap()
    {
        myLocation.b(this);

        m4.c(false);
        t3.a(false);

        mPaused = false;
        w4.q = mViewRadar;

        v3.a = i2.e(2);

        j4.a(mGalrarelWeatherCityList);

        mContext = this;

        try
        {
            n0.a("USA radar activity onResume ");
            stopViewThread();
            mUSARadarViewThread = new t4(mGalrarelWeatherCityList);
            mUSARadarViewThread.start();
        }
        catch (Throwable e)
        {
            n0.a("USA radar activity failed onResume ", e);
        }

        try
        {
            if (mGalrarelAds != null) mGalrarelAds.c(this, mAdView);

            if (mIsCreated)
            {
                mIsCreated = false;
                removeDialog(DIALOG_CHANGE_DATA_SRC);
                if (!startWhatNewsDialogIfVersionUpdated())
                {
                    if (mGalrarelWeatherCityList.k(this))
                    {
                        showDialog(DIALOG_CHANGE_DATA_SRC);
                    }
                }
            }
        }
        catch (Throwable e1)
        {
            n0.a("USA radar activity failed onResume ", e1);
       }

    }

    private void stopViewThread()
    {
        try
        {
            t4 th = mUSARadarViewThread;
            mUSARadarViewThread = null;
            if (th != null) th.a();
        }
        catch (Throwable e1)
        {
            n0.a("USA radar activity failed onResume ", e1);
        }
    }


    public static boolean getPaused()
    {
        return (mPaused);
    }

    public void refreshFollowBy()
    {
        try
        {
            if ((mGalrarelWeatherCityList == null) || (myLocation == null)) return;
            myLocation.a(this, mGalrarelWeatherCityList.h3(), true);

        }
        catch (Exception e)
        {
            n0.a("USARadarActivity.refreshFollowBy", e);
        }
    }


    public void setLastLocation()
    {
        try
        {
            PointF pt = mGalrarelWeatherCityList.H0();
            mUSARadarOverlayBase.b( (long) (pt.x * 1e6f), (long) (pt.y * 1e6f) );

        }
        catch (Exception e)
        {
            n0.a("USARadarActivity.setLastLocation", e);
        }
    }

    public void onLocationChanged(Location location)
    {
        try
        {
            if ((location != null) && (mGalrarelWeatherCityList.h3()))
            {
                long x = (long) (location.getLongitude() * 1e6);
                long y = (long) (location.getLatitude() * 1e6);

                if (mUSARadarOverlayBase != null && ((mlastX != x) || (mlastY != y)))
                {
                    mlastX = x;
                    mlastY = y;
                    mUSARadarOverlayBase.a(x, y);
                }
                mGalrarelWeatherCityList.a(location, this);
            }
        }
        catch (Throwable e)
        {
            n0.a("onLocationChanged", e);
        }
    }

    public void onDisconnected()
    {
        n0.a("GooglePlayServicesClient.onDisconnected");
    }

    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        n0.a("GooglePlayServicesClient.onConnectionFailed " + ((connectionResult == null ) ? "null" : connectionResult.getErrorCode()));
    }

    public void onConnected(Bundle bundle)
    {
        n0.a("GooglePlayServicesClient.onConnected");
        try
        {
            j2.a(this, mGalrarelWeatherCityList, 0, "onConnected");
        }
        catch (Exception e)
        {
            n0.a("GooglePlayServicesClient.onConnected", e);
        }
    }

    @Override
    protected void onPause()
    {
        disableProcessWidgetIntent();
        myLocation.a((Context) this);
        mPaused = true;
        w4.q = null;
        m4.c(true);
        t3.a(true);
        j4.t();


        try
        {
            mGalrarelNavigationBar.b();

            stopViewThread();
            if (mGalrarelAds != null) mGalrarelAds.b(this, mAdView);

            if (mUSARadarOverlayBase != null)
            {
                mGalrarelWeatherCityList.a(mUSARadarOverlayBase.b(), null);
                mGalrarelWeatherCityList.a(v3.b(), mUSARadarOverlayBase.g(), this);
            }

            n0.a("USA radar activity paused ");

            a1.disableProcessWidgetIntent();

            if (mUSRadarViewAnimatedIcons != null) mUSRadarViewAnimatedIcons.a(true);

            if (mUSRadarViewAnimatedQuakes != null) mUSRadarViewAnimatedQuakes.a(true);

            if (mUSRadarViewAnimatedButtons != null) mUSRadarViewAnimatedButtons.a(true);

            mContext = null;

        }
        catch (Throwable e)
        {
            mContext = null;
            n0.a("USA radar activity failed onPause ", e);
        }
        v3.a = i2.c(2);

        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        myLocation.a(this);

        onDestroyLicenseChecker();

        s2.a(mGalrarelWeatherCityList).b(this);

        v3.a = i2.b(2);

        try
        {
            if (mGalrarelAds != null) mGalrarelAds.a((Context) this, mAdView);
            long now = System.currentTimeMillis();
            if ((mRestartFlag != 0) && (mRestartFlag <= now) && (mRestartFlag + 2000 > now))
            {
                Intent intent = new Intent(this, USARadarActivity.class);
                startActivity(intent);
            }
            else
            {
                if (mGalrarelWeatherCityList.n.c())
                {
                    mGalrarelWeatherCityList.n.a(this, true);
                }
            }
        }
        catch (Throwable e)
        {
            n0.a("USA radar activity exception on destroy", e);
        }

        super.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        n0.a("location onRequestPermissionsResult requestCode=" + requestCode);
        if (myLocation != null)
        {
            myLocation.a(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mGalrarelAds != null)mAdView = mGalrarelAds.a(this, mAdView);
    }


    boolean startWhatNewsDialogIfVersionUpdated()
    {
        if (mIsNeedShowUpgradeDialog == true)
        {
            mIsNeedShowUpgradeDialog = false;

            try
            {
                if (mGalrarelWeatherCityList.Y0())
                {
                    mGalrarelWeatherCityList.I(false,  getContext());
                    showDialog(DIALOG_WHAT_NEWS);
                    return (true);
                }
            }
            catch (Throwable e)
            {
                n0.a("startWhatNewsDialogIfVersionUpdated", e);
            }
        }
        return (false);
    }


    private View mAdView = null;
    private View mAdViewContainer = null;

    private t4 mUSARadarViewThread = null;
    private w4 mViewRadar = null;
    private y4 mViewInfo = null;
    private y4 mViewLocation = null;
    private y4 mViewAlert = null;
    private y4 mViewFlash = null;
    private x4 mUSRadarViewAnimatedIcons = null;
    private x4 mUSRadarViewAnimatedQuakes = null;
    private x4 mUSRadarViewAnimatedButtons = null;
    private boolean mConsentLayout = true;

    private GoogleMap mGoogleMap = null;

    private z2 myLocation = new z2();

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
        setMenuItemTitle(menu, R.id.ZoomIn, R.string.id_zoomin);
        setMenuItemTitle(menu, R.id.ZoomOut, R.string.id_zoomout);
        setMenuItemTitle(menu, R.id.Options, R.string.id_Options_0_105_32782);

        return super.onPrepareOptionsMenu(menu);
    }

    public boolean onCommand(int id)
    {
        try
        {
            if (isGoogle())
            {
                switch (id)
                {
                    case R.id.ZoomIn:
                        if (mUSARadarOverlayBase != null) mUSARadarOverlayBase.m();
                        return (true);
                    case R.id.ZoomOut:
                        if (mUSARadarOverlayBase != null) mUSARadarOverlayBase.n();
                        return (true);
                }
            }
            else
            {
                switch (id)
                {
                    case R.id.ZoomIn:
                        if ((mViewRadar != null) && (mViewRadar.d != null)) mViewRadar.d.m();
                        return (true);
                    case R.id.ZoomOut:
                        if ((mViewRadar != null) && (mViewRadar.d != null)) mViewRadar.d.n();
                        return (true);
                }
            }
            switch (id)
            {
                case R.id.Options:
                    showDialog(j4.d(v3.b()));
                    return (true);

            }
        }
        catch (Throwable e)
        {
            n0.a("USARadarActivity.onCommand", e);
        }
        return (false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            if (onCommand(item.getItemId()))
                return true;
        }
        catch (Exception e)
        {
            n0.a("USARadarActivity.onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_radar_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private static final int DIALOG_CHANGE_DATA_SRC = 45;
    private static final int DIALOG_WHAT_NEWS = 24;

}
