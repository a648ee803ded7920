/*
 * Modifier node carrying one ButtonData value, fixed at construction.
 */
package unnamed;

public final class ButtonWrapper extends ModifierNode {
    public final ButtonData data;

    public ButtonWrapper(ButtonData data) {
        this.data = data;
    }
}
