/*
 * Exposes SettingsMode.DEFAULT as the shared default mode constant.
 */
package unnamed;

public abstract class DefaultSettings {
   public static final SettingsMode defaultMode = SettingsMode.DEFAULT;
}
