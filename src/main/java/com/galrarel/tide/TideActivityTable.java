/*
 * Shows one tide station as a table and a graph, with a menu bar. A static instance tracks the
 * visible activity, and startForStation() finishes any previous one before it launches. onCreate()
 * reads the visibility preferences and resolves the station, either from the intent or from the
 * last stored key. createContent() inflates the layout and wires the listeners. refresh() does
 * most of the work: it applies the colors, sets view visibility from the preferences and the
 * station state, asks for data while none is loaded, and ends in refreshAdapter().
 * refreshAdapter() builds the adapter once the data is loaded and then calls setNow() to jump to
 * the current tide event. onNewStation() swaps the station and discards the old adapter and graph
 * data when the key changes.
 */
package com.galrarel.tide;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;

import unnamed.AdapterListener;
import unnamed.AppContext;
import unnamed.HostActivity;
import unnamed.DayEvent;
import unnamed.Logger4;
import unnamed.MenuClickListener3;
import unnamed.PreferencesStorage;
import unnamed.StationManager;
import unnamed.TableMenuClickListener;
import unnamed.TideAdapter;
import unnamed.TideDate;
import unnamed.TideStation;
import unnamed.TimeConstants;
import unnamed.AgreementUtils;

public class TideActivityTable extends HostActivity
{
    /**
     * Set in onStart, onRestart and onResume, and cleared in onStop, onDestroy and
     * startForStation, so it is null while the screen is stopped.
     */
    public static TideActivityTable instance;
    public TideGraphView graphView;
    public boolean graphVisible = true;
    public boolean tableVisible = true;
    public boolean menuVisible = true;
    public RecyclerView recyclerView;
    public TideAdapter adapter;
    public TideStation station;
    /**
     * Holds the value setTextScroll() returned, which is passed back in on the next refresh.
     * createContent() resets it to null.
     */
    public String scrollText;
    /**
     * Cleared on create and on each new station, then set by the first refresh that finds the data
     * loaded.
     */
    public boolean loaded = false;
    /**
     * Holds the last colors applied to the views. refresh() repaints only when the preference
     * value differs, so setting these to 0 forces a repaint.
     */
    public int textColor = 0;
    public int backgroundColor = 0;

    /**
     * Start of the two-second window that refresh() uses for showAd. It is reset in onCreate,
     * onStart and onRestart.
     */
    public long lastRefreshTime = 0;

    public static void startForStation(Context context, String key)
    {
        Logger4.log("TideActivityTable", key);
        // With a null context the call only logs and returns, without launching anything.
        if (context == null)
        {
            Logger4.error("TideActivityTable", "startForDisplayStation wrong params", null);
            return;
        }
        try
        {
            // Closes the table screen already open, so the new launch replaces it. A failure here
            // is logged and the launch still goes ahead.
            if (instance != null) instance.finish();
        } catch (Throwable e) {
            Logger4.error("TideActivityTable", "startForDisplayStation", e);
        }
        instance = null;

        PreferencesStorage.getInstance(context).getClass();
        HostActivity.startActivity(context, TideActivityTable.class, null, "StationKey", key);
    }

    @Override
    public final boolean createContent()
    {
        super.createContent();
        try
        {
            scrollText = null;
            // Every id looked up below must exist in both layouts. A missing view causes a
            // NullPointerException, which is caught and makes this return false.
            setContentView(mLandscape ? R.layout.tide_activity_landscape : R.layout.tide_activity);
            adapter = null;
            recyclerView = findViewById(R.id.listTides);
            graphView =findViewById(R.id.tideGraph);
            // The graph uses the same AdapterListener(this, 5) that refreshAdapter() gives the
            // adapter as tideOptions.
            graphView.setOnItemClickListener(new AdapterListener(this, 5));
            findViewById(R.id.menuGraph).setOnClickListener(new TableMenuClickListener(this, 0));
            findViewById(R.id.menuTable).setOnClickListener(new TableMenuClickListener(this, 1));
            findViewById(R.id.menuMap).setOnClickListener(new MenuClickListener3(this, 0));
            findViewById(R.id.menuShare).setOnClickListener(new MenuClickListener3(this, 1));
            findViewById(R.id.menuSearch).setOnClickListener(new MenuClickListener3(this, 2));
            findViewById(R.id.menuOff).setOnClickListener(new MenuClickListener3(this, 3));
            findViewById(R.id.menuNow).setOnClickListener(new MenuClickListener3(this, 4));
            findViewById(R.id.menuOptions).setOnClickListener(new MenuClickListener3(this, 5));
            findViewById(R.id.tideError).setOnClickListener(new MenuClickListener3(this, 6));
            AppContext.setSplashState(this, false);
            setOnTouchListener(R.id.menuOptions);
            setOnTouchListener(R.id.menuTable);
            setOnTouchListener(R.id.menuOff);
            setOnTouchListener(R.id.menuNow);
            setOnTouchListener(R.id.menuMap);
            setOnTouchListener(R.id.menuGraph);
            setOnTouchListener(R.id.menuShare);
            setOnTouchListener(R.id.menuSearch);
            return true;
        } catch (Throwable e) {
            Logger4.error("TideActivityTable", "createContent", e);
            return false;
        }
    }

