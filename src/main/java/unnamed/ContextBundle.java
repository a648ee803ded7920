/*
 * Immutable holder that groups a ContextSource, a CallbackForwarder and an AirQualityList so they
 * can be passed together.
 */
package unnamed;

public final class ContextBundle {

    public final ContextSource divContext;
    public final CallbackForwarder viewState;
    public final AirQualityList actionHandler;

    public ContextBundle(ContextSource divContext, CallbackForwarder viewState, AirQualityList actionHandler) {
        this.divContext = divContext;
        this.viewState = viewState;
        this.actionHandler = actionHandler;
    }
}
