/*
 * Each get returns a new ArrayList sized for expectedValuesPerKey, which the constructor always
 * sets to 2.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListSupplier implements v25, Serializable {
  public final int expectedValuesPerKey;

  public ListSupplier() {
    CollectionChecks.checkPositive(2, "expectedValuesPerKey");
    this.expectedValuesPerKey = 2;
  }

  @Override
  public final Object get() {
    return new ArrayList<>(expectedValuesPerKey);
  }
}
