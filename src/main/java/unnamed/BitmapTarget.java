/*
 * Holds a bitmap slot and, when notified, reports itself to its owner through onBitmapTargetReady.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapTarget extends Target {
  public final BitmapOwner owner;
  public Bitmap bitmap;

  public BitmapTarget(BitmapOwner owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void notifyListener() {
    owner.onBitmapTargetReady(this);
  }
}
