package unnamed;

// The GOES satellite options' change signal: a pick that changes the satellite's frames has the loaders load their lists again.
public final class SunActivePreference {
    public static void setGoesTypeChanged(boolean changed) {
        if (changed) RadarHighlight.update(true);
    }
}
