/*
 * The marker's stored X and Y are written, the icons are flagged as changed, and the dialog
 * closes, in that order, whichever of the two actions was chosen.
 */
package unnamed;

import android.view.View;

// The long-press menu's marker items: 0 puts the marker where the map was pressed, 1 removes it.
public final class MarkerClickHandler implements View.OnClickListener {
    public final MapOptionsDialog owner;
    public final int action;

    public MarkerClickHandler(MapOptionsDialog owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        MapWidgetSettings settings = owner.settings;
        if (action == 0) {
            // The pressed point is read with -1000 as its missing value, the same value the
            // removal branch writes.
            settings.setLastXMarker(settings.options.getFloat("LastXonMap", -1000f));
            settings.saveLastYMarker(settings.options.getFloat("LastYonMap", -1000f), owner.getContext());
        } else {
            settings.setLastXMarker(-1000f);
            settings.saveLastYMarker(-1000f, owner.getContext());
        }
        // Any code other than 0 takes the removal branch above.
        settings.iconsChanged.dirty = true;
        owner.dismiss();
    }
}
