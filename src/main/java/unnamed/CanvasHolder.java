package unnamed;

import android.graphics.Canvas;

/**
 * Holds a shared Canvas and unwraps the platform Canvas of a {@link CanvasSource}.
 */
public abstract class CanvasHolder {

  /**
   * Returns the platform Canvas wrapped by the given source.
   */
  public static final Canvas getCanvas(CanvasSource source) {
    UnionCanvasSource unionCanvasSource = (UnionCanvasSource) source;
    return unionCanvasSource.canvas;
  }

  public static final Canvas DEFAULT_CANVAS = new Canvas();
}