    public final void refreshAdapter()
    {
        try
        {
            // Does nothing until the list view exists and the station data is loaded. Because
            // refresh() calls this each time, the adapter appears on the first refresh after
            // loading.
            if ((this.recyclerView != null) && (this.station != null) && this.station.isLoaded())
            {
                if (this.adapter == null)
                {
                    Logger4.log("TideActivityTable", "refresh setAdapter");
                    AppContext.instance.getClass();
                    Logger4.log("MapApplication", "updateWidgetsOnAppStart is not implemented");

                    // A new adapter is positioned at the current event through setNow() just once.
                    // Later calls only refresh the existing adapter.
                    this.adapter = new TideAdapter(this.station, this.recyclerView, true);
                    this.adapter.tideOptions = new AdapterListener(this, 5);
                    setNow();
                }
                else this.adapter.refresh(this.recyclerView);
            }
        } catch (Throwable e) {
            Logger4.error("TideActivityTable", "refresh", e);
        }
    }

    public final void setNow()
    {
        if (station == null) return;
        try
        {
            if (!station.isLoaded()) return;
            if (adapter == null) return;
            // Event choice: the station's nowItem if set, otherwise the event from
            // getIndexBeforeNow(). If both are null, the current time is used with index -1.
            DayEvent ev = station.nowItem;
            Pair<Integer, DayEvent> pair = station.getIndexBeforeNow(this);
            if (ev == null && pair != null) ev = pair.second;
            station.setSelectedItem(ev);

            TideDate now = ev == null ? TideDate.now(TimeConstants.getDefault()) : ev.time;

            if (adapter != null)
            {
                adapter.setDate(now, pair == null ? -1 : pair.first, recyclerView, true);
                adapter.refresh(recyclerView);
            }
            Logger4.log("TideActivityTable", "setNow now=" + now + " index=" + (pair == null ? -1 : pair.first));
            // The graph gets the station only after the table has been positioned.
            graphView.setTideStation(getContext(), station, false);
        }
        catch(Throwable e)
        {
            Logger4.error("TideActivityTable", "setNow", e);
        }
    }

    @Override
    public final String getBsvTag()
    {
        return "TideActivityTable";
    }

