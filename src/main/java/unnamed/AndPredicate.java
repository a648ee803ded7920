/*
 * Combines a list of predicates into one that holds only when every element holds, and derives
 * equality, hashing and the "Predicates.and(...)" text form from that list alone.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements PredicateBase, Serializable {
   public final List predicates;

   public AndPredicate(List predicates) {
      this.predicates = predicates;
   }

   @Override
   public final boolean apply(Object input) {
      // Stops at the first false result; an empty list yields true, and every element must be a
      // PredicateBase or the cast fails.
      for (int i = 0; i < this.predicates.size(); ++i) {
         if (!((PredicateBase)this.predicates.get(i)).apply(input)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean equals(Object object) {
      boolean result;
      if (object instanceof AndPredicate) {
         AndPredicate other = (AndPredicate)object;
         result = this.predicates.equals(other.predicates);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Adds a constant to the list's hash; equals compares only the lists, so equal objects still
      // hash alike.
      return this.predicates.hashCode() + 306654252;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Predicates.and(");

       Iterator iterator = (this.predicates).iterator();
      boolean first = true;

      while(iterator.hasNext()) {
          Object predicate =  iterator.next();
          if (!first) {
              builder.append(',');
          }

         builder.append(predicate);
         first = false;
      }

      builder.append(')');

       return builder.toString();
   }

}
