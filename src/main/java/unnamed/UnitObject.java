/*
 * A single shared instance of a BaseObject subclass with no state of its own, reached through
 * INSTANCE.
 */
package unnamed;

public final class UnitObject extends BaseObject {
   public static final UnitObject INSTANCE = new UnitObject();
}
