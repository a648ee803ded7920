package unnamed;

import com.Galrarel.Map.R;

import java.util.Date;

// one point of a hurricane track (AlertsXmlHandler "pt"): where and when, its wind radii, and where it was drawn
public final class Notes {
    public AlertItem alert;
    public Date time;
    public String label;
    public float latitude;
    public float longitude;
    // 0: past track, 1: the current position, else forecast
    public int current;
    public int category;
    public int windSpeed;
    public int windGust;
    public int[] windRadii;
    public int[] windSpeeds;
    public int flags;
    public int screenX;
    public int screenY;
    public int screenRadius;

    public final int getIconId() {
        return R.drawable.alerts_hurricane;
    }

    // the point's line of its alert's text: when, its label and its winds
    public final String getText(MapWidgetSettings formatter) {
        StringBuilder sb = new StringBuilder();
        if (time != null) {
            sb.append(formatter.formatDate(time)).append(' ').append(formatter.formatTime(time));
        }
        if (!android.text.TextUtils.isEmpty(label)) {
            sb.append(sb.length() > 0 ? ", " : "").append(label);
        }
        if (windSpeed >= 0) {
            sb.append(sb.length() > 0 ? ", " : "").append(CityDayItemBase.formatSpeed(windSpeed, formatter));
        }
        if (windGust >= 0) {
            sb.append(" / ").append(CityDayItemBase.formatSpeed(windGust, formatter));
        }
        return sb.toString();
    }
}
