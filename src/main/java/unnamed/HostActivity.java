/*
 * An abstract base activity that runs a shared lifecycle for its subclasses and offers a large set
 * of view and launch helpers. onCreate reads widget settings from the launch intent, applies the
 * navigation bar, builds content, wires the drawer, starts the timer and lets billing see the
 * intent. The setContentView overrides then create ads and install a window-insets listener, using
 * a flag that onCreate sets beforehand. The later lifecycle callbacks keep a static
 * current-activity reference and an isBackground flag up to date, and pause or resume the ads, the
 * timer and billing. Insets computed by applyWindowInsets are stored in the instance and pushed to
 * the ads and to refresh.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.MapApplication;
import com.Galrarel.Map.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public abstract class HostActivity extends ActivityBase implements NavigationItemListener {

    /**
     * Set only by saveLastActivity. restoreLastActivity reads it first and, while it is null,
     * falls back to the class name saved in preferences under "LastActivityClass".
     */
    private static HostActivity mBsvActivityLast;

    /**
     * Prefix for launch actions. The startActivity helpers append System.currentTimeMillis() to
     * it, so each launch intent gets its own action string, and they store the same millisecond
     * value under the "TimeMS" extra.
     */
    public static final String ACTION_START_ACTIVITY = "ACTION_START_ACTIVITY_";
    /**
     * askPermissionCamera passes this as the request code to requestPermissions, so the permission
     * result comes back tagged with it.
     */
    public static final int PERMISSION_CAMERA_REQUEST_CODE = 1002;
    public static final int ON_RESULT_ACTION_OPEN_DOCUMENT = 997;
    public static final int ON_RESULT_PICK_IMAGE = 999;
    public static final int ON_RESULT_LOCATION_SETTINGS = 998;
    public static final int ON_RESULT_BILLING_PURCHASE = 66367;
    public static final int ON_RESULT_BILLING_RESOLUTION_RESULT = 66366;
    /**
     * consentInformationStatus starts at NOINIT. In this class it changes only through
     * setConsentInformationStatus, which stores any int without checking it against these four
     * values.
     */
    public static final int CONSENT_INFORMATION_STATUS_NOINIT = 0;
    public static final int CONSENT_INFORMATION_STATUS_WAIT = 1;
    public static final int CONSENT_INFORMATION_STATUS_OK = 2;
    public static final int CONSENT_INFORMATION_STATUS_ERR = 3;

    /**
     * Assigned in onCreate, onStart and onResume, and not cleared on pause or destroy. isActive
     * therefore also checks the isBackground flag of whatever activity is held here.
     */
    private static HostActivity mBsvActivityCurrent;

    public NavigationBar mBsvNavigationBar = new NavigationBar();
    protected TimerHelper mBsvTimer = new TimerHelper();
    private static final String mTag = "BsvActivity";

    /**
     * Stays 0 until onCreateWidgetConfig runs. After that it holds the intent's
     * EXTRA_APPWIDGET_ID, or INVALID_APPWIDGET_ID when the extra is absent. Colors and the
     * "WidgetAdded" preference are keyed by this id.
     */
    protected int mAppWidgetId = 0;
    protected int mAppWidgetSelectStationForWidget = 0;
    /**
     * True only when the intent's "WidgetEditID" extra matches a valid mAppWidgetId. This is what
     * separates editing an existing widget from configuring a new one.
     */
    protected boolean mWidgetEdit = false;
    protected boolean mLandscape = false;
    protected BannerAd mBsvAds;
    protected boolean mHideRemoveAdsIfPurchased = true;

    protected boolean mEnableAds = false;
    protected boolean mEnableBilling = true;
    protected boolean mEnableWhatNews = true;
    private WhatsNewDialog mBsvDialogWhatNews;
    /**
     * Reset to true by every onCreate.
     */
    protected boolean mFistRefreshAfterCreate = true;

    protected DrawerLayout navigationDrawer;
    /**
     * Drawer setup runs only when the layout id, toolbar id and navigation-view id are all
     * non-zero. Because this default is 0, a subclass must assign a layout id before
     * initNavigationItemView is called.
     */
    protected int m_DrawerLayoutResourceId = 0;
    protected int m_DrawerToolBarResourceId = R.id.toolbar;
    protected int m_DrawerNavViewResourceId = 0;
    /**
     * When a view with this id exists inside the navigation header, refreshNavigationView puts a
     * click handler on the whole header view.
     */
    protected int m_DrawerNavHeaderCloseResourceId = R.id.navHeaderClose;

    protected DrawerHolder navigationToggle;
    protected Toolbar navigationToolbar;

    /**
     * The menu item that checkCurrentMenuItem marks as checked. 0 means no item is checked.
     */
    protected int m_DrawerItemId = 0;
    protected boolean mIsAdapterLoaded = false;

    /**
     * The intent captured in onCreate. onCreateAfterSetContentView reads it later to honour a
     * "WidgetRemoveAds" request once the content view exists.
     */
    protected Intent intentOnCreate;
    /**
     * Set just before createContent in onCreate, so that the first setContentView call afterwards
     * creates ads exactly once. onCreateAfterSetContentView clears it.
     */
    protected boolean onCreateAfterSetContentViewNeeded = false;
    /**
     * Millisecond timestamps written by onStart and onResume. isStarted requires both to be
     * non-zero, and this class never sets them back to 0.
     */
    protected long timeOnStart = 0;
    protected long timeOnResume = 0;
    /**
     * Time the highlighted view was marked. refresh removes the highlight once more than 500 ms
     * have passed.
     */
    private long mClickedTime = 0;
    /**
     * Handed to mBsvTimer.start in onCreate, onStart and onResume.
     */
    protected TimerListener2 mBsvTimerListener = new WidgetActionHandler(2, this);
    private Handler mHandler;
    private View mClickedView;
    private MenuItem menuItemCheckedLast;
    /**
     * A single listener instance, shared by every view passed to setOnTouchListener.
     */
    private final View.OnTouchListener mOnTouchListener = new TouchListener(this, 0);
    /**
     * Written by applyWindowInsets and read by the getInsets* methods, which return 0 for each
     * side while it is null. createAds copies it into a new ads object.
     */
    private Insets2 insets;
    /**
     * Set by onNewIntent. getIntent returns it in place of the launch intent.
     */
    private Intent mIntentLast;
    private int consentInformationStatus = CONSENT_INFORMATION_STATUS_NOINIT;
    /**
     * Set true by onPause, onStop and onDestroy, and false by onCreate, onStart, onRestart and
     * onResume.
     */
    private boolean isBackground;

    public HostActivity getContext() {
        return this;
    }

    @Override
    public Intent getIntent() {
        // Once onNewIntent has run, trace and every other getIntent caller see the newest intent.
        // Before that they get the intent the activity was started with.
        return mIntentLast == null ? super.getIntent() : mIntentLast;
    }

    public int getWidgetID() {
        return mAppWidgetId;
    }

    public void setConsentInformationStatus(int value) {
        consentInformationStatus = value;
    }

    public int getConsentInformationStatus() {
        return consentInformationStatus;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        // The rebuild runs before super.onConfigurationChanged. The views, the drawer toggle and
        // the ads are therefore rebuilt for the new configuration before the framework callback
        // chain continues.
        onConfigurationChangedDef(config);

        super.onConfigurationChanged(config);
    }

    public void onConfigurationChangedDef(Configuration config) {
        Logger4.info(getBsvTag(), "onConfigurationChangedDef");

        // createContent recomputes mLandscape. initNavigationItemView then looks up the drawer
        // views again, because the content may have been replaced.
        createContent();
        this.initNavigationItemView();

        refresh();

        // Without a banner container the banner is only removed. With one, the banner is removed
        // and set up again using the same container id, view id, ad unit and config, so it is laid
        // out for the new configuration.
        if (mBsvAds != null) {
            if (mBsvAds.bannerContainer == null)
                mBsvAds.removeBanner();
            else
                try {
                    mBsvAds.logBanner("onConfigurationChanged ",true);
                    mBsvAds.removeBanner();

                    mBsvAds.setup(this, !mBsvAds.isAdEnabled(), mBsvAds.containerId, mBsvAds.viewId, mBsvAds.adUnitId, mBsvAds.adConfig);
                } catch (Throwable ex) {
                    mBsvAds.logError("onConfigurationChanged", ex);
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Published first, so static lookups made during initialisation already resolve to this
        // activity.
        mBsvActivityCurrent = this;

        mIsAdapterLoaded = false;
        isBackground = false;

        // Each stage has its own try block, so a failure in app-context setup or in super.onCreate
        // is reported without skipping the stages that follow.
        try {
            AppContext.init(this, false);
            SessionState.lastValue = Integer.MIN_VALUE;
            mFistRefreshAfterCreate = true;
        } catch (Throwable e) {
            Logger4.report(this, getBsvTag(), "onCreate 4", e);
        }

        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable e) {
            Logger4.report(this, getBsvTag(), "super.onCreate", e);
        }

        try {

            mLandscape = isLandscape();

            // 1 when the device uses a 24-hour clock, otherwise -1.
            TypedWrapper.instanceCounter = DateFormat.is24HourFormat(this) ? 1 : -1;

            // Parses the widget extras and keeps the intent for onCreateAfterSetContentView. For a
            // new widget this also sets RESULT_CANCELED at once.
            this.onCreateWidgetConfig(intentOnCreate = getIntent());

            // 0 when the intent is null or has no "SelectStationForWidget" extra.
            mAppWidgetSelectStationForWidget = (intentOnCreate == null) ? 0 : intentOnCreate.getIntExtra("SelectStationForWidget", 0);

            mBsvNavigationBar.apply(getContext(), getWindow());
            // Set before createContent. A setContentView call made inside it then runs createAds
            // and the remove-ads check. A call made after this point but outside createContent
            // also triggers them, once.
            onCreateAfterSetContentViewNeeded = true;

            createContent();

            initNavigationItemView();

            mBsvTimer.start(this, mBsvTimerListener);

            // The dialog reference is kept so that isBsvDialogWhatNewsActive can later ask whether
            // it is still showing.
            if (mEnableWhatNews)
                mBsvDialogWhatNews = WhatsNewDialog.create(this, false);

            AirQualityList al = null;
            // Billing sees the launch intent only on a fresh creation. When the activity is
            // recreated from saved state, al stays null and the intent is not handled a second
            // time.
            if (savedInstanceState == null) {
                al = AppContext.instance.getBilling(this);
            }
            if (al != null) {
                al.handleIntent(this, getIntent());
            }

            trace("onCreate mWidgetEdit=" + mWidgetEdit + " mAppWidgetId=" + mAppWidgetId + " isWidget=" + isWidget() + " mWidgetEdit=" + mWidgetEdit + " mAppWidgetSelectStationForWidget=" + mAppWidgetSelectStationForWidget);

        } catch (Throwable e) {
            Logger4.report(this, getBsvTag(), "onCreate", e);
        }
    }

    /**
     * Every setContentView override calls this. Ad creation and the "WidgetRemoveAds" check happen
     * only on the first call after onCreate, while insets are installed on the root view on every
     * call.
     */
    public void onCreateAfterSetContentView() {
        if (onCreateAfterSetContentViewNeeded) {
            createAds();

            onCreateRemoveAds(intentOnCreate);
        }
        onCreateAfterSetContentViewNeeded = false;

        prepareInsets(getRootView());
    }

    public void onCreateRemoveAds(Intent intent) {
        // Any non-empty "WidgetRemoveAds" extra starts the remove-ads flow, unless a purchase is
        // already recorded.
        if (intent != null)
            if (!TextUtils.isEmpty(intent.getStringExtra("WidgetRemoveAds")) ) {
                if (!isPurchased())
                    removeAds();
            }
    }

    /**
     * True when the launch intent carried a non-zero "SelectStationForWidget" extra.
     */
    public boolean isAppWidgetSelectStationForWidget() {
        return mAppWidgetSelectStationForWidget != 0 && mAppWidgetSelectStationForWidget != 0;
    }

    public int getAppWidgetSelectStationForWidget() {
        return mAppWidgetSelectStationForWidget;
    }

    /**
     * isWidget returns false in this class, so this is true only in subclasses whose isWidget
     * returns true, and only when no edit id matched.
     */
    public boolean isNewWidget() {
        return !mWidgetEdit && isWidget();
    }

    public boolean isWidget() {
        return false;
    }

    public boolean isBackground() {
        return isBackground;
    }

    /**
     * False when no activity has been created yet, or when the last published activity is paused,
     * stopped or destroyed.
     */
    public static boolean isActive() {
        HostActivity current = mBsvActivityCurrent;
        return (current != null) && !current.isBackground();
    }

    public boolean isTV() {
        return PreferencesStorage.getInstance(null).isTvEnabled();
    }

    /**
     * Only the ads configuration dialog is checked. Any exception is logged and treated as "not
     * showing".
     */
    public boolean isRemoveAdsDialogActive() {
        if (mBsvAds != null) {
            try {
                if ((mBsvAds.adConfig != null) && mBsvAds.adConfig.isShowing())
                    return true;
            } catch (Throwable e) {
                Logger4.error(getBsvTag(), "isBsvDialogWhatNewsActive", e);
            }
        }
        return false;
    }

    public boolean isBsvDialogWhatNewsActive() {
        if (mEnableWhatNews) {
            if ((mBsvDialogWhatNews != null)) {
                try {
                    if (!mBsvDialogWhatNews.dialogHidden)
                        return true;
                } catch (Throwable e) {
                    Logger4.error(getBsvTag(), "isBsvDialogWhatNewsActive", e);
                }
            }
        }
        return false;
    }

    /**
     * Either dialog being visible counts.
     */
    public boolean isSomeDialogActive() {
        return isBsvDialogWhatNewsActive() || isRemoveAdsDialogActive();
    }

    /**
     * Example: EXTRA_APPWIDGET_ID=42 with WidgetEditID=42 gives mWidgetEdit=true, an edit. With
     * WidgetEditID missing, it defaults to INVALID_APPWIDGET_ID, which differs from 42, so a
     * widget subclass treats this as a new widget. When both extras are missing they are equal,
     * but both are invalid, so mWidgetEdit stays false.
     */
    public void onCreateWidgetConfig(Intent intent) {
        mAppWidgetId = 0;
        mWidgetEdit = false;
        if (intent != null) {
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            int i = intent.getIntExtra("WidgetEditID", AppWidgetManager.INVALID_APPWIDGET_ID);
            mWidgetEdit = (mAppWidgetId == i) && (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        if (isNewWidget()) {
            Logger4.info(getBsvTag(),"onCreateWidgetConfig isNewWidget WidgetId=" + mAppWidgetId + " mWidgetEdit=" + mWidgetEdit);
            this.onNewWidget();
        }
    }

    public void onNewWidget() {
        // Setting RESULT_CANCELED up front means that leaving the configuration screen without
        // close() returns a cancelled result to the launcher. close() replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * For a new widget, this returns RESULT_OK with the widget id, as the app-widget configuration
     * contract expects, and stores a per-widget "WidgetAdded" flag. Edits and ordinary screens
     * just finish.
     */
    public void close() {
        if (isWidget() && !mWidgetEdit) {
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            setResult(Activity.RESULT_OK, resultValue);

            PreferencesStorage.getInstance(null).putBoolean(PreferencesStorage.suffixWithId(mAppWidgetId, "WidgetAdded"), true);

            Logger4.info(getBsvTag(), "close set RESULT_OK for " + mAppWidgetId);
        } else
            Logger4.info(getBsvTag(), "close without set for " + mAppWidgetId);
        finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets the view first, so onCreateAfterSetContentView finds the new content
        // when it creates ads and installs the insets listener.
        super.setContentView(layoutResID);
        onCreateAfterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onCreateAfterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onCreateAfterSetContentView();
    }

    /**
     * The base version only refreshes mLandscape and returns false. It is called from onCreate and
     * from every configuration change.
     */
    public boolean createContent() {
        mLandscape = isLandscape();

        return false;
    }

    public BannerAd getBsvAds() {
        return mBsvAds;
    }

    public AppContext getBsvApplication() {
        Application app = getApplication();
        // Returns null when the Application object is not an AppContext, so callers such as
        // createAds and refresh skip their work.
        return (app == null) ? null : ((!(app instanceof AppContext)) ?  null : (AppContext)app);
    }

    public void createAds() {
        AppContext app = getBsvApplication();
        // mEnableAds defaults to false, so no ads object is created unless a subclass enables ads
        // before setContentView is called.
        if ((app == null) || (!mEnableAds))
            return;

        this.mBsvAds = app.createAds(this, isPurchased(), mHideRemoveAdsIfPurchased);
        if (this.mBsvAds != null) {
            // Copies whatever insets are known at this moment. Later insets reach the ads through
            // onNewInsets.
            this.mBsvAds.setInsets(insets);
        }
    }

    public void applyNavigationBar() {
        mBsvNavigationBar.apply(getContext(), getWindow());
    }

    public Handler getHandler() {
        // Created on the first call and bound to the main looper, so any posted work runs on the
        // UI thread.
        if (mHandler == null)
            mHandler = new Handler(getMainLooper());
        return mHandler;
    }

    public void setWidthAndHeightPixels(View view, int widthPixels, int heightPixels) {
        try {
            // A null view, or one not yet attached to a parent and so without layout params, is
            // left unchanged.
            ViewGroup.LayoutParams layoutParams = (view == null) ? null : view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = widthPixels;
                layoutParams.height = heightPixels;
                view.setLayoutParams(layoutParams);
            }
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "setWidthAndHeightPixels", e);
        }
    }

    public HostActivity() {
        super();
    }

    public int getDrawerItemId() {
        return m_DrawerItemId;
    }

    /**
     * The base implementation does nothing.
     */
    public void onNavigationDrawerSwitched(View item, boolean nvNewOpen) {

    }

    public abstract String getBsvTag();

    /**
     * Subclasses return true for an id they handled. That is the only way the drawer is acted on
     * in onNavigationItemSelected.
     */
    public boolean onNavigationItemSelected(int itemid) {
        return false;
    }

    /**
     * Returns false, and leaves the drawer alone, when no drawer layout id is set, when the
     * id-based handler declines the item, or when the layout view cannot be found. Otherwise it
     * calls drawer.c(Gravity.START) and reports the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item == null)
            return false;

        if (m_DrawerLayoutResourceId == 0)
            return false;

        try {
            if (!onNavigationItemSelected(item.getItemId())) {
                Logger4.info(getBsvTag(), "onNavigationItemSelected !onNavigationItemSelected");
                return false;
            }

            DrawerLayout drawer = findViewById(m_DrawerLayoutResourceId);
            if (drawer == null) {
                Logger4.info(getBsvTag(), "onNavigationItemSelected !DrawerLayout");
                return false;
            }

            drawer.c(Gravity.START);
            Logger4.info(getBsvTag(), "onNavigationItemSelected closeDrawer");
            return true;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "onNavigationItemSelected", e);
            return false;
        }
    }

    /**
     * Needs a navigation view plus all three resource ids. The toggle is created only when both
     * the drawer and the toolbar are found, but the navigation view is refreshed either way. The
     * result is false if any step throws.
     */
    public boolean initNavigationItemView() {
        if (!isNavigationView() || m_DrawerLayoutResourceId == 0 || m_DrawerToolBarResourceId == 0 || m_DrawerNavViewResourceId == 0)
            return false;

        try {

            navigationToolbar = findViewById(m_DrawerToolBarResourceId);

            navigationDrawer = findViewById(m_DrawerLayoutResourceId);
            if ((navigationDrawer == null) || (navigationToolbar == null)) {
                Logger4.info(getBsvTag(), "initNavigationItemView without ActionBarDrawerToggle");
            } else {
                navigationToggle = new DrawerToggleImpl(this, this, navigationDrawer, navigationToolbar);

                // A subclass-supplied arrow drawable replaces the toggle's default one before the
                // first syncState. syncState runs again after the toggle has been passed to the
                // drawer.
                DrawerArrowDrawable arrow = getDrawerArrowDrawable();
                if (arrow != null) {
                    navigationToggle.arrowDrawable = arrow;
                    navigationToggle.syncState();
                }

                navigationDrawer.a(navigationToggle);
                navigationToggle.syncState();

                Logger4.info(getBsvTag(), "initNavigationItemView with ActionBarDrawerToggle");
            }

            refreshNavigationView();

            return true;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "initNavigationItemView", e);
        }
        return false;
    }

    /**
     * Makes the navigation view visible, routes item selection to this activity, wires the header,
     * then lets subclasses customise it through onNavigationItemViewInit. Returns false when there
     * is no navigation view or a step throws.
     */
    public boolean refreshNavigationView() {
        try {
            NavigationView navigationView = getNavigationView();
            if (navigationView == null)
                return false;

            Logger4.info(getBsvTag(), "refreshNavigationView");

            navigationView.setVisibility(View.VISIBLE);
            navigationView.setNavigationItemSelectedListener(this);

            // first child of the menu view is the header
            View view = navigationView.j.c.getChildAt(0);

            // The click listener goes on the whole header view, not on the close control. The
            // close control's presence only decides whether the listener is attached.
            if (view != null) {
                View v = view.findViewById(m_DrawerNavHeaderCloseResourceId);
                if (v != null)
                    view.setOnClickListener(new ClickHandler(this, 0));
            }

            onNavigationItemViewInit(navigationView);

            return true;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "initNavigationItemView", e);
        }
        return false;
    }

    public boolean isNavigationView() {
        return getNavigationView() != null;
    }

    /**
     * The base version only re-checks the current drawer item. Subclasses can override it to
     * adjust the menu.
     */
    public boolean onNavigationItemViewInit(NavigationView nv) {
        checkCurrentMenuItem(nv);
        return true;
    }

    public NavigationView getNavigationView() {
        // Returns null when no id is configured, when the view is missing, or when the view is not
        // a NavigationView.
        View v = (m_DrawerNavViewResourceId == 0) ? null : findViewById(m_DrawerNavViewResourceId);
        if (v instanceof NavigationView)
            return (NavigationView)v;
        else
            return null;
    }

    public DrawerArrowDrawable getDrawerArrowDrawable() {
        return null;
    }

    public void checkCurrentMenuItem() {
        checkCurrentMenuItem(getNavigationView());
    }

    /**
     * No item is checked while getDrawerItemId returns 0. An id missing from the menu is caught
     * and logged.
     */
    public void checkCurrentMenuItem(NavigationView navigationView) {
        if (navigationView == null)
            return;
        try {
            int id = getDrawerItemId();
            if (id != 0)
                navigationView.setCheckedItem(id);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "checkCurrentMenuItem", e);
        }
    }

    /**
     * Marks the activity as in the background before anything else, so isActive turns false even
     * if a later step throws. The ads are paused, the timer stopped, the navigation bar notified,
     * and the static NavigationBar.current cleared before super.onPause.
     */
    @Override
    public void onPause() {
        try {
            isBackground = true;

            if (mBsvAds != null) {
                isPurchased();
                mBsvAds.onPause();
            }

            if (mBsvTimer != null) {
                mBsvTimer.stop();
            }

            mBsvNavigationBar.onEvent("onPause");
            NavigationBar.current = null;

            super.onPause();

            trace("onPause");
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "onPause", e);
        }
    }

    @Override
    public void onStop() {
        // Stops the timer again, since onStop can follow an onPause whose try block failed early.
        isBackground = true;

        if (mBsvAds != null) {
            isPurchased();
        }

        if (mBsvTimer != null) {
            mBsvTimer.stop();
        }

        super.onStop();

        trace("onStop");
    }

    @Override
    public void onStart() {
        // Published before super.onStart, so this activity is the current one from its own start
        // onward.
        mBsvActivityCurrent = this;

        isBackground = false;

        super.onStart();

        if (mBsvAds != null)
            mBsvAds.onStart(this, isPurchased());

        // Restarts the timer that onPause or onStop stopped.
        if (mBsvTimer != null)
            mBsvTimer.start(this, mBsvTimerListener);

        timeOnStart = System.currentTimeMillis();

        trace("onStart");
    }

    /**
     * True after at least one onStart and one onResume, and only while the activity is not in the
     * background.
     */
    public boolean isStarted()
    {
        return !isBackground() && (timeOnResume != 0) && (timeOnStart != 0);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        isBackground = false;

        if (mBsvAds != null) {
            isPurchased();
        }

        trace("onRestart");
    }

    /**
     * Restores the activity's foreground state and republishes it. Ads resume with the current
     * purchase state, the timer restarts, the navigation bar is reapplied to the decor view and,
     * when billing is enabled, billing binds to this activity. super.onResume and the resume
     * timestamp come last.
     */
    @Override
    public void onResume() {
        mBsvActivityCurrent = this;

        isBackground = false;

        try {

            BannerAd bannerAd = mBsvAds;
            if (bannerAd != null)
            {
                bannerAd.onResume(this, isPurchased());
            }

            if (mBsvTimer != null) {
                mBsvTimer.start(this, mBsvTimerListener);
            }

            View decorView = getWindow().getDecorView();
            mBsvNavigationBar.onEvent("onResume");
            mBsvNavigationBar.applyToDecorView(decorView);

            // AppContext.instance is cast to MapApplication here, which ties this step to that
            // application class.
            MapApplication app = (MapApplication) AppContext.instance;
            if (isBilling())
                app.getBilling(app).bind(this);

            super.onResume();

            timeOnResume = System.currentTimeMillis();

            trace("onResume");

        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "onResume", e);
        }
    }

    public boolean isBilling() {
        return mEnableBilling;
    }

    @Override
    public void onDestroy() {
        isBackground = true;

        // The banner is removed before super.onDestroy, so the ad view does not outlive the
        // activity.
        if (mBsvAds != null) {
            isPurchased();
            mBsvAds.removeBanner();
        }

        if (mBsvTimer != null) {
            mBsvTimer.stop();
        }

        super.onDestroy();

        trace("onDestroy");
    }

    /**
     * The new intent is stored first, so getIntent returns it during the widget re-parsing and the
     * trace that follow. Unlike onCreate, billing handles every new intent with no saved-state
     * check.
     */
    @Override
    public void onNewIntent(Intent intent) {
        try {
            mIntentLast = intent;

            super.onNewIntent(intent);

            this.onCreateWidgetConfig(intent);

            AirQualityList al = AppContext.instance.getBilling(this);
            if (al != null) {
                al.handleIntent(this, intent);
            }

            trace("onNewIntent", intent);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "Intent", e);
        }
    }

    public void trace(String s) {
        trace(s, getIntent());
    }

    public void trace(String s, Intent intent) {
        Logger4.trace(getBsvTag(), s, intent, getTaskId());
    }

    /**
     * The single flag used by startActivityNewTask. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static final int[] mFlagsActivityNewTasks = new int[]{Intent.FLAG_ACTIVITY_NEW_TASK};

    public static boolean startActivityNewTask(Context c, Class<?> toStart) {
        return HostActivity.startActivity(c, toStart, mFlagsActivityNewTasks, null);
    }

    /**
     * Does nothing when toStart is already this class. The current activity is finished only if
     * the launch succeeded, and the return value is true in every case.
     */
    public boolean startActivity(Class<?> toStart) {
        if ((this.getClass() != toStart) && startActivity(getContext(), toStart))
            finish();
        return true;
    }

    public static boolean startActivity(Context c, Class<?> toStart) {
        return startActivity(c, toStart, null, null);
    }

    /**
     * A missing "AdsPesronalised" value defaults to 1, so a user with no purchase and no stored
     * choice is sent to the consent screen. Returns false when nothing is launched.
     */
    public static boolean startActivityConsentIfNeeded(Context context) {
        PreferencesStorage storage = PreferencesStorage.getInstance(context);
        if (!storage.isPurchasedWith(true, true, true) && storage.getLong("AdsPesronalised", 1L) == 1L) {
            return startActivity(context, PreferencesStorage.consentActivityClass);
        }
        return false;
    }

    /**
     * Opens the system settings page for this package. NO_HISTORY and EXCLUDE_FROM_RECENTS keep
     * that page off the back stack and out of the recents list. Returns false for a null activity
     * or a failed launch.
     */
    public static boolean startInstalledAppDetailsActivity(Activity activity) {
        if (activity == null)
            return false;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
            Logger4.info(mTag, "startInstalledAppDetailsActivity");
            return true;
        } catch (Throwable e) {
            Logger4.error(mTag, "startInstalledAppDetailsActivity", e);
            return false;
        }
    }

    /**
     * The long extra is added only under a non-empty key. The timestamped action and the "TimeMS"
     * extra are added to every intent. The log line passes the key through Logger4.limit(15000,
     * ...).
     */
    public static boolean startActivity(Context c, Class<?> toStart, String extraKey, long extra) {
        if ((c == null) || (toStart == null))
            return false;
        try {
            Intent intent = new Intent(c, toStart);
            if (!TextUtils.isEmpty(extraKey))
                intent.putExtra(extraKey, extra);
            long l = System.currentTimeMillis();
            intent.setAction(ACTION_START_ACTIVITY + l);
            intent.putExtra("TimeMS", l);
            Logger4.info(mTag, "startActivity " + toStart + " time=" + l + "extra=" + Logger4.limit(15000, extraKey) + "=" + extra);
            c.startActivity(intent);
        } catch (Throwable e) {
            Logger4.error(mTag, " startActivity ", e);
            return false;
        }
        return true;
    }

    public static boolean startActivity(Context c, Class<?> toStart, int[] flags, String key1, String value1) {
        return startActivity(c, toStart, flags, key1, value1, null, 0);
    }

    /**
     * The string pair becomes a two-element extras array only when both key and value are
     * non-empty. Otherwise no string extras are passed.
     */
    public static boolean startActivity(Context c, Class<?> toStart, int[] flags, String key1, String value1, String intKey, int intValue) {
        return startActivity(c, toStart, flags,
                (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(value1)) ? new String[]{key1, value1} : null,
                intKey, intValue);
    }

    public static boolean startActivity(Context c, Class<?> toStart, int[] flags, String[] extras) {
        return startActivity(c, toStart, flags, extras, null, 0);
    }

    public static boolean startActivity(Context c, Class<?> toStart, int[] flags, String[] extras, String intKey1, int intValue1) {
        return startActivity(c, toStart, flags, extras, intKey1, intValue1, null, 0);
    }

    /**
     * Builds and starts an explicit intent, logging every flag and extra it adds. Returns false
     * for a null context or class, or when building or starting the intent throws.
     */
    public static boolean startActivity(Context c, Class<?> toStart, int[] flags, String[] extras,
                                        String intKey1, int intValue1, String intKey2, int intValue2) {
        if ((c == null) || (toStart == null))
            return false;
        try {
            Intent intent = new Intent(c, toStart);

            String s;
            if (flags != null) {
                s = "  flags=[";
                // Flags are combined with addFlags and logged in hex. Example:
                // FLAG_ACTIVITY_NEW_TASK is logged as 10000000.
                for (int f : flags) {
                    s += Integer.toHexString(f) + " ";
                    intent.addFlags(f);
                }
                s += "] ";
            } else {
                s = " ";
            }

            // extras holds key/value pairs
            if (extras != null) {
                s += " extras=[";
                // Stepping by two through pairs, stopping before length-1, drops a trailing key
                // that has no value. Example: {"a","1","b"} adds only a=1. Pairs with an empty key
                // or value are skipped.
                for (int i = 0; i < extras.length - 1; i += 2) {
                    if (!TextUtils.isEmpty(extras[i]) && !TextUtils.isEmpty(extras[i + 1])) {
                        s += extras[i] + "=" + extras[i + 1] + " ";
                        intent.putExtra(extras[i], extras[i + 1]);
                    }
                }
                s += "] ";
            }

            if (!TextUtils.isEmpty(intKey1)) {
                // The int is stored as is but logged in hex. Example: 255 appears as "ff".
                s += " extra1=" + intKey1 + "=" + Integer.toHexString(intValue1) + " ";
                intent.putExtra(intKey1, intValue1);
            }

            if (!TextUtils.isEmpty(intKey2)) {
                s += " extra2=" + intKey2 + "=" + Integer.toHexString(intValue2) + " ";
                intent.putExtra(intKey2, intValue2);
            }

            // The same millisecond value is used in the action and in the "TimeMS" extra, so the
            // receiver can read either one.
            long l = System.currentTimeMillis();
            String action = ACTION_START_ACTIVITY + l;

            intent.setAction(action);

            intent.putExtra("TimeMS", l);

            s += " action=" + action + " ";

            Logger4.info(mTag, "startActivity " + toStart + " time=" + l + s);

            c.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Logger4.error(mTag, " startActivity ", e);
        }
        return false;
    }

    /**
     * Any Activity is finished. A null or non-Activity argument is logged and returns false, and
     * an exception thrown by finish also returns false.
     */
    public static boolean finishActivity(Object activity) {
        try {
            if (activity instanceof ActivityBase) {
                ((ActivityBase) activity).finish();
            } else if (activity instanceof HostActivity) {
                ((HostActivity) activity).finish();
            } else {
                if (!(activity instanceof Activity)) {
                    Logger4.error(mTag, "finishActivity failed " + (activity == null ? null : activity.toString()), null);
                    return false;
                }
                ((Activity) activity).finish();
            }
            Logger4.info(mTag, "finishActivity OK " + (activity != null ? activity.toString() : null));
            return true;
        } catch (Throwable e) {
            Logger4.error(mTag, "finishActivity", e);
            return false;
        }
    }

    /**
     * Resyncs ads with the purchase state, drops a highlight older than 500 ms and refreshes
     * billing when it is enabled. Example: a view marked at t=1000 stays highlighted through a
     * refresh at 1400 and is cleared by one at 1600.
     */
    public void refresh() {
        try {
            if (mBsvAds != null) {
                mBsvAds.showAds = !isPurchased();
                mBsvAds.refresh(this);
            }

            if ((mClickedTime != 0) && (mClickedView != null)) {
                long t = System.currentTimeMillis();
                if (t - mClickedTime > 500)
                    setClicked(null);
            }

            AppContext app = getBsvApplication();
            if (app != null) {
                // The application is cast to MapApplication, so an AppContext of another type
                // makes this step throw, and the exception is logged.
                MapApplication mapApp = (MapApplication) app;
                if (isBilling())
                    mapApp.getBilling(null).refresh(this);
            }
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "refresh", e);
        }
    }

    public void refreshActivity(){
        refresh();
    }


    /**
     * Called from applyWindowInsets. The ads get the new insets before refresh re-lays them out.
     */
    public void onNewInsets(Insets2 insets) {
        if (mBsvAds != null) {
            mBsvAds.setInsets(insets);
        }

        refresh();
    }

    // Animate the RecyclerView to move to the center of the screen.
    public static boolean smoothScrollToCenter(int position, RecyclerView recyclerView,
                                               boolean snapToStart,
                                               boolean animate) {
        // A negative position or a null RecyclerView returns false. Any other call that does not
        // throw returns true.
        if ((position < 0) || (recyclerView == null))
            return false;
        try {

            LinearLayoutManager layoutManager = null;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager)
                layoutManager = ((LinearLayoutManager)manager);
            if (layoutManager == null) {

                // Layout managers that are not linear get an immediate jump, with no animation.
                recyclerView.scrollToPosition(position);
            } else {
                // Animation needs at least one laid-out child. Otherwise, or when animate is
                // false, the item is placed at the top edge with a zero offset.
                if ((recyclerView.getChildCount() > 0) && animate) {
                    SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext(), snapToStart);
                    smoothScroller.setTargetPosition(position);
                    layoutManager.startSmoothScroll(smoothScroller);
                } else {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
            return true;
        } catch (Throwable e) {
            Logger4.error(mTag, "smoothScrollToCenter", e);
        }
        return false;
    }

    /**
     * Target priority: the in-memory last activity, then the class name saved in preferences, then
     * the toStart argument. Example: with nothing saved, toStart is launched. A saved name that
     * Class.forName cannot resolve is caught and returns false.
     */
    public static boolean restoreLastActivity(Activity p, Class<?> toStart){
        if (p == null)
            return false;
        try {

            Class toStartLast = (mBsvActivityLast == null) ? null : mBsvActivityLast.getClass();
            if (toStartLast == null) {
                String s = PreferencesStorage.getInstance(p).getString("LastActivityClass", null);
                toStartLast = (s == null) ? null : Class.forName(s);
            }

            if (toStartLast != null)
                toStart = toStartLast;
            if (toStart == null) {
                Logger4.info(mTag, "restoreLastActivity failed: class is null");
                return false;
            }

            Intent intent = new Intent(p, toStart);
            // REORDER_TO_FRONT brings an existing instance of that activity forward instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            Logger4.info(mTag, "restoreLastActivity start " + toStart.toString());
            p.startActivity(intent);
            Logger4.info(mTag, "restoreLastActivity end " + toStart.toString());
            return true;
        } catch (Throwable e) {
            Logger4.error(mTag, "restoreLastActivity", e);
        }

        return false;
    }

    /**
     * Records this activity in memory and stores its class name, so restoreLastActivity can find
     * it even after the process restarts.
     */
    public void saveLastActivity(){
        mBsvActivityLast = this;
        try {
            String s = this.getClass().getName();
            PreferencesStorage.getInstance(this).putString("LastActivityClass",s);
        } catch (Throwable e) {
            Logger4.error(mTag, "saveLastActivity", e);
        }
    }

    public void sendReview() {
        AppContext app = getBsvApplication();
        if (app != null)
            AgreementUtils.openReview(app);
    }

    /**
     * The argument only acts as a null check. Any non-null argument returns the current activity,
     * which may be a different instance.
     */
    public static HostActivity getStaticThis(HostActivity t) {
        return (t == null) ? null : mBsvActivityCurrent;
    }

    public static HostActivity getStaticThis() {
        return mBsvActivityCurrent;
    }

    /**
     * Builds a confirmation title from two string resources plus a literal, then shows it through
     * DialogUtils with a WidgetActionHandler(0, this) listener.
     */
    public void restoreColors() {

        String title = getString(R.string.RestoreColors);
        String msg = getString(R.string.sure);
        String msg2 = ". ";

        // msg2 is a non-empty literal, so this branch runs every time and msg becomes either msg2
        // alone or CommonHelpers.concat(msg2, msg).
        if (!TextUtils.isEmpty(msg2)) {
            if (TextUtils.isEmpty(msg))
                msg = msg2;
            else
                msg = CommonHelpers.concat(msg2, msg);
        }

        // After the step above msg is non-empty, so the title is either msg alone (when the title
        // resource is empty) or CommonHelpers.join(title, msg).
        if (TextUtils.isEmpty(title))
            title = msg;
        else if (!TextUtils.isEmpty(msg))
            title = CommonHelpers.join(title, msg);

        DialogUtils.show(this, title, new WidgetActionHandler(0, this));
    }

    public void setColors() {

    }

    public void setColorView(int buttonId, int viewId, int settingsIdConst) {
        try {
            // The button and the color swatch get listeners with modes 0 and 1 for the same
            // setting. The swatch is then tinted with the stored color.
            findViewById(buttonId).setOnClickListener(new ColorClickListener(this, viewId, settingsIdConst, 0));
            findViewById(viewId).setOnClickListener(new ColorClickListener(this, viewId, settingsIdConst, 1));
            setColor(viewId, settingsIdConst);

            PreferencesStorage.getInstance(getContext()).getColor(settingsIdConst, getContext(), mAppWidgetId);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "setColorView", e);
        }
    }

    public void setColor(int viewId, int settingsIdConst) {
        // The lookup includes mAppWidgetId, so each widget instance keeps its own color for the
        // same setting id. The color is applied directly, not resolved as a resource.
        setImageTint(viewId, PreferencesStorage.getInstance(getContext()).getColor(settingsIdConst, getContext(), mAppWidgetId), false);
    }

    public void setOnTouchListener(View v) {
        if (v == null)
            return;
        v.setOnTouchListener(mOnTouchListener);
    }

    public void setOnTouchListener(int viewId) {
        setOnTouchListener(findViewById(viewId));
    }

    public void setClickOnColor(int viewId, int settingsIdConst) {
        int widgetId = mAppWidgetId;
        // The callback carries the view id and setting id, so the chosen color can be written back
        // to the right swatch.
        ColorSelectionCallback callback = new ColorSelectionCallback(viewId, settingsIdConst, this);
        try {
            ColorPickerDialog dialog = new ColorPickerDialog(R.layout.bsv_dialog_color);
            dialog.mode = 0;
            dialog.widgetId = widgetId;
            // The widget id and setting id are written both to the dialog and to the static
            // lastWidgetId and lastSettingsId fields.
            ColorPickerDialog.lastWidgetId = widgetId;
            dialog.settingsId = settingsIdConst;
            ColorPickerDialog.lastSettingsId = settingsIdConst;
            dialog.callback = callback;
            dialog.layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.show(getSupportFragmentManager(), "BsvDialogColor");
        } catch (Throwable e) {
            Logger4.report(this, "BsvDialogColor", "create", e);
        }
    }

    /**
     * Unmarking removes the background entirely, so it does not restore a background set earlier
     * in the layout.
     */
    public void setClicked(View view, boolean clicked) {
        if (view == null)
            return;
        if (!clicked) {
            view.setBackground(null);
            return;
        }
        view.setBackgroundResource(R.drawable.core_rounded_bk_gray);
    }

    /**
     * Keeps at most one highlighted view. The previous one is cleared first, a null argument only
     * clears, and a new view is time-stamped for the 500 ms expiry in refresh.
     */
    public void setClicked(View view) {
        try {
            if (mClickedView != null) {
                setClicked(mClickedView, false);
                mClickedView = null;
                mClickedTime = 0;
            }
            if (view == null)
                return;

            mClickedTime = System.currentTimeMillis();

            mClickedView = view;
            setClicked(mClickedView, true);

        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "setClicked", e);
        }
    }

    /**
     * True only when navigationDrawer.f(Gravity.START) returns a view that DrawerLayout.m accepts.
     * A null drawer, or any exception, gives false.
     */
    public boolean isNavigationDrawerOpened() {
        try {
            if (navigationDrawer != null) {
                View v = navigationDrawer.f(Gravity.START);
                if (v != null) {
                    if (DrawerLayout.m(v))
                        return true;
                }
            }
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "isNavigationDrawerOpened", e);
        }
        return false;
    }

    /**
     * Returns false when no drawer was set up or when isNavigationDrawerOpened is already true.
     * Otherwise it calls navigationDrawer.p(Gravity.LEFT) and returns true.
     */
    public boolean openNavigationDrawer(){
        try {
            if (navigationDrawer == null) {
                Logger4.error(getBsvTag(), "openNavigationDrawer failed: navigationDrawer == null", null);
                return false;
            }
            if (!isNavigationDrawerOpened()) {
                Logger4.info(getBsvTag(), "openNavigationDrawer open");
                navigationDrawer.p(Gravity.LEFT);
            } else {
                Logger4.info(getBsvTag(), "openNavigationDrawer failed: already open");
                return false;
            }
            return true;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "openNavigationDrawer", e);
        }
        return false;
    }

    public boolean isPurchasedBlock(){
        // Short-circuit evaluation means removeAds runs only when ads are not allowed. The result
        // is true only when that call reports success.
        return !PreferencesStorage.getInstance(this).isAdsAllowed() && removeAds();
    }

    public void startAnimationViewVisible(int viewId, int durationMS, float to) {
        View v = findViewById(viewId);
        startAnimationViewVisible(v, durationMS, to);
    }

    public boolean isNightMode() {
        return ColorUtils.isNightMode(null);
    }

    /**
     * The flag is stored under a key built from "switchVisibility" and idPreference, and defaults
     * to false. ids1 follow the flag, ids2 follow it only outside widgets, and ids3 only inside
     * widgets. Example: stored false with toggle=true shows ids1, saves true and sets the
     * drop-down arrow.
     */
    public void setVisibility(String idPreference, int[] ids1, int[] ids2, int[] ids3, boolean toggle, int chartViewId) {
        try {
            if (!TextUtils.isEmpty(idPreference)) {

                String id = PreferencesStorage.userScopedKey("switchVisibility", idPreference);
                boolean isVisible = PreferencesStorage.getInstance(getContext()).getBoolean(id, false);

                if (toggle)
                    isVisible = !isVisible;

                setVisibility(isVisible, ids1);
                setVisibility(isVisible && !isWidget(), ids2);
                setVisibility(isVisible && isWidget(), ids3);

                if (toggle) {
                    PreferencesStorage.getInstance(getContext()).putBoolean(PreferencesStorage.userScopedKey("switchVisibility", idPreference), isVisible);
                }

                if (chartViewId != 0)
                    setImageResource(chartViewId, isVisible ? R.drawable.core_arrow_drop_down : R.drawable.core_arrow_right);
            }
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "setVisibilityAnimation", e);
        }
    }

    public boolean isLandscape() {
        Resources r = getResources();
        DisplayMetrics dm = (r == null) ? null : r.getDisplayMetrics();
        // A square screen, with equal width and height, counts as portrait. Missing resources or
        // metrics also give false.
        return (dm != null) && (dm.widthPixels > dm.heightPixels);
    }

    public static int spToPx(float valueSp, Context context) {
        // The value is truncated toward zero. Example: 10.5sp with a scale factor of 1.5 gives
        // 15.75, which becomes 15 px.
        return (int) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) valueSp, context.getResources().getDisplayMetrics()));
    }

    public void setTextSize(int viewId, float sizeSP) {
        if  (viewId == 0)
            return;

        setTextSize(findViewById(viewId), sizeSP);
    }

    public static void setTextSize(View view, float sizeSP) {
        // A size of zero or less, a null view, or a view that is not a TextView is ignored.
        if  ((view == null) || (sizeSP <= 0))
            return;

        if (view instanceof TextView) {
            ((TextView) view).setTextSize(sizeSP);
        }
    }

    public static void setEditTextInputType(View view, int flags) {
        if  (view == null)
            return;

        if (view instanceof EditText) {
            ((EditText) view).setInputType(flags);
        }
    }

    public void setEditTextInputType(int viewId, int flags) {
        setEditTextInputType(findViewById(viewId), flags);
    }

    public boolean setFocus(int viewId) {
        View v = (viewId == 0) ? null : findViewById(viewId);
        return setFocus(v);
    }

    public boolean setFocus(View v) {
        if (v != null) {
            // Returns the result of requestFocus, which is false when the view cannot take focus.
            // A missing view also returns false.
            return v.requestFocus();
        }

        return false;
    }

    public void setInsetsPadding() {
        setInsetsPadding(getRootView());
    }

    public void setInsetsPadding(View v) {
        if (v == null)
            return;
        try {
            // Each side is 0 until insets have arrived, so calling this early clears any existing
            // padding.
            v.setPadding(getInsetsLeft(), getInsetsTop(), getInsetsRight(), getInsetsBottom());
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "setInsetsPadding", e);
        }
    }

    public int getInsetsTop() {
        Insets2 insets = this.insets;
        return (insets == null) ? 0 : insets.top;
    }

    public int getInsetsBottom() {
        Insets2 insets = this.insets;
        return (insets == null) ? 0 : insets.bottom;
    }

    public int getInsetsRight() {
        Insets2 insets = this.insets;
        return (insets == null) ? 0 : insets.right;
    }

    public int getInsetsLeft() {
        Insets2 insets = this.insets;
        return (insets == null) ? 0 : insets.left;
    }

    public Insets2 getInsets() {
        return this.insets;
    }

    public View getRootView() {
        // Returns null when there is no window or decor view, or when the lookup throws.
        try {
            Window w = getWindow();
            View v = (w == null) ? null : w.getDecorView();
            if (v == null)
                return null;
            return v.getRootView();
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "getRootView", e);
            return null;
        }
    }

    public void prepareInsets(@Nullable View v) {
        if (v == null)
            return;
        try {
            // Registers a WidgetActionHandler(1, this) as the insets listener on the root view.
            ViewInsetsHelper.install(v, new WidgetActionHandler(1, this));
        } catch (Throwable ex) {
            Logger4.error(getBsvTag(), "prepareInsets", ex);
        }
    }

    /**
     * Reads two inset sets from the source with the masks 519 and 8. If the first is null the
     * second is used alone, and it may be null too. If both exist they are merged with
     * Insets2.union. The result is stored and passed to onNewInsets, and the insets are reported
     * as consumed.
     */
    public static InsetsResult applyWindowInsets(HostActivity self, InsetsResult r) {
        InsetsSource si = r.source;
        self.insets = si.getInsets(519);
        Insets2 insets = si.getInsets(8);
        if (self.insets != null)
            insets = (insets == null) ? self.insets : Insets2.union(insets, self.insets);
        self.insets = insets;
        self.onNewInsets(insets);
        return InsetsResult.CONSUMED;
    }

    public boolean setTextAndVisibility(View view, String text) {
        if (view == null)
            return false;
        // Non-empty text on a TextView shows the view and returns true. Empty text, or a view that
        // is not a TextView, hides the view with GONE and returns false.
        if (!TextUtils.isEmpty(text)) {
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setText(text);
                view.setVisibility(View.VISIBLE);
                return true;
            }
        }
        view.setVisibility(View.GONE);
        return false;
    }

    public void setTextAndVisibilitySpannable(View view, SpannableString text) {
        if (view == null)
            return;
        // Any non-null SpannableString, even an empty one, makes the view visible. Only a null
        // text, or a view that is not a TextView, hides it.
        if ((text != null) && (view instanceof TextView)) {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.GONE);
    }

    public void setTextAndVisibilitySpannable(int viewId, SpannableString text) {
        setTextAndVisibilitySpannable((viewId == 0) ? null : findViewById(viewId), text);
    }

    /**
     * Returns the text now displayed, so the caller can pass it back as textOld next time. Null
     * becomes "". Unchanged text is not set again, and setSelected(true) is what lets a
     * marquee-ellipsized TextView scroll.
     */
    public static String setTextScroll(View view, String text, String textOld) {

        if ((view == null) || !(view instanceof TextView))
            return textOld;

        if (text == null)
            text = "";
        if (textOld != null) {
            if (textOld.compareTo(text) == 0)
                return textOld;
        }
        TextView tv = (TextView) view;
        tv.setText(text);
        tv.setSelected(true);
        return text;
    }

    /**
     * Empty text hides the view, then still clears it through setTextScroll. Non-empty text equal
     * to textOld returns at once without touching visibility. Example: text "A" and textOld "A" on
     * a hidden view leave it hidden.
     */
    public static String setTextScrollAndVisiblity(View view, String text, String textOld) {
        if (view == null)
            return textOld;
        if (TextUtils.isEmpty(text))
            view.setVisibility(View.GONE);
        else {
            if (Objects.equals(text, textOld))
                return text;
            view.setVisibility(View.VISIBLE);
        }

        return setTextScroll(view, text, textOld);
    }

    public void setTextForView(int viewId, int resource) {
        // A zero resource clears the text, because setTextForView writes "" for null.
        setTextForView(viewId, (resource == 0) ? (String) null : getResources().getText(resource).toString());
    }

    public void setTextForView(int viewId, String text) {
        if (viewId == 0)
            return;

        setTextForView(findViewById(viewId), text);
    }

    public static void setTextForView(View view, String text) {
        if (view == null)
            return;

        if (view instanceof TextView) {
            ((TextView) view).setText((text == null) ? "" : text);
        }
    }

    /**
     * Both views are hidden together when the text is empty, and shown together otherwise. The
     * text view is written only when the text changed. The new text is returned for the caller to
     * keep as textOld.
     */
    public String setVisibilityAndText(int viewIdText, int viewIdOther, String text, String textOld) {
        if (TextUtils.isEmpty(text)) {
            setVisibility(viewIdText, View.GONE);

            setVisibility(viewIdOther, View.GONE);

            return text;
        }

        setVisibility(viewIdText, View.VISIBLE);

        setVisibility(viewIdOther, View.VISIBLE);

        if (TextUtils.isEmpty(textOld) || (textOld.compareTo(text) != 0))
            setTextForView(viewIdText, text);

        return text;
    }

    public final String getStringWithColon(int resId) {
        return getString(resId) + ": ";
    }

    public void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public void toast(@StringRes int strid) {
        toast(getString(strid));
    }

    /**
     * The message is logged through Logger4.limit(15000, ...). An empty message still produces a
     * toast, showing "???".
     */
    public void toast(final String msg, int duration){

        Logger4.info(getBsvTag(), "toast ".concat(Logger4.limit(15000, msg)));

        if (TextUtils.isEmpty(msg))
            Toast.makeText(getContext(), "???", duration).show();
        else
            Toast.makeText(getContext(), msg, duration).show();
    }

    /**
     * Falls back to the decor view when the id is 0 or not found. Before the first layout pass the
     * width is 0.
     */
    public int getWidth(int id) {
        Window w = getWindow();
        View v = (id == 0) ? null : findViewById(id);
        if (v == null)
            v = (w == null) ? null : w.getDecorView();
        if (v == null)
            return 0;
        return v.getWidth();
    }

    public int getHeight(int id) {
        Window w = getWindow();
        View v = (id == 0) ? null : findViewById(id);
        if (v == null)
            v = (w == null) ? null : w.getDecorView();
        if (v == null)
            return 0;
        return v.getHeight();
    }

    /**
     * When nothing has focus, a new detached View is used. Its window token is null because it is
     * not attached to any window.
     */
    public boolean hideKeyboard() {
        View v1 = getCurrentFocus();
        if (v1 == null)
            v1 = new View(this);

        return hideKeyboard(v1);
    }

    public boolean hideKeyboard(View v1) {
        if (v1 == null)
            return false;

        boolean res;
        try {

            v1.clearFocus();

            InputMethodManager m = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (m == null) {
                Logger4.error(getBsvTag(), "hideKeyboard InputMethodManager is null", null);
                return false;
            }

            // Returns true whenever the input method call completes, whether or not the keyboard
            // was actually visible. The call's own result is only logged.
            res = m.hideSoftInputFromWindow(v1.getWindowToken(), 0);
            Logger4.info(getBsvTag(), "hideKeyboard result=" + res);
            return true;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "hideKeyboard", e);
            return false;
        }
    }

    public boolean isEmpty(EditText view) {
        Editable s = (view == null) ? null : view.getText();
        return TextUtils.isEmpty(s != null ? s.toString() : null);
    }

    /**
     * selection is taken as a value and mapped to its index in menuValues. Example: values
     * {5,10,15} with selection 10 select index 1 and store 10 in the holder. Selection 7 falls
     * back to index 0 and stores 5. The listener is attached only when a holder is given.
     */
    public static boolean setAdapter(Context context, View view, int textViewResourceId, int dropDownViewResourceId,
                                     String[] menuText, int[] menuValues, int selection, final SelectionHolder sh) {
        if ((context == null) || (view == null)) {
            Logger4.error(mTag, "setArrayAdapter context == null || view == null", null);
            return false;
        }
        if (!(view instanceof AdapterView<?>))
            view = null;
        if (view == null) {
            Logger4.error(mTag, "setArrayAdapter not instanceof AdapterView", null);
            return false;
        }

        selection = getIndexByValue(selection, menuValues);
        if (sh != null)
            sh.value = getValueByIndex(selection, menuValues);

        ArrayAdapter<CharSequence> adapter = createArrayAdapter(context, textViewResourceId, dropDownViewResourceId, menuText);
        if (adapter == null) {
            Logger4.error(mTag, "setArrayAdapter adapter == null", null);
            return false;
        }

        ((AdapterView)view).setAdapter(adapter);
        ((AdapterView<?>)view).setSelection(selection);
        if (sh != null)
            ((AdapterView<?>)view).setOnItemSelectedListener(new ItemSelectedListener(menuValues, sh, context));
        return true;
    }

    /**
     * Each label id is resolved to its string, and a zero id gives a null label. If a lookup
     * throws, the labels after it stay null and the adapter is still built.
     */
    public boolean setAdapter(int viewId, int textViewResourceId, int dropDownViewResourceId,
                              int[] menuText, int[] menuValues, int selection, final SelectionHolder sh) {
        String[] menuText2 = null;
        try {
            if ((menuText != null) && (menuText.length > 0)) {
                menuText2 = new String[menuText.length];
                for (int i = 0; i < menuText.length; i++) {
                    menuText2[i] = (menuText[i] == 0) ? null : getString(menuText[i]);
                }
            }
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "setAdapter", e);
        }
        return setAdapter(this, findViewById(viewId), textViewResourceId, dropDownViewResourceId,
                menuText2, menuValues, selection, sh);
    }

    /**
     * The labels are the values themselves. Example: {1,5,10} shows "1", "5" and "10". menuValue
     * is a value, not an index, and a null or empty array returns false.
     */
    public boolean setAdapter(int viewId, int textViewResourceId, int dropDownViewResourceId,
                              int[] menuValues, int menuValue, SelectionHolder sh) {
        if (menuValues == null)
            return false;

        int len = menuValues.length;
        if (len == 0)
            return false;

        String[] menuText = new String[len];
        for (int i = 0; i < len; i++)
            menuText[i] = String.valueOf(menuValues[i]);

        return this.setAdapter(viewId, textViewResourceId, dropDownViewResourceId, menuText, menuValues, menuValue, sh);
    }

    public boolean setAdapter(int viewId, int textViewResourceId, int dropDownViewResourceId,
                              @NonNull String[] menuText, @NonNull int[] menuValues, int selection, final SelectionHolder sh) {
        return setAdapter(this, findViewById(viewId), textViewResourceId, dropDownViewResourceId, menuText, menuValues, selection, sh);
    }

    /**
     * Returns null for a null context. A zero layout id falls back to R.layout.bsv_spinner, and a
     * zero drop-down id to the platform's simple_spinner_dropdown_item. Null labels are added
     * unchanged.
     */
    public static @Nullable ArrayAdapter<CharSequence>
    createArrayAdapter(@Nullable Context context, int textViewResourceId, int dropDownViewResourceId,
                       @Nullable String[] menuText){
        if (context == null)
            return null;
        if (textViewResourceId == 0)
            textViewResourceId = R.layout.bsv_spinner;
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = null;
        adapter = new ArrayAdapter<CharSequence>(context, textViewResourceId);
        adapter.setDropDownViewResource(
                (dropDownViewResourceId == 0) ? android.R.layout.simple_spinner_dropdown_item : dropDownViewResourceId);

        if (menuText != null) {
            for (String i : menuText) {

                adapter.add(i);
            }
        }
        return adapter;
    }


    /**
     * With no mapping array the value itself is used as the index. A value missing from the array
     * maps to index 0.
     */
    public static int getIndexByValue(int value, int[] mSecondUpdateValuesInt) {
        int count = (mSecondUpdateValuesInt == null) ? 0 : mSecondUpdateValuesInt.length;
        if (count == 0)
            return value;

        for (int i = 0; i < count; i++) {
            if (value == mSecondUpdateValuesInt[i])
                return i;
        }
        return 0;
    }

    /**
     * The inverse of getIndexByValue. An index outside the array, or a null array, is returned
     * unchanged.
     */
    public static int getValueByIndex(int index, int[] mSecondUpdateValuesInt) {
        if (mSecondUpdateValuesInt == null) {
            return index;
        }

        if ((index < 0) || (index >= mSecondUpdateValuesInt.length))
            return index;

        return mSecondUpdateValuesInt[index];
    }

    public boolean isPurchased() {
        // Checks the stored purchase state through isPurchasedWith(true, true, true). The same
        // check is used by startActivityConsentIfNeeded.
        return PreferencesStorage.getInstance(this).isPurchasedWith(true, true, true);
    }

    /**
     * Returns false when there is no ads object or no ads config. Otherwise it returns whatever
     * showRemoveAds reports.
     */
    public boolean removeAds() {
        Logger4.info(getBsvTag(), "removeAds");
        boolean res = false;

        if (mBsvAds != null) {
            if (mBsvAds.adConfig != null) {

                res = mBsvAds.adConfig.showRemoveAds(this);
            }
        }

        return res;
    }

    /**
     * Returns the error argument unchanged, so callers can chain validations. A null layout, or a
     * failed string lookup, is logged and leaves the field as it was.
     */
    public boolean refreshError(boolean error, TextInputLayout til, int errValueId) {
        try {
            String s = error ? getString(errValueId) : null;
            til.setError(s);
            til.setErrorEnabled(error);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "refreshError", e);
        }
        return error;
    }

    /**
     * When the id does not resolve to a TextInputLayout, nothing is shown and the flag is still
     * returned.
     */
    public boolean refreshError(boolean error, int errTextViewId, int errValueId) {
        View v = findViewById(errTextViewId);
        if (v instanceof TextInputLayout)
            return refreshError(error, (TextInputLayout)v, errValueId);
        return error;
    }

    public void setHintForView(int viewId, int resource) {
        setHintForView(viewId, getString(resource));
    }

    public static void setHintForView(View view, String text) {
        if (view == null)
            return;

        if (view instanceof TextView) {
            ((TextView)view).setHint(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    public void setHintForView(int viewId, String text) {
        setHintForView(findViewById(viewId), text);
    }

    public void setTextAndVisibility(View view, View viewVisibility, String text) {
        // The second view mirrors the first: it is shown only when the text was actually set.
        setVisibility(viewVisibility, setTextAndVisibility(view, text) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when the view was found and VISIBLE was requested.
     */
    public boolean setVisibility(int viewId, int visibility) {
        View v = findViewById(viewId);
        if (v == null)
            return false;
        v.setVisibility(visibility);
        return visibility == View.VISIBLE;
    }

    public boolean setVisibility(int viewId, boolean visible) {
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Alpha is set along with visibility, so a view earlier faded to alpha 0 by
     * startAnimationViewVisible shows up opaque again.
     */
    public boolean setVisibility(boolean visible, int[] ids) {
        if (ids == null)
            return false;
        for (int id : ids) {
            setVisibility(id, visible);
            setAlpha(id, visible ? 1.0F : 0.0F);
        }
        return true;
    }

    public void setVisibility(View v, int res) {
        if (v == null)
            return;

        v.setVisibility(res);
    }

    public void setAlpha(int id, float a) {
        View v = findViewById(id);
        if (v==null)
            return;
        v.setAlpha(a);
    }

    public void setVisibility(View v, boolean visible) {
        setVisibility(v, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only alpha is animated and visibility is left alone. A zero or negative duration does
     * nothing at all, not even jump to the target alpha.
     */
    public static void startAnimationViewVisible(View v, int durationMS, float to) {
        if ((v == null) || (durationMS <= 0))
            return;
        try {
            ViewPropertyAnimator viewPropertyAnimator = v.animate();

            viewPropertyAnimator.alpha(to);

            viewPropertyAnimator.setDuration(durationMS);
        } catch (Throwable e) {
            Logger4.error("BsvActivity", "startAnimationViewLogo ", e);
        }
    }

    public void setTextAndVisibility(int viewId, int visibilityViewId,  String text) {
        setTextAndVisibility((viewId == 0) ? null : findViewById(viewId),
                visibilityViewId != 0 ? findViewById(visibilityViewId) : null, text);
    }

    public boolean setTextAndVisibility(int viewId, String text) {
        return setTextAndVisibility((viewId == 0) ? null : findViewById(viewId), text);
    }

    public void setTextAndVisibility(int viewId, @StringRes int resIdText) {
        setTextAndVisibility(viewId, resIdText == 0 ? null : getString(resIdText));
    }

    public void setImageResource(int viewId, int resource) {
        View v = findViewById(viewId);
        setImageResource(v, resource);
    }

    /**
     * A zero resource, or a view that is not an ImageView, leaves the view unchanged.
     */
    public static void setImageResource(View v, int resource) {
        if (v == null)
            return;
        if (resource != 0) {
            if (v instanceof ImageView) {
                ((ImageView)v).setImageResource(resource);
            }
        }
    }

    /**
     * Returns true only when an ImageView was found and given a non-zero resource.
     */
    public boolean setImage(int viewId, int resource) {
        View v = (viewId == 0) ? null : findViewById(viewId);
        if (v == null)
            return false;
        if (resource == 0)
            return false;
        if (v instanceof ImageView) {
            ((ImageView)v).setImageResource(resource);
        } else return false;
        return true;

    }

    public void setTextColor(int viewId, int colorId, boolean themeLight) {
        View v = findViewById(viewId);
        setTextColor(v, colorId, themeLight);

    }

    /**
     * With themeLight the colorId is treated as a color resource and resolved. Otherwise it is
     * used as a raw ARGB value. The same rule applies to the background and tint helpers below.
     */
    public static void setTextColor(View v, int colorId, boolean themeLight) {
        try {
            if (v == null)
                return;
            if (!(v instanceof TextView))
                return;
            if (themeLight)
                colorId = getColor(v, colorId);
            ((TextView) v).setTextColor(colorId);
        } catch (Throwable e) {
            Logger4.error(mTag, "setTextColor", e);
        }
    }

    public void setBackgroundColor(int viewId, int colorId, boolean themeLight) {
        setBackgroundColor(findViewById(viewId), colorId, themeLight);
    }

    public static void setBackgroundColor(View v, int colorId, boolean themeLight) {
        if (v == null)
            return;
        try {
            v.setBackgroundColor(themeLight ? getColor(v, colorId) : colorId);
        } catch (Throwable e) {
            Logger4.error(mTag, "setBackgroundColor", e);
        }
    }

    public void setImageTint(int viewId, int colorId, boolean themeLight) {
        setImageTint(findViewById(viewId), colorId, themeLight);
    }

    /**
     * ImageViews get an image tint and ProgressBars an indeterminate tint. Other views are left
     * unchanged.
     */
    public static void setImageTint(View v, int colorId, boolean themeLight) {
        if (v == null)
            return;
        try {
            if (themeLight)
                colorId = getColor(v, colorId);
            if (v instanceof ImageView) {
                ((ImageView)v).setImageTintList(ColorUtils.colorStateList(colorId));
            } else if (v instanceof ProgressBar) {
                ((ProgressBar)v).setIndeterminateTintList(ColorUtils.colorStateList(colorId));
            }
        } catch (Throwable e) {
            Logger4.error(mTag, "setBackgroundTint", e);
        }
    }

    /**
     * Positive widths are converted from the given TypedValue unit when units is non-zero, while
     * MATCH_PARENT and WRAP_CONTENT pass through unchanged. Example: 100 with COMPLEX_UNIT_DIP at
     * density 2 becomes 200 px.
     */
    public static void setLayoutWidth(View v, int width, int units) {
        if (v == null)
            return;
        try {
            ViewGroup.LayoutParams layout = v.getLayoutParams();
            if (layout != null) {
                if ((width != ViewGroup.LayoutParams.MATCH_PARENT)
                    && (width != ViewGroup.LayoutParams.WRAP_CONTENT)
                    && (width > 0) && (units != 0)) {
                    Resources r = v.getContext().getResources();
                    width = (int)TypedValue.applyDimension(units,
                            (float)width, r.getDisplayMetrics());
                }
                layout.width = width;
                v.setLayoutParams(layout);
            }
        } catch (Throwable e) {
            Logger4.error(mTag, "setTextSize", e);
        }
    }

    public void setBackgroundTint(int viewId, int colorId, boolean themeLight) {
        setBackgroundTint(findViewById(viewId), colorId, themeLight);
    }

    public static void setBackgroundTint(View v, int colorId, boolean themeLight) {
        if (v == null)
            return;
        try {
            v.setBackgroundTintList(ColorUtils.colorStateList(themeLight ? getColor(v, colorId) : colorId));
        } catch (Throwable e) {
            Logger4.error(mTag, "setBackgroundTint", e);
        }
    }

    /**
     * Resolves the resource through the application context derived from the view. Returns
     * Color.RED when no context is available.
     */
    public static int getColor(View v, int colorId) {
        Context c = AppContext.toAppContext((v == null) ? null : v.getContext());
        if (c == null)
            return Color.RED;
        return ContextCompatHelper.getColor(c, colorId);
    }

    /**
     * The Resources argument is ignored. The color is resolved through the default application
     * context.
     */
    public static int getColor(Resources r, int colorId) {
        Context c = AppContext.toAppContext(null);
        if (c == null)
            return Color.RED;
        return ContextCompatHelper.getColor(c, colorId);
    }

    public boolean setImage(int viewId, Bitmap bitmap) {
        View v = (viewId == 0) ? null : findViewById(viewId);
        if (v == null)
            return false;

        if (bitmap == null)
            return false;

        if (v instanceof ImageView) {
            try {
                ((ImageView) v).setImageBitmap(bitmap);
            } catch (Throwable e) {
                Logger4.error(getBsvTag(), "setImage", e);
            }
        } else
            return false;

        return true;

    }

    public String getText(int viewId, String defValue) {
        return getText((viewId == 0) ? null : findViewById(viewId), defValue);
    }

    public String getText(View v) {
        return getText(v, null);
    }

    /**
     * A view that is not a TextView yields defValue. Empty text yields defValue only when defValue
     * is null. Example: with defValue "x", an empty field returns "", not "x".
     */
    public String getText(View v, String defValue) {
        TextView et = (v instanceof TextView) ? ((TextView)v) : null;

        CharSequence s = (et == null) ? null : et.getText();
        String res = (s == null) ? null : s.toString();
        return (s == null) ? defValue : ((defValue == null) && TextUtils.isEmpty(res)) ? defValue : res;
    }

    public void setMargins(View view, int left, int top, int right, int bottom) {
        // Only views whose layout params support margins are changed. Others are silently skipped.
        Object ob = (view == null) ? null : view.getLayoutParams();
        if (ob instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)ob).setMargins(left, top, right, bottom);
            view.setLayoutParams((ViewGroup.LayoutParams)ob);
        }
    }

    @SuppressLint("IntentReset")
    public void startActivityForResultOld(Intent intent, int requestCode){
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when the permission was missing and a request was made. The two branches differ
     * only in their log line. Returns false when the permission is already granted.
     */
    public boolean askPermissionCamera(){
        boolean res = false;

        if (ContextCompatHelper.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.CAMERA)) {
                Logger4.info(getBsvTag(),"askPermissions CAMERA shouldShowRequestPermissionRationale");

                requestPermissions(
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSION_CAMERA_REQUEST_CODE);
            } else {
                Logger4.info(getBsvTag(),"askPermissions CAMERA !shouldShowRequestPermissionRationale");

                requestPermissions(
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSION_CAMERA_REQUEST_CODE);
            }
            res = true;
        } else {
            Logger4.info(getBsvTag(),"askPermissions CAMERA OK");
        }

        return res;
    }

    public boolean initAgreement(TextView view, String text, boolean localized) {
        return initAgreement(view, null, text, localized);
    }

    public boolean initAgreement(TextView view, TextView viewTerms, String text, boolean localized) {
        try {
            if ((view != null) && !TextUtils.isEmpty(text)) {
                String privacy = view.getResources().getString(R.string.Privacy_Policy);
                String terms = view.getResources().getString(R.string.Terms_Of_Use);
                // In the localized Russian case the link texts come from fixed strings in place of
                // the resources.
                if (localized && AgreementUtils.isRussianLocale()) {
                    privacy = "\u041f\u043e\u043b\u0438\u0442\u0438\u043a\u043e\u0439 \u043a\u043e\u043d\u0444\u0438\u0434\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u043e\u0441\u0442\u0438";
                    terms = "\u0423\u0441\u043b\u043e\u0432\u0438\u044f\u043c\u0438 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u044f";
                }

                // "98" marks the privacy policy link, "99" the terms of use link
                int index = (viewTerms != null) ? text.indexOf("99") : -1;
                // Splits only when a terms view exists and the terms marker sits after the start
                // and before the last character. Example: "Read 98 and 99." finds it at 12, so
                // "Read 98 and " goes to the first view and "99." to the terms view.
                if ((index > 0) && (index < text.length() - 1)) {
                    initAgreement2(view, text.substring(0, index).replace("98", privacy), privacy, AgreementUtils.privacyPolicyUrl(view.getContext()));
                    initAgreement2(viewTerms, text.substring(index).replace("99", terms), terms, AgreementUtils.termsOfUseUrl(view.getContext()));
                    return true;
                }

                // Without a split, one view holds both links, each attached as a URLSpan over its
                // link text.
                view.setText(text.replace("98", privacy).replace("99", terms));
                view.setLinkTextColor(ContextCompatHelper.getColorStateList(view.getContext(),
                        R.drawable.core_selector_color_text_white));
                URLSpan spanPrivacy = new URLSpan(AgreementUtils.privacyPolicyUrl(view.getContext()));
                URLSpan spanTerms = new URLSpan(AgreementUtils.termsOfUseUrl(view.getContext()));
                AgreementUtils.setLinks(view, new String[]{privacy, terms}, new ClickableSpan[]{spanPrivacy, spanTerms});
                return true;
            }
        } catch (Throwable e) {
            Logger4.report(view.getContext(), getBsvTag(), "init Agreement", e);
        }
        return false;
    }

    public static void initAgreement(TextView view, String text, String linkText, String url) {
        // Builds the text with Texts.concat3 from text, ". " and linkText, then makes linkText the
        // single link.
        initAgreement2(view, Texts.concat3(text, ". ", linkText), linkText, url);
    }

    public static void initAgreement2(TextView view, String text, String linkText, String url) {
        try {
            view.setText(text);
            view.setLinkTextColor(ContextCompatHelper.getColorStateList(view.getContext(),
                    R.drawable.core_selector_color_text_white));
            LinkSpan span = new LinkSpan(url);
            AgreementUtils.setLinks(view, new String[]{linkText}, new ClickableSpan[]{span});
            // Besides the span, a ClickHandler built from the url is set on the whole view.
            view.setOnClickListener(new ClickHandler(url, 2));
        } catch (Throwable e) {
            Logger4.error(mTag, "init Agreement", e);
        }
    }

    public static boolean getChoice(Context context, int[] options, int selectItem, DialogInterface.OnClickListener listener) {
        try {
            // Fewer than two options, a null context, or a failed label lookup returns false.
            // Passing -1 to getStringArray means no label gets the check prefix.
            if ((context == null) || (options == null) || (options.length <= 1)) {
                return false;
            }

            String[] s = getStringArray(context, options, -1);
            if (s == null)
                return false;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setSingleChoiceItems(s, selectItem, listener);

            builder.create();
            return true;
        } catch (Throwable e) {
            Logger4.error(mTag, "getChoice", e);
        }
        return false;
    }

    public static String getStringFromStringArray(Context context, int[] ids, int selectItem) {
        try {
            // Returns null for a null context, a null array, or an index outside the array.
            if ((context == null) || (ids == null) || (selectItem < 0) || (selectItem >= ids.length)) {
                return null;
            }

            return context.getString(ids[selectItem]);
        } catch (Throwable e) {
            Logger4.error(mTag, "getStringFromStringArray", e);
        }
        return null;
    }

    public static String[] getStringArray(Context context, int[] ids, int selectItem) {
        try {
            // Fewer than two ids gives null. Example: three ids with selectItem 1 prefix only the
            // second label with "√ ".
            if ((context == null) || (ids == null) || (ids.length <= 1)) {
                return null;
            }

            String[] s = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                s[i] = context.getString(ids[i]);
                if (i == selectItem)
                    s[i] = "√ " + s[i];
            }

            return s;
        } catch (Throwable e) {
            Logger4.error(mTag, "getStringArray", e);
        }
        return null;
    }

    public void blinkColor(View v) {
        blinkColor(v, 0);
    }

    public void blinkColor(View v, int colorIdText) {
        blinkColorStatic(v, colorIdText);
    }

    public static void blinkColorImageBkTint(View v, int colorId) {
        blinkColorStatic(v, colorId);
    }

    public static void blinkColorStatic(View v, int colorIdText) {
        blinkColorStatic(v, colorIdText, R.color.coreTransparent);
    }

    public static void blinkColorStatic(View v, int colorId, int restoreColorId) {
        // Zero selects coreBkBlue. The tint is applied at once, and after 200 ms a
        // DelayedViewAction in mode 1 applies restoreColorId.
        if (colorId == 0)
            colorId = R.color.coreBkBlue;
        if (v == null)
            return;

        v.setBackgroundTintList(ColorUtils.colorStateList(getColor(v.getResources(), colorId)));
        v.postDelayed(new DelayedViewAction(v, restoreColorId, 1), 200);
    }

    /**
     * The same 200 ms blink as above, applied to the background color, with DelayedViewAction in
     * mode 0.
     */
    public static void blinkColorStaticBkColor(View v, int colorId, int restoreColorId) {
        if (v == null)
            return;
        v.setBackgroundColor(getColor(v.getResources(), colorId));

        v.postDelayed(new DelayedViewAction(v, restoreColorId, 0), 200);
    }

    public static void blinkColorStaticFg(View v, int colorId, int restoreColorId) {
        if (v == null)
            return;
        // Only ImageViews blink, through their image tint, with DelayedViewAction in mode 2. Other
        // views are left unchanged.
        if (v instanceof ImageView) {
            ((ImageView) v).setImageTintList(ColorUtils.colorStateList(getColor(v.getResources(), colorId)));
            v.postDelayed(new DelayedViewAction(v, restoreColorId, 2), 200);
        }
    }

    /**
     * Shows the view at once and schedules a VisibilityAction in mode 1 after 200 ms. Returns
     * false only for a null view.
     */
    public static boolean blinkColorStaticVisibility(View v) {
        if (v == null)
            return false;

        v.setVisibility(View.VISIBLE);

        v.postDelayed(new VisibilityAction(v, 1), 200);
        return true;
    }

    public void blinkColor(int viewIdText) {
        // Uses the default blue blink color, restored to coreTransparent.
        blinkColor(findViewById(viewIdText), 0);
    }
}
