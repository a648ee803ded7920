/*
 * Opens a tide options list titled with the tide string. Action 0 lists length units with the
 * current tide unit checked. Any other action lists time zone sources with the current mode
 * checked. A SingleChoiceListener with code 18 or 19 stores the pick.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.Galrarel.Map.R;

// The map's tide options: 0 the tide height unit, 1 where tide times take their time zone; SingleChoiceListener stores the pick.
public final class TideClickHandler implements View.OnClickListener {
    public final MapOptionsDialog host;
    public final int action;

    public TideClickHandler(MapOptionsDialog host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
        builder.setTitle(host.getStringRes(R.string.id_TIDE));
        PreferencesStorage storage = PreferencesStorage.getInstance(host.getContext());
        if (action == 0) {
            // indexOfValue turns the stored value into its position in the id array, so the
            // matching name is preselected; the names and ids arrays must stay in the same order.
            builder.setSingleChoiceItems(RadarBitmapTree.lengthUnitNames, OptionsBase.indexOfValue(storage.getTideUnit(host.getContext()), RadarBitmapTree.distanceUnitIds), new SingleChoiceListener(this, 18));
        } else {
            builder.setSingleChoiceItems(RadarBitmapTree.timeZoneSourceNames, OptionsBase.indexOfValue(storage.getTimeZone(), RadarBitmapTree.timeZoneModes), new SingleChoiceListener(this, 19));
        }
        builder.create().show();
    }
}
