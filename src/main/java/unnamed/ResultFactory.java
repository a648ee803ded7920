/*
 * Builds a Response from the given Preferences; each implementation decides how.
 */
package unnamed;

public interface ResultFactory {
    Response create(Preferences logs);
}
