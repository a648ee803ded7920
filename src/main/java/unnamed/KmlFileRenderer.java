/*
 * Draws polylines on a GoogleMap from coordinate text read step by step from an XML resource
 * parser. The constructor builds a dash-and-gap pattern scaled by screen density, opens the parser
 * and stores its first event type in mState. The static render works on the shared instance and
 * resumes from mState on each call, so one document can be parsed across several calls. When the
 * document ends, render closes the parser, adds one fixed segment and clears the pattern. setColor
 * refuses to run until the parser has been released.
 */
package unnamed;

import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.Galrarel.Map.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class KmlFileRenderer {

    private static final String TAG = "KMLFile";

    /**
     * render reads only this object; while it is null, render does nothing.
     */
    public static KmlFileRenderer instance;

    /**
     * Holds every Polyline added to the map, so setColor can recolor or hide them later.
     */
    public Object mData;
    /**
     * Becomes null once a render pass reaches the end of the document, so later render calls
     * return at the null check.
     */
    public Object mPattern;

    public int mColor;
    /**
     * Last parser event type; it carries over between render calls so the next call resumes where
     * the previous one stopped.
     */
    public int mState;
    /**
     * Construction start time, used only for the total-duration log once rendering ends.
     */
    public long mTime;

    /**
     * Non-null means parsing is unfinished, and setColor is refused; it is nulled at the end of
     * the document or on any error.
     */
    public Object mParser;

    public static void render(final GoogleMap googleMap) {

        if (instance == null) return;

        final KmlFileRenderer kmlFileRenderer = instance;

        try {

            if (kmlFileRenderer.mParser == null) return;
            if (kmlFileRenderer.mPattern == null) return;
            if (googleMap == null) return;

            final long startTime =  System.currentTimeMillis();

            final StringBuilder sb = new StringBuilder();

            // Each start or end tag clears the buffer, so only the text just before a closing tag
            // survives; for example, text of "1,2 3,4" inside a coordinates element reaches
            // addCoordinates whole.
            while (kmlFileRenderer.mState != XmlResourceParser.END_DOCUMENT) {

                if (kmlFileRenderer.mState == XmlResourceParser.START_DOCUMENT) {
                    sb.setLength(0);
                } else if (kmlFileRenderer.mState == XmlResourceParser.START_TAG) {
                    sb.setLength(0);
                } else if (kmlFileRenderer.mState == XmlResourceParser.END_TAG) {
                    String tag = ((XmlResourceParser) kmlFileRenderer.mParser).getName();

                    if ((tag != null) && (tag.compareTo("coordinates") == 0)) {
                        if (sb.length() > 0) instance.addCoordinates(sb.toString(), googleMap, (ArrayList) kmlFileRenderer.mPattern, kmlFileRenderer.mColor);
                        sb.setLength(0);
                        // The parser is advanced here and continue skips the next() at the bottom
                        // of the loop, so no event is consumed twice or skipped.
                        kmlFileRenderer.mState = ((XmlResourceParser) kmlFileRenderer.mParser).next();
                        final long offset = System.currentTimeMillis() - startTime;
                        // The time budget is checked only after a coordinates element; for
                        // example, after 25 ms the call returns, and mState already holds the
                        // following event for the next call.
                        if (offset > 20) return; //execute not more 20 ms
                        continue;
                    }
                    sb.setLength(0);
                } else if (kmlFileRenderer.mState == XmlResourceParser.TEXT) {
                    // Text can arrive as several events before the closing tag; each part is
                    // appended.
                    String text = ((XmlResourceParser) kmlFileRenderer.mParser).getText();
                    if (text != null) {
                        sb.append(text);
                    }
                }
                kmlFileRenderer.mState = ((XmlResourceParser) kmlFileRenderer.mParser).next();
            }
            ((XmlResourceParser) kmlFileRenderer.mParser).close();
            kmlFileRenderer.mParser = null;

            // border segment along the 141st meridian (Alaska / Canada)
            try {
                PolylineOptions options = new PolylineOptions();
                options.add(new LatLng(69.632062, -141.019801));
                options.add(new LatLng(60.300639, -141.044217));
                instance.addPolyline(options, googleMap, (ArrayList) kmlFileRenderer.mPattern, kmlFileRenderer.mColor);
            } catch (Throwable e) {
                Logger4.error(TAG, "KMLFile addPoligon A", e);
            }
            // Clearing the pattern makes this closing step run only once.
            kmlFileRenderer.mPattern = null;

            final long endTime =  System.currentTimeMillis();
            Logger4.info(TAG, "KMLFile render end" + String.valueOf(((ArrayList) instance.mData).size()) + " duration create=" + String.valueOf(endTime - kmlFileRenderer.mTime));
            instance.setColor(kmlFileRenderer.mColor, false);
        } catch (Throwable e) {
            Logger4.error(TAG, "KMLFile render", e);
            if (kmlFileRenderer.mParser != null) ((XmlResourceParser) kmlFileRenderer.mParser).close();
            kmlFileRenderer.mParser = null;
        }
    }

    /**
     * Pairs after the first become points; for six values lon0,lat0,lon1,lat1,lon2,lat2 the points
     * are (lat1,lon1) and (lat2,lon2). A point is dropped when its latitude is outside ±90 or its
     * longitude is outside ±360. The polyline is added even if every point was dropped.
     */
    public void addCoordinates(String coordinates, GoogleMap googleMap, ArrayList pattern, int color) {
        try {
            if (googleMap == null) return;
            if (coordinates.length() <= 0) return;
            final ArrayList<Float> values = ColorUtils.parseFloatList(coordinates);
            if (values == null) return;
            int count = values.size();
            // An odd count leaves a value without a partner; an empty list passes this check but
            // fails the next one.
            if ((count % 2) == 1) return;
            if (count < 2) return;

            // values come as longitude, latitude pairs; the first pair is skipped
            PolylineOptions options = new PolylineOptions();
            for (int i = 2; i < (count - 1); i += 2) {
                Float latitude = values.get(i + 1);
                Float longitude = values.get(i);
                if ((latitude < -90) || (latitude > 90)) continue;
                if ((longitude < -360) || (longitude > 360)) continue;
                options.add(new LatLng(latitude, longitude));
            }

            addPolyline(options, googleMap, pattern, color);
        } catch (Throwable e) {
            Logger4.error(TAG, "KMLFile addPoligon A", e);
        }
    }

    /**
     * Overwrites the width, pattern and color set on options. It returns false when the map is
     * null or adding fails; otherwise the line is kept in mData.
     */
    public boolean addPolyline(PolylineOptions options, GoogleMap googleMap, List<PatternItem> pattern, int color) {
        if (googleMap == null) return false;
        try {
            options.width(1);
            // With a null pattern the line keeps the default solid style.
            if (pattern != null) options.pattern(pattern);
            options.color(color);
            Polyline line = googleMap.addPolyline(options);
            ((ArrayList) mData).add(line);
            return true;
        } catch (Throwable e) {
            Logger4.error(TAG, "KMLFile addPoligon B", e);
            return false;
        }
    }

    public KmlFileRenderer(int rgb, HostActivity context) {
        // Defaults are set before the try block, so a failure part way through still leaves every
        // field usable.
        mData = new ArrayList<Polyline>();
        mTime = 0L;
        mColor = Color.WHITE;
        mState = 0;
        mParser = null;
        mPattern = null;
        try {
            final long startTime = mTime = System.currentTimeMillis();
            mColor = rgb;
            DisplayMetrics metrics = context == null ? null : context.getResources().getDisplayMetrics();
            // The base length is 3, scaled by density; density 2.0 gives a 6-unit dash and gap,
            // and a null context gives 3.
            int patternLen = metrics == null ? 3 : (int) (3 * metrics.density);
            // A very low density such as 0.25 gives 0 after the cast, which is raised to 1 here.
            if (patternLen < 1) patternLen = 1;
            mPattern = new ArrayList<PatternItem>();
            ((ArrayList) mPattern).add(new Dash(patternLen));
            ((ArrayList) mPattern).add(new Gap(patternLen < 1 ? 1 : patternLen));
            mParser = context == null ? null : context.getResources().getXml(R.xml.us_states_fast);
            // On a fresh parser this is the first event, where render will begin.
            mState = mParser == null ? 0 : ((XmlResourceParser) mParser).getEventType();
            final long endTime =  System.currentTimeMillis();
            Logger4.info(TAG, "KMLFile duration=" + String.valueOf(endTime - startTime));
         } catch (Throwable e) {
            Logger4.error(TAG, "KMLFile", e);
         }
    }

    /**
     * Without force, passing the current color does nothing. Color.TRANSPARENT hides every line
     * instead of recoloring it.
     */
    public void setColor(int color, boolean force) {

            if ((mColor == color) && (!force)) return;

            if (mParser != null) {
                Logger4.info(TAG, "KMLFile setColor no: mParser != null");
                return;
            }
            // mColor changes before the loop, so it holds the new value even if a line update
            // throws.
            mColor = color;
            try {
                final long startTime =  System.currentTimeMillis();

                for (Object item : (ArrayList) mData) {
                    Polyline line = (Polyline) item;
                    if (mColor == Color.TRANSPARENT) {
                        line.setVisible(false);
                    } else {
                        line.setColor(mColor);
                        line.setVisible(true);
                    }
                }

                final long endTime =  System.currentTimeMillis();
                Logger4.info(TAG, "KMLFile setColor to:" + Integer.toHexString(mColor) + " size=" + String.valueOf(((ArrayList) instance.mData).size()) + " duration =" + String.valueOf(endTime - startTime));
            } catch (Throwable e) {
                Logger4.error(TAG, "KMLFile setColor", e);
            }
    }

}
