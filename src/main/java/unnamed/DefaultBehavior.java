/*
 * Concrete final subclass of BaseBehavior that declares no members of its own.
 */
package unnamed;

public final class DefaultBehavior extends BaseBehavior {}
