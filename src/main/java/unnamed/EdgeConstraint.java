/*
 * Four shared singleton instances, one per edge; no fields are declared here, so they differ only
 * by reference.
 */
package unnamed;

public final class EdgeConstraint extends Utils {
  public static final  EdgeConstraint START = new EdgeConstraint();
  public static final  EdgeConstraint END = new EdgeConstraint();
  public static final  EdgeConstraint TOP = new EdgeConstraint();
  public static final  EdgeConstraint BOTTOM = new EdgeConstraint();
}
