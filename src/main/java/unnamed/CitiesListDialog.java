/*
 * Shows a dialog with a filter field and a list for picking a city or country, and refreshes the
 * list in the background. A daemon timer drives RefreshTimerTask; the constructor starts it,
 * onStop cancels it and onStart recreates it. refreshFilter reads the filter text, runs a
 * CityFilter for the current text, country and page, and posts RefreshRunnable steps to the list
 * view for UI work. Fields such as filter, page, lastPage, refreshing and errorRepeat carry state
 * between those threads and between runs.
 */
package unnamed;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Galrarel.Map.R;

import java.util.Timer;

public final class CitiesListDialog extends Dialog {

    public String cityName = null;
    public String country = null;
    public String lastCountry = null;
    public int page = 0;
    public int lastPage = 0;
    public CityFilter cityFilter = null;
    public boolean refreshEnabled = true;
    public boolean refreshing = false;
    public Timer timer = null;
    public String filter = null;
    public ListView listView = null;
    public EditText filterEdit = null;
    public TextView titleView = null;
    public LinearLayout mainLayout = null;
    public ProgressBar progressBar = null;
    public MapWidgetSettings settings = null;
    public String errorMessage = null;
    public boolean hasError = false;
    public boolean errorRepeat = false;
    public boolean resetList = true;
    public ArrayAdapter adapter = null;

    public CitiesListDialog(android.app.Activity mainActivity) {
        super(mainActivity);

        try {
            try {
                // Must come before setContentView, as Android requires window features to be
                // requested before content is set.
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
                Logger3.logException("OptionsBase:Init exceoption ", e);
            }

            try {
                settings = MapWidgetSettings.getInstance(mainActivity);

                setContentView(R.layout.combobox);
                filterEdit = findViewById(R.id.combo_edit);
                listView = findViewById(R.id.combo_list);
                titleView = findViewById(R.id.title);
                mainLayout = findViewById(R.id.linearLayoutMain);
                progressBar = findViewById(R.id.progressBar1);

                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setTextFilterEnabled(true); // turn it on

                // Daemon timer, so it does not keep the process alive; the first tick comes after
                // 100 ms, then one every second.
                timer = new Timer(true);
                timer.schedule(new RefreshTimerTask(this), 100, 1000);
            } catch (Exception e) {
                // setup failures are ignored; the click listener is still attached below
            }

            // Attached outside the inner try; if layout setup failed and listView is null, the
            // outer catch absorbs the failure.
            listView.setOnItemClickListener(new CityItemClickListener(this, 2));
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    public final void refreshFilter() {
        View view = listView;
        try {
            // Waits up to 30 × 100 ms, three seconds in all, for an earlier refresh still marked
            // as refreshing, then carries on regardless.
            for (int i = 0; (i < 30) && refreshing; i++) Thread.sleep(100);

            Editable e = filterEdit.getText();
            if (e == null) {
                refreshing = false;
                return;
            }

            String newFilter = e.toString();

            // The first run (filter null) or a pending errorRepeat always reloads. Otherwise an
            // unchanged filter returns early only if page and country are unchanged too. For
            // example, the same text with page 2 against lastPage 1 loads page 2, while changed
            // text resets both pages to 0.
            if ((filter != null) && !errorRepeat) {
                if (MapWidgetSettings.equalsNullSafe(newFilter, filter)) {
                    if ((lastPage == page) && MapWidgetSettings.equalsNullSafe(country, lastCountry)) return;
                } else {
                    page = 0;
                    lastPage = 0;
                }
            }

            if (newFilter == null) newFilter = "";

            Logger4.log("City dialog start RefreshFilter filter = " + newFilter + " old filter=" + ((filter == null) ? "null" : filter) +
                            " country=" + ((country == null) ? "null" : country) + " last country=" + ((lastCountry == null) ? "null" : lastCountry) +
                            " page=" + page + " LastPage=" + lastPage + " mErrorRepeat=" + errorRepeat,
                    true);

            errorRepeat = false;
            filter = newFilter;
            lastCountry = country;

            // Step 0 is posted to the UI thread before filtering so the list can react first; the
            // short sleep gives it time to run.
            view.post(new RefreshRunnable(this, 0));

            Thread.sleep(100);

            // Reset unless this run is a page advance: page 1 after lastPage 0 leaves resetList as
            // it was.
            if ((adapter == null) || (lastPage == page)) resetList = true;

            CityFilter cf = new CityFilter(settings);
            // Filtering runs on the calling thread; on failure the first string of the filter's
            // result becomes the error message.
            if (!cf.apply(newFilter, country, page, GalrarelActivity.getStaticThis())) {
                hasError = true;
                errorMessage = ((String[]) cf.result)[0];

            } else {
                hasError = false;
                errorMessage = null;
            }
            cityFilter = cf;
            lastPage = page;
            // Marked as refreshing before step 1 is posted; this method clears the flag itself
            // only on empty text or an exception.
            refreshing = true;
            view.post(new RefreshRunnable(this, 1));

            Logger4.log("City dialog end RefreshFilter filter = " + newFilter + " old filter=" + ((filter == null) ? "null" : filter) +
                            " country=" + ((country == null) ? "null" : country) + " last country=" + ((lastCountry == null) ? "null" : lastCountry) +
                            " page=" + page + " LastPage=" + lastPage + " mErrorRepeat=" + errorRepeat,
                    true);
        } catch (Exception ex) {
            Logger3.logException("City dialog RefreshFilter exception", ex);
            refreshing = false;
        }
    }

    @Override
    public final void onStart() {
        try {
            // onStop cancels and nulls the timer, so a dialog shown again needs a new one here.
            if (timer == null) {
                timer = new Timer(true);
                timer.schedule(new RefreshTimerTask(this), 100, 1000);
            }

            String c = cityName;
            MapWidgetSettings s = settings;
            TextView t = titleView;

            if (c != null) t.setText(MapWidgetSettings.getResourceString(R.string.id_ChooseCity) + " " + cityName);
            else t.setText(MapWidgetSettings.getResourceString(R.string.id_ChooseCountry));
        } catch (Exception ex) {
            Logger3.logException("CityDialogTimer onStart exception ", ex);
        }

        super.onStart();
    }

    @Override
    public final void onStop() {
        try {
            // purge drops cancelled tasks from the queue; nulling the field lets onStart create a
            // new timer.
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception ex) {
            Logger3.logException("CityDialogTimer onStop exception ", ex);
        }

        super.onStop();
    }

}
