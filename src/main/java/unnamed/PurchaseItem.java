/*
 * Serializable description of one purchase line: title, icon, quantity, price, full price and an
 * amount label, each as a pay model type.
 */
package unnamed;

import java.io.Serializable;

import ru.rustore.sdk.pay.model.AmountLabel;
import ru.rustore.sdk.pay.model.Price;
import ru.rustore.sdk.pay.model.Quantity;
import ru.rustore.sdk.pay.model.Title;
import ru.rustore.sdk.pay.model.Url;

public interface PurchaseItem extends Serializable {
    AmountLabel getAmountLabel();

    Price getFullPrice();

    Url getIcon();

    Price getPrice();

    Quantity getQuantity();

    Title getTitle();
}
