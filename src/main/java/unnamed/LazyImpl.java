/*
 * Holds a value computed on the first getValue call by the stored initializer.
 * NullObjects.nullWriter marks "not yet computed". After that call the initializer is dropped, and
 * the stored result is returned from then on.
 */
package unnamed;

import java.io.Serializable;

public final class LazyImpl implements ValueProvider2, Serializable {
   public LazyInitializer initializer;
   public Object value;

   @Override
   public final Object getValue() {
      if (value == NullObjects.nullWriter) {
         LazyInitializer initializer = this.initializer;
         initializer.getClass();
         value = initializer.invoke();
         this.initializer = null;
      }
      return value;
   }

   @Override
   public final String toString() {
      // toString does not trigger the initializer.
      return value != NullObjects.nullWriter ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
   }
}
