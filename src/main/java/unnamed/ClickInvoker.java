/*
 * Callback that casts its sender to ClickableView, failing with ClassCastException otherwise, and
 * binds it to the engine's stateHolder.
 */
package unnamed;

public final class ClickInvoker implements ActionCallback {

    public final PlayerEngine holder;

    public ClickInvoker(PlayerEngine holder) {
        this.holder = holder;
    }

    @Override
    public void invoke(Object sender) {
        ClickableView clickableView = (ClickableView) sender;
        clickableView.bindState(holder.stateHolder);
    }
}
