/*
 * Builds the view's local-to-global matrix, shifts it by the offset between the root view's window
 * and screen locations, and copies it into corners. The matrix and location buffer are reused, so
 * each call overwrites the previous result.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewMatrixHelper implements ViewTransformer {
   public final Matrix matrix = new Matrix();
   public final int[] locationBuffer = new int[2];

   @Override
   public void computeTransform(View view, float[] corners) {
      Matrix matrix = this.matrix;
      matrix.reset();
      view.transformMatrixToGlobal(matrix);

      ViewParent rootParent;
      // Climbs to the topmost ancestor that is still a View.
      for(rootParent = view.getParent(); rootParent instanceof View; rootParent = view.getParent()) {
         view = (View)rootParent;
      }

      int[] locationBuffer = this.locationBuffer;
      view.getLocationOnScreen(locationBuffer);
      int screenX = locationBuffer[0];
      int screenY = locationBuffer[1];
      view.getLocationInWindow(locationBuffer);
      // Window location minus screen location; for example, screen (0, 100) and window (0, 0) give
      // dy = -100.
      float dx = (float)(locationBuffer[0] - screenX);
      float dy = (float)(locationBuffer[1] - screenY);
      matrix.postTranslate(dx, dy);
      CornerKeys.copyMatrix(corners, matrix);
   }
}
