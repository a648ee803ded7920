package unnamed;

import java.util.function.Function;

// Maps a RuStore purchase item: 0 to the item itself, 1 to its product id.
public final class PurchaseMapper implements Function {
    public final int kind;

    public PurchaseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        RuStorePurchaseItem item = (RuStorePurchaseItem) obj;
        return (kind == 0) ? item : item.productId;
    }
}
