/*
 * Reports, as an ln6, the b() value of the state reached through owner, or false when that state
 * is null.
 */
package unnamed;

public final class SessionActivityChecker {
  public final ko6 owner;

  public SessionActivityChecker(ko6 owner) {
    this.owner = owner;
  }

  public final ln6 getActiveState() {
    ix5 state = (ix5) owner.a.d.a.get();
    return new ln6(state != null ? state.b() : false);
  }
}
