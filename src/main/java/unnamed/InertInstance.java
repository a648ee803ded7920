/*
 * Stateless InertContract implementation, shared through the single INSTANCE.
 */
package unnamed;

public final class InertInstance
  implements InertContract
{
  public static final InertInstance INSTANCE = new InertInstance();
}
