/*
 * A final class with no members, so it holds no state and declares no behavior.
 */
package unnamed;

public final class UtilityHolder {
}
