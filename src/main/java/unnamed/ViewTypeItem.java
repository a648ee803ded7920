/*
 * Typed item that wraps an ErrorDetails payload and always reports one fixed type code.
 */
package unnamed;

public final class ViewTypeItem implements TypedItem {
    public final ErrorDetails payload;

    public ViewTypeItem(ErrorDetails payload) {
        this.payload = payload;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
