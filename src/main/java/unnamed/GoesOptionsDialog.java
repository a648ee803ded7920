package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.Galrarel.Map.R;

// The satellite (GOES) options: frames, animation and transparency lists, and the map's time, bytes and indicators boxes.
public class GoesOptionsDialog extends OptionsBase {
    public String[] periodLabels;
    public int[] periodValues;
    public String[] animationLabels;
    public int[] animationValues;

    public GoesOptionsDialog(Activity activity) {
        super(activity);
    }

    // The frames, animation and transparency rows name their picks, as the radar page's rows do.
    @Override
    public void onApply() {
        ((TextView) findViewById(R.id.periodCount)).setText(getStringRes(R.string.id_periodCount) + ": "
                + labelForValue(periodValues, periodLabels, settings.getGoesFramesCount(true)));
        ((TextView) findViewById(R.id.animationTitle)).setText(getStringRes(R.string.id_animationTitle) + ": "
                + labelForValue(animationValues, animationLabels, settings.radarAnimation));
        ((TextView) findViewById(R.id.transparenceTitle)).setText(getStringRes(R.string.id_transparentTitle) + ", %: "
                + labelForValue(percentSteps, percentStepLabels, settings.getIndexedInt(0, 0, "GoesTransparence")));
    }
}