    public final void onNewStation(TideStation newStation)
    {
        // A null station is ignored, which leaves the current one shown.
        if (newStation == null) return;
        loaded = false;

        // The selection and the "TideStationLast" preference are saved even when the key is
        // unchanged.
        StationManager.getInstance(getContext()).selectStation(getContext(), newStation, true);
        PreferencesStorage.getInstance(getContext()).putString("TideStationLast", newStation.key);

        if (station != null)
        {
            // Only a different key clears the old list and graph data. With the same key the
            // adapter is kept and refreshAdapter() merely refreshes it.
            if (!newStation.isSameKey(station))
            {
                String key = newStation.key;
                Logger4.log("TideActivityTable", "onNewIntent newStation: tideStationNew=" + (key == null ? "null" : key));
                if (adapter != null)
                {
                    try
                    {
                        if (adapter.tideItems != null) adapter.tideItems.clear();
                        adapter.notifyDataSetChanged();
                    } catch (Throwable e) {
                        Logger4.error("TideAdapter", "removeAll", e);
                    }
                    // Dropping the adapter makes the next refreshAdapter() build a fresh one for
                    // the new station and call setNow().
                    adapter = null;
                }
                if (graphView != null)
                {
                    graphView.tideStation = null;
                    graphView.invalidate();
                }
            }
        }
        station = newStation;
        // Repaints the header and status for the new station and starts loading if its data isn't
        // there yet.
        refresh();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        // Both colors are zeroed before and after the superclass call, so the next refresh after
        // this method reapplies them whatever super did.
        textColor = 0;
        backgroundColor = 0;
        super.onConfigurationChanged(newConfig);
        textColor = 0;
        backgroundColor = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        mEnableBilling = true;
        mEnableAds = true;

        // Each flag defaults to true when no preference is stored.
        graphVisible = PreferencesStorage.getInstance(getContext()).getBoolean("ActivityGraphVisible", true);
        tableVisible = PreferencesStorage.getInstance(getContext()).getBoolean("ActivityTableVisible", true);
        menuVisible = PreferencesStorage.getInstance(getContext()).getBoolean("ActivityMenuVisible", true);

        this.station = (TideStation) StationManager.getStations().getStationFromIntent(getIntent(), this.station, getContext());
        if (station == null)
        {
            // When the intent names no station, the last station key stored by StationManager is
            // used instead.
            station = (TideStation) StationManager.getInstance(this).getStation(getContext(), StationManager.getInstance(getContext()).getLastStationKey(getContext()));
        }

        loaded = false;
        // Starts the two-second window that refresh() checks.
        lastRefreshTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy()
    {
        instance = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // onNewStation() ignores a null result, so an intent without a station keeps the current
        // one.
        this.onNewStation((TideStation) StationManager.getStations().getStationFromIntent(intent, this.station, this.getContext()));

    }

    @Override
    public final void onRestart()
    {
        instance = this;
        lastRefreshTime = System.currentTimeMillis();
        AppContext.setSplashState(this, false);
        super.onRestart();
    }

    @Override
    public final void onResume()
    {
        instance = this;
        AppContext.setSplashState(this, false);
        super.onResume();
    }

    @Override
    public final void onStart()
    {
        instance = this;
        lastRefreshTime = System.currentTimeMillis();
        AppContext.setSplashState(this, false);
        super.onStart();
        // Saves tableVisible back to its preference each time the screen starts.
        PreferencesStorage.getInstance(getContext()).putBoolean("ActivityTableVisible", tableVisible);
    }

    @Override
    public final void onStop()
    {
        instance = null;
        super.onStop();
    }

    @Override
    public final void refresh()
    {
        super.refresh();
        try
        {
            // Sizes the spacer views to the window insets so the buttons stay clear of the system
            // bars.
            setWidthAndHeightPixels(findViewById(R.id.ButtonsGapLeftTop), getInsetsLeft(), getInsetsTop());
            setWidthAndHeightPixels(findViewById(R.id.ButtonsGapRightBottom), getInsetsRight(), getInsetsBottom());

            int newTextColor = PreferencesStorage.getInstance(this.getContext()).getColor(3, this.getContext(), 0);
            int newBackgroundColor = PreferencesStorage.getInstance(this.getContext()).getColor(1, this.getContext(), 0);
            if (newBackgroundColor != backgroundColor)
            {
                backgroundColor = newBackgroundColor;
                setBackgroundColor(R.id.rootLayout, backgroundColor, false);
            }
            if (newTextColor != textColor)
            {
                textColor = newTextColor;
                setTextColor(R.id.name, textColor, false);
                setImageTint(R.id.menuNow, textColor, false);
                setImageTint(R.id.menuMap, textColor, false);
                setImageTint(R.id.menuGraph, textColor, false);
                setImageTint(R.id.menuTable, textColor, false);
                setImageTint(R.id.menuShare, textColor, false);
                setImageTint(R.id.menuSearch, textColor, false);
                setImageTint(R.id.menuOptions, textColor, false);
                setImageTint(R.id.divider, textColor, false);
                setImageTint(R.id.menuOff, textColor, false);
            }

            if (recyclerView != null)
            {
                // during the first 2 seconds after start the content stays hidden unless ads are allowed off
                boolean showAd = false;
                if (!PreferencesStorage.getInstance(this).isAdsAllowed())
                {
                    // Worked example: a refresh 1500 ms after lastRefreshTime gives showAd true,
                    // so the graph and list are INVISIBLE and the loading message is shown. At
                    // 2500 ms showAd is false and they become visible.
                    showAd = System.currentTimeMillis() - lastRefreshTime < 2000;
                }

                boolean dataLoaded = station == null ? false : station.isLoaded();
                boolean requestPending = station == null ? false : station.isRequestPending();
                scrollText = station == null ? null : setTextScroll(findViewById(R.id.name), dataLoaded ? station.getTimeZoneHeader(this) : getString( R.string.loading), scrollText);
                // While the data isn't loaded, every refresh asks the station to load it again.
                if (station != null && !dataLoaded) station.refresh(null, null, false, true, this, null);
                String status = station == null ? null : station.getStatusText(getContext(), dataLoaded, requestPending);
                // Any non-empty status counts as an error: its text goes into tideError, and the
                // graph, list and divider are hidden.
                boolean noError = TextUtils.isEmpty(status);
                setVisibility(R.id.tideError, noError ? View.INVISIBLE : View.VISIBLE);
                if (!noError) setTextForView(R.id.tideError, status);
                if (!PreferencesStorage.getInstance(this).isPurchasedWith(true, true, true))
                {
                    setTextForView(R.id.removeAdsMessage, showAd ? getString(R.string.id_ProFastDataLoading) : getString( R.string.Remove_ads_AndUnlock));
                }
                if (graphVisible && noError)
                    setVisibility(R.id.tideGraph, !showAd ? View.VISIBLE : View.INVISIBLE);
                else if (mLandscape) setVisibility(R.id.tideGraph, View.INVISIBLE); else setVisibility(R.id.tideGraph, View.GONE);
                setVisibility(R.id.listTides, tableVisible && noError ? (showAd ? View.INVISIBLE : View.VISIBLE) : View.GONE );
                setVisibility(R.id.menuNow, menuVisible? View.VISIBLE : View.INVISIBLE );
                setVisibility(R.id.menuMap, menuVisible? View.VISIBLE : View.INVISIBLE );
                setVisibility(R.id.menuGraph, menuVisible? View.VISIBLE : View.INVISIBLE );
                setVisibility(R.id.menuTable, menuVisible? View.VISIBLE : View.INVISIBLE );
                setVisibility(R.id.menuShare, menuVisible? View.VISIBLE : View.INVISIBLE );
                setVisibility(R.id.menuSearch, menuVisible? View.VISIBLE : View.INVISIBLE );
                setVisibility(R.id.menuOptions,  menuVisible? View.VISIBLE : View.INVISIBLE );
                setVisibility(R.id.dividerMenu,  menuVisible);
                setVisibility(R.id.divider, tableVisible && graphVisible && noError);
                setVisibility(R.id.menuEmpty, menuVisible);

                if (mLandscape)
                {
                    setVisibility(R.id.imageEmptyLeft, graphVisible ? View.GONE : View.INVISIBLE);
                }

                // Example: the data is loaded and nowItem is selected, but the table shows that
                // the current time is scrolled out of view. nowSelected then becomes false, and
                // menuNow is drawn at full alpha instead of 0.5.
                boolean nowSelected = dataLoaded && station != null && station.nowItem != null && station.nowItem.selected;
                if (tableVisible && adapter != null && nowSelected && station != null && recyclerView != null)
                    nowSelected = adapter.isVisible(TideDate.now(TimeConstants.getDefault()), recyclerView);
                if (graphVisible && dataLoaded && noError) graphView.onTimer(getContext());
                if (menuVisible)
                {
                    setImageResource(R.id.menuTable, tableVisible? R.drawable.core_view_comfy : R.drawable.core_view_comfy_no);
                    setImageResource(R.id.menuGraph, graphVisible? R.drawable.core_pool : R.drawable.core_poll_no);
                    setAlpha(R.id.menuNow, nowSelected ? 0.5f : 1f);
                }
                setImageResource( R.id.menuOff, menuVisible? R.drawable.core_arrow_drop_down: R.drawable.core_arrow_drop_up);

                // The "now" data is updated before refreshAdapter(), so a new adapter or setNow()
                // sees the current event.
                if (station != null) station.refreshNow(getContext(), false);

                refreshAdapter();

                // Latches true once the data first loads. Only onCreate and onNewStation clear it.
                if (!loaded && dataLoaded && station != null) loaded = true;

            }
        }
        catch(Throwable e)
        {
            Logger4.error("TideActivityTable", "refresh", e);
        }
    }
}
