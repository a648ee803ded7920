package unnamed;

import android.app.Activity;

// The satellite (GOES) options: frames, animation and transparency lists, and the map's time, bytes and indicators boxes.
public class GoesOptionsDialog extends OptionsBase {
    public String[] periodLabels;
    public int[] periodValues;
    public String[] animationLabels;
    public int[] animationValues;

    public GoesOptionsDialog(Activity activity) {
        super(activity);
    }
}
