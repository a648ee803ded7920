/*
 * Two shared constant instances, ON and OFF, with no fields of their own.
 */
package unnamed;

public final class ToggleMode extends AgreementUtils {
    public static final ToggleMode ON = new ToggleMode();
    public static final ToggleMode OFF = new ToggleMode();
}
