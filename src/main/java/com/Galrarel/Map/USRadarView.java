/*
 * Radar map view whose touch handling runs in three stages. Every event's raw screen position
 * first goes to the navigation bar of the current radar activity. The hurricane-track overlay,
 * then its GeoConverter, may then consume the event before USRadarViewLayer handles it.
 */
package com.Galrarel.Map;

import android.view.MotionEvent;

import unnamed.HostActivity;
import unnamed.Logger3;
import unnamed.GeoConverter;
import unnamed.HurricaneTrackLayer;
import unnamed.MapWidgetSettings;

public class USRadarView extends USRadarViewLayer {

  // the radar view of the map screen while it is started
  public static USRadarView activeView = null;

  public USRadarView(USARadarActivity activity, MapWidgetSettings settings,
      HurricaneTrackLayer radarData, boolean showBackground, boolean showLabels,
      boolean showMarkers, boolean drawWithoutMap,
      boolean showQuakes, boolean showAlerts, boolean showFlashes, String layerName) {
    super(activity, settings, radarData, showBackground, showLabels, showMarkers, drawWithoutMap,showQuakes, showAlerts, showFlashes, layerName);
  }

  /**
   * An exception in either stage is logged and the event reported as handled. The navigation bar
   * sees every event even when a later stage consumes it.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    System.currentTimeMillis();

    try {
      HostActivity rActivity = USARadarActivity.getContextStatic();

      if (rActivity != null) {
        float x = ev.getRawX();
        float y = ev.getRawY();

        rActivity.mBsvNavigationBar.onClicked(x, y, getContext(), getTop(), getBottom(),
            ev.getAction());
      }
    } catch (final Exception e) {
      Logger3.logException("USARadarView.onTouchEvent", e);
      return true;
    }

    HurricaneTrackLayer overlay = radarData;

    try {
      if (overlay != null) {
        // The overlay gets view-local coordinates, with the view's right and bottom as bounds. A
        // true return stops dispatch before the GeoConverter sees the event.
        if (overlay.handleTouch(ev.getAction(), (int) ev.getX(), (int) ev.getY(), getRight(), getBottom(), false))
          return true;

        GeoConverter geoConverter = overlay.dataSource2;

        if (geoConverter != null)
          if (geoConverter.handleMotionEvent(ev)) {
            return true;
          }
      }

      return super.onTouchEvent(ev);
    } catch (final Exception e) {
      Logger3.logException("USARadarView.onTouchEvent", e);
      return true;
    }
  }

}
