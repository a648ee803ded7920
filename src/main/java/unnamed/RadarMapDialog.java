package unnamed;

import android.app.Activity;

// The radar options of the map screen (dialog 41): the radar page of MapOptionsDialog for the map's mode.
public class RadarMapDialog extends MapOptionsDialog {
    public RadarMapDialog(Activity activity) {
        super(activity);
    }

    // HurricaneTrackLayer's channel group on the map screen
    @Override
    public int getRadarMode() {
        return 4;
    }
}
