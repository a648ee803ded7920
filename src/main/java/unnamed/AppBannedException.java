/*
 * Signals a banned application by passing a fixed message to BannedException.
 */
package unnamed;

public final class AppBannedException extends BannedException {
    public AppBannedException() {
        super("RuStore application banned");
    }
}
