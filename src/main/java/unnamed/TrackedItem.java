/*
 * Item that adds itself to its owner's entries list on construction and keeps the owner as its
 * parent.
 */
package unnamed;

import java.util.ArrayList;

public final class TrackedItem {
   public final ArrayList items = new ArrayList<>();
   public final ListOwner parent;
   public int count;
   public boolean ready;

   public TrackedItem(ListOwner owner, ArrayList path) {
      // A non-empty path fails with an index error at 0, so only an empty path reaches
      // registration.
      if (path.size() > 0) {
         throw IntegerUtils.indexException(0, path);
      } else {
         if (path.size() > 0) {
            throw IntegerUtils.indexException(0, path);
         } else {
            ArrayList entries = owner.entries;
            // TrackedItem does not override equals, so a new instance is never already present and
            // is always added.
            if (!entries.contains(this)) {
               entries.add(this);
               // items was just created empty, so size minus one is -1 and neither check throws.
               int lastIndex = this.items.size() - 1;
               if (lastIndex >= 0) {
                  throw IntegerUtils.indexException(lastIndex, this.items);
               }
               int lastItemIndex = this.items.size() - 1;
               if (lastItemIndex >= 0) {
                  throw IntegerUtils.indexException(lastItemIndex, this.items);
               }
            }

            this.parent = owner;
         }
      }
   }
}
