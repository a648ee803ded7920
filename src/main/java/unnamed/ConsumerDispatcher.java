/*
 * Applies one of three fixed updates to a RuStorePurchaseItem, chosen by the kind given at
 * construction. Kind 0 resets items to a new empty list. Kind 2 moves items into purchases. Kind 1
 * calls hasPrice and then clears discountBaseItem.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ConsumerDispatcher implements Consumer
{
    @Override
    public final void accept(Object obj)
    {
        // Any kind other than 0, 1 or 2 leaves the item untouched.
        switch (kind)
        {
        // getClass makes a null item throw before the write.
        case 0:
            ((RuStorePurchaseItem)obj).getClass();
            ((RuStorePurchaseItem) (obj)).items = new ArrayList();
            break;
        case 2:
            // Only the list reference moves, not a copy: purchases takes the same list and items
            // becomes null.
            obj = (RuStorePurchaseItem)obj;
            ((RuStorePurchaseItem) (obj)).purchases = ((RuStorePurchaseItem) (obj)).items;
            ((RuStorePurchaseItem) (obj)).items = null;
            break;
        case 1:
            obj = (RuStorePurchaseItem)obj;
            ArrayList listeners = ((RuStorePurchaseItem) (obj)).listeners;
            ((RuStorePurchaseItem) (obj)).hasPrice();
            ((RuStorePurchaseItem) (obj)).discountBaseItem = null;
            break;
        }
    }

    public final int kind;

    public ConsumerDispatcher(int kind)
    {
        this.kind = kind;
    }
}
