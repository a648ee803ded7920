/*
 * Adapts many unrelated callback interfaces to one class: each instance holds a case number and
 * two captured objects, and each callback method casts those objects to the types it expects and
 * then does or forwards the work. Methods that serve more than one use switch on caseId, so the
 * pair passed to the constructor must match both the caseId and the interface the instance is
 * later handed to; a mismatch fails with ClassCastException only when the callback fires. The
 * paths here are a search dialog's list result and map screenshot sharing; the cases the app
 * never constructs are in BsvRequestListenerUncalled. Instances share no state with each other
 * except through the objects they capture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.Galrarel.Map.R;
import com.galrarel.core.BsvRecyclerView;
import com.galrarel.tide.TideActivityMap;
import com.google.android.gms.maps.GoogleMap;

/**
 * All three fields are final, so an instance keeps one purpose for its whole life. Methods that
 * never read caseId assume the constructor received exactly the pair they cast to.
 */
public final class BsvRequestListener implements GoogleMap.SnapshotReadyCallback, ErrorListenerType {
    /**
     * Chooses the branch in onSnapshotReady. Any value not named in a switch goes to that switch's
     * default branch, so an unexpected number does not fail at once but casts the captured objects
     * as the default branch expects.
     */
    public final int caseId;
    /**
     * Its type depends on which callback the instance serves. For example, it is the result list
     * in onChanged and the map screen in onSnapshotReady.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the values without checks. Nearly every callback casts and dereferences first
     * immediately, so a null there surfaces only when the callback runs.
     */
    public BsvRequestListener(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onChanged(String message, boolean ok) {
        PinnableGeoPointList bsvSearchList = (PinnableGeoPointList) this.first;
        BsvSearchResultCallback callback = (BsvSearchResultCallback) this.second;
        String sFilter = (String) callback.filter;
        // Set before the outcome is checked, so both a failed load and a successful one mark the
        // list as finished.
        bsvSearchList.isLoaded = true;
        BsvSearchDialog thiss = (BsvSearchDialog) callback.dialog;
        String tag = Logger4.tagFor(thiss, "BsvSearchDialog");

        if (ok) {
            Logger4.info(tag, "setSearchList OK " + sFilter);
            // On success both the spinner and the error view are hidden before the list is bound,
            // so a message left over from an earlier failure does not stay on screen.
            thiss.setVisibilityById(R.id.progressBar, View.INVISIBLE);
            thiss.setVisibilityById(R.id.error, View.GONE);
            BsvRecyclerView recyclerView = thiss.recyclerView;
            // The recycler view may be absent on the dialog. In that case the list is marked done
            // but not shown, and no error is raised.
            if (recyclerView != null) {
                recyclerView.setBsvAdapterList(thiss.getContext(), bsvSearchList, new BsvItemCallback(callback, 5), R.layout.bsv_row_item);
            }
        } else {
            // A null message is logged as the text "null" so the log line never throws.
            Logger4.info(tag, "setSearchList error sFilter=" + sFilter + " " + (message == null ? "null" : message));
            thiss.setVisibilityById(R.id.progressBar, View.INVISIBLE);
            thiss.setTextIfPresent(R.id.error, message);
            // An empty or null message hides the error view. A failure with no text therefore only
            // removes the spinner and leaves the area blank.
            thiss.setVisibilityById(R.id.error, TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        int caseId = this.caseId;
        Object obj2 = this.second;
        Object obj = this.first;

        switch (caseId) {
            case 0: {
                MapBaseActivity mapView = (MapBaseActivity) obj;
                GeoPoint point = (GeoPoint) obj2;
                // A null captured point falls back to the map's last geo point. If that is null
                // too, the title becomes the formatted device location.
                if (point == null) {
                    point = mapView.getLastGeoPoint();
                }
                String title = point != null ? point.getDescription(mapView.getContext())
                        : AgreementUtils.getLocationText(AgreementUtils.getLocation(mapView.getContext()), false);
                PreferencesStorage settings = PreferencesStorage.getInstance(mapView.getContext());
                mapView.getContext();
                String text = settings.getAppName();
                // The description is appended only when both the point and the app name exist.
                // Example: app name "Tides" with description "Harbor" gives "Tides: Harbor".
                if (point != null && text != null) {
                    String description = point.getName();
                    if (description != null) {
                        text = Texts.concat3(text, ": ", description);
                    }
                }
                AgreementUtils.shareImage(mapView.getContext(), bitmap, "Screenshot.png", title, text);
                return;
            }
            default:
                TideActivityMap.shareMapImage((TideActivityMap) obj, (GeoPoint) obj2, bitmap);
                return;
        }
    }
}
