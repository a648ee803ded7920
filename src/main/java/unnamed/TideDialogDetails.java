/*
 * Dialog for one tide station that shows either a list of tide events or a graph, plus a menu row
 * whose buttons all go to TideDialogClickListener with a distinct action code. setupViews binds
 * the views and then calls showNowTide and refreshBilling. refreshBilling is the central redraw:
 * it reloads settings, refreshes the station and derives loaded, loading and error status, and
 * from these sets colors, texts and the visibility of each part. State shared between these calls
 * (adapter, table or graph mode, menu flag, cached colors) lives in fields, so a repeated refresh
 * skips work that has not changed.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;
import com.galrarel.tide.TideGraphView;

public class TideDialogDetails extends DialogDetails {
    /**
     * Fallback passed to getColor, and the starting value of both cached colors.
     */
    public static final int NO_VALUE = 0;
    /**
     * Created lazily in refreshBilling on the first loaded, error-free refresh; stays null until
     * then, which showNowTide tolerates.
     */
    public TideAdapter tideAdapter;
    public RecyclerView tidesList;
    /**
     * Set the first time a refresh sees loaded data, so the automatic jump to now happens once per
     * instance.
     */
    public boolean nowShown;
    /**
     * Whether the menu row is expanded: true while the host is selecting a station for a widget,
     * otherwise the DialogMenuOnOff preference, which defaults to true.
     */
    public boolean menuOnOff;
    /**
     * true shows the list, false the graph; read from DialogGraphTable in setupViews.
     */
    public boolean showTable;
    /**
     * Last value returned by setTextScroll, passed back on the next refresh.
     */
    public String scrollText;
    /**
     * Time of construction or of the last setupViews; when ads are not allowed, refreshes within
     * 2000 ms of it count as fast loading.
     */
    public long lastRefreshMillis;
    /**
     * Last applied text and background colors, compared on each refresh so tinting reruns only
     * when a color changes.
     */
    public int nameColor;
    public int bkColor;

    public TideDialogDetails() {
        // Uses the tide_small layout; the assignments below reset base and local state before the
        // settings are loaded.
        super(R.layout.tide_small);
        resHeight = 0;
        lastLayoutParams = null;
        widthResId = R.dimen.tideDialogWidth;
        nowShown = false;
        menuOnOff = false;
        showTable = false;
        lastRefreshMillis = 0;
        nameColor = 0;
        bkColor = 0;

        stationKey = "DialogTideStation";

        // Runs with whatever host the base holds at this point; a null host counts as not
        // selecting for a widget.
        loadSettings();

        // Starts the fast-loading window at construction time.
        lastRefreshMillis = System.currentTimeMillis();
    }

    /**
     * Called by the constructor and at the start of every refreshBilling, so a changed menu
     * preference takes effect on the next refresh; the size resources are reset here each time.
     */
    public final void loadSettings() {
        // Widget station selection forces the menu on, and the || short-circuit then skips the
        // preference read.
        menuOnOff = (host == null ? false : host.isAppWidgetSelectStationForWidget())
                || PreferencesStorage.getInstance(getContext()).getBoolean("DialogMenuOnOff", true);
        widthResId = R.dimen.tideDialogWidth;
        resHeight = R.dimen.tideDialogHeight;
    }

    /**
     * Selects the station's current item, scrolls the list to the entry before now and redraws the
     * graph; any failure is logged instead of thrown.
     */
    public final void showNowTide() {
        TideStation tideStation = (TideStation) this.station;
        if (tideStation == null) {
            return;
        }
        try {
            DayEvent tide = tideStation.nowItem;
            tideStation.setSelectedItem(tide);
            // The Pair's first element is the list index; a null pair is passed to setDate as -1.
            Pair index = tideStation.getIndexBeforeNow(getContext());
            if (tideAdapter != null) {
                TideDate date;
                // With no current item, the list is positioned at the present time in the default
                // zone.
                if (tide != null) {
                    date = tide.time;
                } else {
                    date = TideDate.now(TimeConstants.getDefault());
                }
                tideAdapter.setDate(date, index == null ? -1 : ((Integer) index.first).intValue(), tidesList, true);
                tideAdapter.refresh(tidesList);
            }
            // The graph is updated even when no adapter exists yet; a missing tideGraph view
            // throws into the catch.
            TideGraphView graph = (TideGraphView) findView(R.id.tideGraph);
            graph.setTideStation(getContext(), tideStation, true);
            Logger4.debug(getLogTag(), "setNow index=" + index + " td=" + (tide == null ? "nill" : tide.toString()));
        } catch (Throwable e) {
            Logger4.error(getLogTag(), "setNow", e);
        }
    }

    @Override
    public final String getLogTag() {
        return Logger4.tagFor(this, "TideDialog");
    }

    /**
     * Binds the views after the base setup, restarts the fast-load clock, then runs showNowTide
     * and a first refresh and records the station as the last one used. Any exception is logged
     * under onCreateDialog; wiring stops at the failing view and later steps are skipped.
     */
    @Override
    public final void setupViews() {
        super.setupViews();

        // Restarts the fast-loading window, so refreshes in the next 2000 ms can show the
        // fast-loading text.
        lastRefreshMillis = System.currentTimeMillis();

        try {
            TideDialogClickListener clickListener;

            // Read only here, not in loadSettings, so refreshBilling does not re-read the mode
            // from preferences.
            showTable = PreferencesStorage.getInstance(getContext()).getBoolean("DialogGraphTable", true);
            tidesList = (RecyclerView) findView(R.id.listTides);

            // name, menuClose and menuDetails are optional in the layout; the views wired after
            // them are required, and a null one throws into the catch.
            if (findView(R.id.name) != null) {
                // The second argument is the action code; codes 0 to 10 are each used for exactly
                // one view.
                clickListener = new TideDialogClickListener(this, 2);
                findView(R.id.name).setOnClickListener(clickListener);
            }

            if (findView(R.id.menuClose) != null) {
                clickListener = new TideDialogClickListener(this, 4);
                findView(R.id.menuClose).setOnClickListener(clickListener);
            }

            if (findView(R.id.menuDetails) != null) {
                clickListener = new TideDialogClickListener(this, 5);
                findView(R.id.menuDetails).setOnClickListener(clickListener);
            }

            clickListener = new TideDialogClickListener(this, 6);
            findView(R.id.menuNow).setOnClickListener(clickListener);

            clickListener = new TideDialogClickListener(this, 7);
            findView(R.id.menuTable).setOnClickListener(clickListener);

            clickListener = new TideDialogClickListener(this, 8);
            findView(R.id.menuGraph).setOnClickListener(clickListener);

            clickListener = new TideDialogClickListener(this, 9);
            findView(R.id.menuOnOff).setOnClickListener(clickListener);

            clickListener = new TideDialogClickListener(this, 10);
            findView(R.id.menuOptions).setOnClickListener(clickListener);

            clickListener = new TideDialogClickListener(this, 0);
            findView(R.id.menuShare).setOnClickListener(clickListener);

            clickListener = new TideDialogClickListener(this, 1);
            findView(R.id.error).setOnClickListener(clickListener);

            clickListener = new TideDialogClickListener(this, 3);
            findView(R.id.menuSelectStationOnWidget).setOnClickListener(clickListener);

            // Touch listeners go on the eight menu buttons only, not on name, error or the widget
            // selection button.
            setTouchListenerById(R.id.menuOptions);
            setTouchListenerById(R.id.menuOnOff);
            setTouchListenerById(R.id.menuClose);
            setTouchListenerById(R.id.menuDetails);
            setTouchListenerById(R.id.menuTable);
            setTouchListenerById(R.id.menuGraph);
            setTouchListenerById(R.id.menuNow);
            setTouchListenerById(R.id.menuShare);
            // Positions the list and graph at now and draws the state before the station key is
            // saved.
            showNowTide();
            refreshBilling();
            if (station != null) {
                // Saved under TideStationLast so the last station shown persists in preferences.
                PreferencesStorage.getInstance(getContext()).putString("TideStationLast", station.key);
            }
        } catch (Throwable e) {
            Logger4.error(getLogTag(), "onCreateDialog", e);
        }
    }

    /**
     * Redraws the whole dialog from the station's current state, in this order: settings and
     * position, station refresh, status, colors, list or graph content, then the visibility of
     * every view.
     */
    @Override
    public final void refreshBilling() {
        super.refreshBilling();

        try {
            TideGraphView mainTideGraphDialog;

            loadSettings();

            // Runs before the station check, so the dialog is positioned even when no station is
            // set.
            setDialogPosition(getDialog());

            if (station == null) {
                return;
            }

            // Fast loading means ads are not allowed and fewer than 2000 ms have passed since
            // lastRefreshMillis. For example, a refresh 1500 ms after setupViews gives loading
            // true and loaded false, so the fast-loading text shows even if the data is already
            // there.
            boolean dataLoadingFast = !PreferencesStorage.getInstance(getContext()).isAdsAllowed() && (System.currentTimeMillis() - lastRefreshMillis) < 2000;

            TideStation tideStation = (TideStation) station;
            if (tideStation != null) {
                tideStation.refreshNow(getContext(), false);
            }

            // During fast loading, loading and loaded are exclusive; outside that window both can
            // be true when a request is pending on data that is already loaded.
            boolean loading = tideStation != null && (dataLoadingFast || tideStation.isRequestPending());
            boolean loaded = tideStation != null && !dataLoadingFast && tideStation.isLoaded();
            String header = tideStation == null ? null : tideStation.getTimeZoneHeader(getContext());
            String status = tideStation == null ? null : tideStation.getStatusText(getContext(), loaded, loading);
            // Any non-empty status text counts as an error: it blocks filling the list and graph
            // and makes the error view visible.
            boolean noerr = TextUtils.isEmpty(status);

            // The previous scroll text is passed in, and the returned one is kept for the next
            // call.
            scrollText = HostActivity.setTextScroll(findView(R.id.name), header, scrollText);

            // The text color comes from getColor slot 3 and the background from slot 1, with
            // NO_VALUE as the fallback.
            int textColor = PreferencesStorage.getInstance(getContext()).getColor(3, getContext(), NO_VALUE);
            int backColor = PreferencesStorage.getInstance(getContext()).getColor(1, getContext(), NO_VALUE);
            // Because the caches start at NO_VALUE, a stored color equal to NO_VALUE is never
            // applied.
            if (backColor != bkColor) {
                bkColor = backColor;
                tintImageById(R.id.bk_blue, bkColor, false);
            }
            if (textColor != nameColor) {
                nameColor = textColor;

                // The instanceof check also excludes null, so a missing or non-text view is simply
                // skipped.
                View nameView = findView(R.id.name);
                if (nameView != null && nameView instanceof TextView) {
                    ((TextView) nameView).setTextColor(nameColor);
                }

                View textViewWait = findView(R.id.nameWait);
                if (textViewWait != null && textViewWait instanceof TextView) {
                    ((TextView) textViewWait).setTextColor(nameColor);
                }
                // Every menu icon, the divider and the progress bar share the text color.
                tintImageById(R.id.menuOnOff, nameColor, false);
                tintImageById(R.id.menuCloseImage, nameColor, false);
                tintImageById(R.id.progressBar, nameColor, false);
                tintImageById(R.id.menuOffImage, nameColor, false);
                tintImageById(R.id.menuOnImage, nameColor, false);
                tintImageById(R.id.dividerMenu, nameColor, false);
                tintImageById(R.id.menuNow, nameColor, false);
                tintImageById(R.id.menuGraph, nameColor, false);
                tintImageById(R.id.menuTable, nameColor, false);
                tintImageById(R.id.menuDetails, nameColor, false);
                tintImageById(R.id.menuShare, nameColor, false);
                tintImageById(R.id.menuOptions, nameColor, false);
                tintImageById(R.id.menuSelectStationOnWidget, nameColor, false);
            }

            // The adapter is built once, on the first loaded, error-free refresh, and showNowTide
            // then scrolls it; later refreshes redraw it only in list mode.
            if (loaded && noerr) {
                RecyclerView list = tidesList;
                if (list != null) {
                    if (tideAdapter == null) {
                        tideAdapter = new TideAdapter(tideStation, list, false);
                        tideAdapter.tideOptions = new AdapterListener(this, 6);
                        showNowTide();
                    } else if (showTable) {
                        getContext();
                        tideAdapter.refresh(tidesList);
                    }
                }
            }
            // In graph mode, the graph's onTimer runs on every loaded, error-free refresh.
            if (!showTable && loaded && noerr) {
                mainTideGraphDialog = (TideGraphView) findView(R.id.tideGraph);
                mainTideGraphDialog.onTimer(getContext());
            }

            // selected needs the current item to be marked selected, and in list mode also needs
            // the present time to be visible in the list; it dims the Now button to half alpha.
            boolean selected = tideStation != null && tideStation.nowItem != null && tideStation.nowItem.selected;
            if (showTable && tideAdapter != null && selected && tideStation != null) {
                selected = tideAdapter.isVisible(TideDate.now(TimeConstants.getDefault()), tidesList);
            }
            // Runs at most once per instance, jumping to now the first time data arrives.
            if (!nowShown && loaded && tideStation != null) {
                nowShown = true;
                showNowTide();
            }
            // Menu buttons show only when menuOnOff is set and the host is not selecting a station
            // for a widget; during widget selection they are hidden even though menuOnOff is
            // forced true.
            boolean menuShown = (host == null ? false : host.isAppWidgetSelectStationForWidget()) ? false : menuOnOff;

            setViewAlpha(R.id.menuNow, selected ? 0.5f : 1.0f);
            // The waiting text is set only while waiting, and it uses the fast-loading string
            // inside the fast window.
            if (!loaded && loading) {
                setTextIfPresent(R.id.nameWait, getResources().getString(dataLoadingFast ? R.string.id_ProFastDataLoading : R.string.loading_short));
            }
            setVisibilityById(R.id.nameWait, !loaded && loading ? View.VISIBLE : View.GONE);
            if (!noerr) {
                setTextIfPresent(R.id.error, status);
            }
            setVisibilityById(R.id.error, !noerr ? View.VISIBLE : View.GONE);
            // The list and graph use INVISIBLE rather than GONE, so they keep their layout space
            // while hidden.
            setVisibilityById(R.id.listTides, showTable && loaded ? View.VISIBLE : View.INVISIBLE);
            setVisibilityById(R.id.tideGraph, !showTable && loaded ? View.VISIBLE : View.INVISIBLE);
            setVisibilityById(R.id.progressBar, loading ? View.VISIBLE : View.GONE);
            // The on image shows with the visible menu, and the off image shows when the menu is
            // collapsed outside widget selection, so during selection neither shows.
            setVisibilityById(R.id.menuOnImage, menuShown ? View.VISIBLE : View.INVISIBLE);
            setVisibilityById(R.id.menuOffImage, (host == null ? true : !host.isAppWidgetSelectStationForWidget()) && !menuOnOff ? View.VISIBLE : View.INVISIBLE);
            setVisibilityById(R.id.menuCloseImage, menuOnOff ? View.VISIBLE : View.INVISIBLE);
            setVisibilityById(R.id.name, menuOnOff ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.menuDetails, menuShown ? View.VISIBLE : View.GONE);
            // List mode shows menuTable and graph mode shows menuGraph, each only while the menu
            // is shown.
            setVisibilityById(R.id.menuTable, menuShown && showTable ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.menuGraph, menuShown && !showTable ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.menuOptions, menuShown ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.menuShare, menuShown ? View.VISIBLE : View.GONE);

            setVisibilityById(R.id.menuNow, menuShown ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.menuEmpty, menuShown ? View.VISIBLE : View.GONE);
            // The widget selection button depends only on the host's selection mode, not on
            // menuOnOff.
            setVisibilityById(R.id.menuSelectStationOnWidget, (host == null ? false : host.isAppWidgetSelectStationForWidget()) ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.dividerMenu, menuOnOff ? View.VISIBLE : View.GONE);
        } catch (Throwable e) {
            Logger4.error(getLogTag(), "refresh", e);
        }
    }
}
