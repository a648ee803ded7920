/*
 * Runnable whose behavior is picked by its constructor argument: type 0 loads emoji support inside
 * a trace section, and any other value compares the map camera of the running radar activity with
 * the position stored on that activity. When the camera has moved, every pending change flag is
 * discarded, the new position is saved and all overlay views are invalidated. Otherwise each view
 * is asked whether the camera or its data changed, and only those views are redrawn. Both paths
 * end by updating the animated layers, and any throwable is logged with a progress marker instead
 * of being thrown on.
 */
package unnamed;

import android.os.Trace;

import com.Galrarel.Map.USARadarActivity;
import com.google.android.gms.maps.model.CameraPosition;

public final class MapCheckTask implements Runnable {

  /**
   * Selects the branch in run; 0 is the only value with its own case, and every other value runs
   * the camera check.
   */
  public final int type;

  public MapCheckTask(final int type) {
    this.type = type;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        try {
          // The section is ended in the finally block, so the begin/end pair stays balanced even
          // if loading throws.
          Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
          // The static field is checked directly so get() is only called once an instance exists;
          // before that, nothing is loaded.
          if (EmojiSupport.instance != null) {
            EmojiSupport.get().load();
          }
        } finally {
          Trace.endSection();
        }
        return;
      default:
        USARadarActivity activity = null;
        // progress marker reported in the error log
        int state = 0;
        try {
          // The activity, its map, the camera position and its target are each required; if any of
          // them is missing, the run ends quietly without logging.
          activity = USARadarActivity.getContextStatic();
          if (activity == null) return;

          if (activity.getGoogleMap() == null) return;

          CameraPosition cp = activity.getGoogleMap().getCameraPosition();
          if (cp == null) return;

          if (cp.target == null) return;

          // Each state assignment records the last step reached, so a failure inside the radar
          // view update, for example, is logged as state=6.
          state = 1;

          // getAndReset runs first in the && expression, so the buttons flag is consumed here
          // whether or not the animated buttons exist.
          if ((activity.mGalrarelWeatherCityList.buttonsChanged.getAndReset()) && (activity.mUSRadarViewAnimatedButtons != null)) {
          }

          state = 2;

          // Exact floating-point comparison with the values saved at the previous move: any
          // difference at all in latitude, longitude or zoom counts as a move.
          if ((cp.target.latitude != activity.mLastPositionLatitude) || (cp.target.longitude != activity.mLastPositionLongitude) || (cp.zoom != activity.mLastPositionZoom)) {
            DebugLog.log("USARadarActivity.checkPosition position changed to to x=" + cp.target.longitude + " y=" + cp.target.latitude + " z=" + cp.zoom + " mRefresh=", true);

            // Every change flag is cleared without being read, because all views are invalidated
            // below anyway; left set, they would make the next run redraw again for changes this
            // pass already covers.
            activity.mGalrarelWeatherCityList.iconsChanged.getAndReset();
            activity.mGalrarelWeatherCityList.radarChanged.getAndReset();
            activity.mGalrarelWeatherCityList.alertChanged.getAndReset();
            activity.mGalrarelWeatherCityList.layersChanged.getAndReset();
            activity.mGalrarelWeatherCityList.iconsDataChanged.getAndReset();
            activity.mGalrarelWeatherCityList.iconsOptionsChanged.getAndReset();
            activity.mGalrarelWeatherCityList.flashChanged.getAndReset();
            activity.mGalrarelWeatherCityList.quakesChanged.getAndReset();
            activity.mGalrarelWeatherCityList.locationChanged.getAndReset();
            state = 3;

            // Saving the position sends later runs with an unchanged camera into the else branch.
            activity.mLastPositionLatitude = cp.target.latitude;
            activity.mLastPositionLongitude = cp.target.longitude;
            activity.mLastPositionZoom = cp.zoom;

            if (activity.mUSRadarViewAnimatedIcons != null) {
            }
            if (activity.mUSRadarViewAnimatedQuakes != null) {
            }
            if (activity.mUSRadarViewAnimatedFlash != null) {
            }
            if (activity.mViewRadar != null) {
              activity.mViewRadar.invalidate();
            }
            if (activity.mViewIcons != null) {
              activity.mViewIcons.invalidate();
            }
            if (activity.mViewLocation != null) {
              activity.mViewLocation.invalidate();
            }
            if (activity.mViewAlert != null) {
              activity.mViewAlert.invalidate();
            }
            if (activity.mViewFlash != null) {
              activity.mViewFlash.invalidate();
            }
            if (activity.mViewQuakes != null) {
              activity.mViewQuakes.invalidate();
            }
          } else {
            // Camera unchanged since the last move: each view's updateCamera is consulted together
            // with that view's data flags.
            state = 5;
            boolean refresh = false;
            boolean updateIcons = false;
            if (activity.mViewIcons != null) {
              // Because || short-circuits, when updateCamera returns true the flags after it are
              // not reset and stay pending for a later run.
              if (activity.mViewIcons.updateCamera(cp.target.longitude, cp.target.latitude, cp.zoom) || (activity.mGalrarelWeatherCityList.iconsChanged.getAndReset()) || activity.mGalrarelWeatherCityList.iconsDataChanged.getAndReset() || activity.mGalrarelWeatherCityList.iconsOptionsChanged.getAndReset()) {
                updateIcons = true;

                if (activity.mUSRadarViewAnimatedIcons != null) {
                }
              }
            }
            boolean updateFlash = false;
            if (activity.mViewFlash != null) {
              if (activity.mViewFlash.updateCamera(cp.target.longitude, cp.target.latitude, cp.zoom) || (activity.mGalrarelWeatherCityList.flashChanged.getAndReset())) {
                updateFlash = true;
                if (activity.mUSRadarViewAnimatedFlash != null) {
                }
              }
            }
            boolean updateQuakes = false;
            if (activity.mViewQuakes != null) {
              if (activity.mViewQuakes.updateCamera(cp.target.longitude, cp.target.latitude, cp.zoom) || (activity.mGalrarelWeatherCityList.quakesChanged.getAndReset())) {
                updateQuakes = true;
                if (activity.mUSRadarViewAnimatedQuakes != null) {
                }
              }
            }
            state = 6;
            // The radar view is invalidated here directly; refresh only records that the location
            // view must be redrawn at the end.
            if (activity.mViewRadar != null) {
              boolean cameraChanged = activity.mViewRadar.updateCamera(cp.target.longitude, cp.target.latitude, cp.zoom);
              boolean dataChanged = activity.mGalrarelWeatherCityList.radarChanged.getAndReset();
              if (cameraChanged || dataChanged) {
                activity.mViewRadar.invalidate();
                refresh = true;
              }
            }
            state = 7;
            if (activity.mViewLocation != null) {
              boolean cameraChanged = activity.mViewLocation.updateCamera(cp.target.longitude, cp.target.latitude, cp.zoom);
              boolean dataChanged = activity.mGalrarelWeatherCityList.locationChanged.getAndReset();
              if (cameraChanged || dataChanged) {
                refresh = true;
              }
            }
            state = 8;
            boolean updateAlert = false;
            if (activity.mViewAlert != null) {
              if (activity.mViewAlert.updateCamera(cp.target.longitude, cp.target.latitude, cp.zoom) || (activity.mGalrarelWeatherCityList.alertChanged.getAndReset())) {
                updateAlert = true;
              }
            }
            if (activity.mViewFlash != null) {
              if (activity.mViewFlash.updateCamera(cp.target.longitude, cp.target.latitude, cp.zoom) || (activity.mGalrarelWeatherCityList.flashChanged.getAndReset())) {
                updateFlash = true;
              }
            }
            if (activity.mViewQuakes != null) {
              if (activity.mViewQuakes.updateCamera(cp.target.longitude, cp.target.latitude, cp.zoom) || (activity.mGalrarelWeatherCityList.quakesChanged.getAndReset())) {
                updateQuakes = true;
              }
            }
            state = 9;
            // Without a camera or location change, a redraw is still requested when the overlay on
            // channelOld 0 has a renderer and either has a nonzero lastUpdateTime with a comment
            // or a non-empty pendingItems list.
            if (!refresh) {
              if ((activity.mUSARadarOverlayBase != null) && (activity.mUSARadarOverlayBase.channelOld == 0)) {
                if (activity.mUSARadarOverlayBase.renderer != null) {
                  refresh = ((activity.mUSARadarOverlayBase.lastUpdateTime != 0) && (activity.mUSARadarOverlayBase.comment != null))
                      || ((activity.mUSARadarOverlayBase.pendingItems != null) && !activity.mUSARadarOverlayBase.pendingItems.isEmpty());
                }
              }
            }
            state = 10;
            // If the overlay on channelOld 0 has draw set, both the alert and location redraws are
            // forced; the check is skipped only when both are already true, where it would change
            // nothing.
            if (!updateAlert || !refresh) {
              if ((activity.mUSARadarOverlayBase != null) && (activity.mUSARadarOverlayBase.channelOld == 0)) {
                if (activity.mUSARadarOverlayBase.draw) {
                  updateAlert = true;
                  refresh = true;
                }
              }
            }
            state = 11;
            // Invalidation is collected and done once here, so a view flagged by several checks is
            // redrawn only once.
            if (refresh && activity.mViewLocation != null) {
              activity.mViewLocation.invalidate();
            }
            if (updateAlert && activity.mViewAlert != null) {
              activity.mViewAlert.invalidate();
            }
            if (updateIcons) {
              activity.mViewIcons.invalidate();
            }
            if (updateFlash) {
              activity.mViewFlash.invalidate();
            }
            if (updateQuakes) {
              activity.mViewQuakes.invalidate();
            }
          }

          // Runs after either branch, so the animated layers update on every run; each call reads
          // the static activity again instead of passing the local one.
          state = 13;
          if (activity.mUSRadarViewAnimatedIcons != null) {
            activity.mUSRadarViewAnimatedIcons.update(USARadarActivity.getContextStatic());
          }
          state = 14;
          if (activity.mUSRadarViewAnimatedButtons != null) {
            activity.mUSRadarViewAnimatedButtons.update(USARadarActivity.getContextStatic());
          }
          state = 15;
          if (activity.mUSRadarViewAnimatedQuakes != null) {
            activity.mUSRadarViewAnimatedQuakes.update(USARadarActivity.getContextStatic());
          }
          state = 16;
          if (activity.mUSRadarViewAnimatedFlash != null) {
            activity.mUSRadarViewAnimatedFlash.update(USARadarActivity.getContextStatic());
          }
        } catch (Throwable ex) {
          // Catching Throwable keeps any failure, including errors from the views, inside this
          // run; the logged state shows which step was reached.
          Logger3.logException("checkPosition.run state=" + state, ex);
        }
        break;
    }
  }
}
