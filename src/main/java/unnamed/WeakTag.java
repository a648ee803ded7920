/*
 * Weak reference to a ReferenceOwner that also holds a strong reference to a tag object.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTag extends WeakReference {

  public final Object tag;

  public WeakTag(final ReferenceOwner owner, final Object obj) {
    super(owner);
    this.tag = obj;
  }
}
